/*
 * Wraps the Avocarrot interstitial. initialize() only splits the configured placement keys. Each
 * load() builds a new interstitial from the api key and one of those keys, then attaches a shared
 * listener that forwards events to the base-class notifications.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.avocarrot.androidsdk.AvocarrotInterstitialListener;

import java.util.Random;

import org.json.JSONObject;

public class AvocarrotAdapter extends AdAdapter {
    private AvocarrotInterstitial interstitial;
    private String[] placementKeys;
    /**
     * The generator is seeded from the clock so the choice of key varies between runs.
     */
    private Random random = new Random(System.currentTimeMillis());

    public AvocarrotAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.avocarrot.name());
    }

    @Override
    public void initialize() {
        if (!initialized) {
            // Several placement keys are stored in one config string, separated by "#"; for
            // example "a#b#c" yields three keys.
            placementKeys = config.optString("placement_key").split("#");
            initialized = true;
        }
    }

    /**
     * This single listener instance is reused by every interstitial that load() creates.
     */
    AvocarrotInterstitialListener interstitialListener = new AvocarrotInterstitialListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            notifyLoaded();
        }

        @Override
        public void onAdError(AdError adError) {
            super.onAdError(adError);
            // The category is always UNDEFINED_1, and the message is the error's enum ordinal, or
            // "null" when no error object is passed.
            reportError(AdError2.UNDEFINED_1, adError != null ? adError.ordinal() + "" : "null");
        }

        @Override
        public void onAdDisplayed() {
            super.onAdDisplayed();
            notifyShown();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            notifyClicked();
        }
    };

    @Override
    public void load() {
        super.load();
        // a placement key is picked at random for every request
        int index = random.nextInt(placementKeys.length);
        interstitial = new AvocarrotInterstitial(activity, config.optString("api_key"), placementKeys[index]);
        interstitial.setLogger(true, "ALL");
        interstitial.setSandbox(false);
        interstitial.setListener(interstitialListener);
        interstitial.loadAd();
    }

    @Override
    public void show() {
        super.show();
        // Acts on the interstitial created by the latest load().
        interstitial.showAd();
    }

}
