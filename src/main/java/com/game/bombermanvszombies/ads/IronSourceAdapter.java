/*
 * Connects the IronSource interstitial SDK to the shared AdAdapter lifecycle. initialize starts
 * the SDK once with the configured appKey and registers this object as the interstitial listener.
 * load and show call the base class and then the SDK's static interstitial calls, and SDK
 * callbacks go to the base class's notify and report methods. Because init happens in initialize,
 * load asks for no ad until initialize has run.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONObject;

public class IronSourceAdapter extends AdAdapter implements InterstitialListener {

    public IronSourceAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.ironsource.name());
    }

    /**
     * Sorts an IronSource error code into the shared AdError2 categories. Codes 501, 505, 506 and
     * 508 share one category, and any code not listed becomes UNDEFINED_1.
     */
    private AdError2 toErrorType(IronSourceError e) {
        switch(e.getErrorCode()) {
            case 509:   return AdError2.NO_ADS_9;
            case 520:   return AdError2.NETWORK_ERROR_3;
            case 501:
            case 505:
            case 506:
            case 508:   return AdError2.INVALID_ADVT_ID_8;
            default:    return AdError2.UNDEFINED_1;
        }
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        IronSource.init(activity, config.optString("appKey"), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(this);
        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        // The base load still runs when this guard fails, but no SDK request is made before
        // initialize.
        if (initialized)
            IronSource.loadInterstitial();
    }

    @Override
    public void show() {
        super.show();
        IronSource.showInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {
        notifyClicked();
    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Load failures go through toErrorType, and the message gets the network name as a prefix.
        reportError(toErrorType(error), getNetworkName() + ": " + error.toString());
    }

    @Override
    public void onInterstitialAdOpened() {
        notifyShown();
    }

    @Override
    public void onInterstitialAdReady() {
        notifyLoaded();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // Show failures skip the error mapping, and only the SDK's error text is passed on.
        reportShowError(error.toString());
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }
}
