/*
 * Connects the MoPub interstitial SDK. initialize only marks the adapter ready. load rebuilds the
 * interstitial for the configured ad_unit_id and starts a request, and show displays it. Listener
 * callbacks feed the base class's loaded, failed, shown and clicked notifications, and MoPub error
 * codes are sorted into the shared AdError2 categories.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONObject;

public class MoPubAdapter extends AdAdapter implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Stays null until the first load, and show uses it directly, so load must come first.
     */
    MoPubInterstitial interstitial = null;

    public MoPubAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.mopub.name());
    }

    /**
     * No-fill codes become NO_ADS_9, and connection, server and timeout codes become
     * NETWORK_ERROR_3. Every other code becomes UNDEFINED_1.
     */
    private AdError2 toErrorType(MoPubErrorCode errorCode) {
        switch(errorCode) {
            case NO_FILL:
            case NETWORK_NO_FILL:
                return AdError2.NO_ADS_9;
            case NO_CONNECTION:
            case SERVER_ERROR:
            case NETWORK_TIMEOUT:
                return AdError2.NETWORK_ERROR_3;
            default:
                return AdError2.UNDEFINED_1;
        }
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        initialized = true;
    }

    @Override
    public void load() {
        super.load();

        // Each load() destroys the previous MoPubInterstitial and creates a new one, and show() uses
        // the instance from the latest load.
        if (interstitial != null) interstitial.destroy();
        interstitial = new MoPubInterstitial(activity, config.optString("ad_unit_id"));
        // The listener is attached before load starts the request, so the callbacks for that
        // request reach this adapter.
        interstitial.setInterstitialAdListener(this);
        interstitial.load();
    }

    @Override
    public void show() {
        super.show();

        interstitial.show();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial ad) {
        notifyLoaded();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        // The message is the network name followed by the error code's toString.
        reportError(toErrorType(errorCode), getNetworkName() + ": " + errorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial ad) {
        notifyShown();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial ad) {
        notifyClicked();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial ad) {

    }
}
