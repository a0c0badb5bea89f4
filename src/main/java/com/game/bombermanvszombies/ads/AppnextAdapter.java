/*
 * Wraps the Appnext Interstitial. initialize() creates it once for the configured placement and
 * registers this object for its click, close, load, error and open callbacks. load() and show()
 * forward to the SDK, and the callbacks become base-class notifications. Errors arrive as text and
 * are classified by exact string match.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import org.json.JSONObject;

public class AppnextAdapter extends AdAdapter implements OnAdClicked, OnAdClosed, OnAdError, OnAdLoaded, OnAdOpened {
    private Interstitial interstitial;

    public AppnextAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.appnext.name());
    }

    @Override
    public void initialize() {
        if (!initialized) {
            interstitial = new Interstitial(activity, config.optString("placement_id"));
            interstitial.setOnAdClickedCallback(this);
            interstitial.setOnAdClosedCallback(this);
            interstitial.setOnAdLoadedCallback(this);
            interstitial.setOnAdErrorCallback(this);
            interstitial.setOnAdOpenedCallback(this);
            // The back button may dismiss the ad, and the ad's sound is muted.
            interstitial.setBackButtonCanClose(true);
            interstitial.setMute(true);
            initialized = true;
        }
    }

    @Override
    public void adClicked() {
        notifyClicked();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void adError(String errorMessage) {
        AdError2 error;
        // Only these two exact messages count as network errors, including the trailing period on
        // the second; any other text becomes UNDEFINED_1.
        switch (errorMessage) {
            case "No internet connection":
                error = AdError2.NETWORK_ERROR_3;
                break;
            case "Too slow connection.":
                error = AdError2.NETWORK_ERROR_3;
                break;
            default:
                error = AdError2.UNDEFINED_1;
        }
        // The raw SDK text is kept, prefixed with "error: " instead of the network name.
        reportError(error, "error: " + errorMessage);
    }

    @Override
    public void adLoaded() {
        notifyLoaded();
    }

    @Override
    public void adOpened() {
        notifyShown();
    }

    @Override
    public void load() {
        // super.load() runs initialize() first, so the interstitial exists before loadAd() is
        // called.
        super.load();
        interstitial.loadAd();
    }

    @Override
    public void show() {
        super.show();
        interstitial.showAd();
    }

}
