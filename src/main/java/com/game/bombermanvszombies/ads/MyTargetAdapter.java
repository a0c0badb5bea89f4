/*
 * Connects the myTarget interstitial SDK. initialize creates one InterstitialAd for the configured
 * slot and registers this listener. load and show reuse that single instance. Load, no-ad, display
 * and click callbacks go to the base class.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;

import org.json.JSONObject;

public class MyTargetAdapter extends AdAdapter implements InterstitialAd.InterstitialAdListener {

    private InterstitialAd interstitial;

    public MyTargetAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.mytarget.name());
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        // slot_id is text in the config and is parsed to an int. A missing or non-numeric value
        // makes parseInt throw NumberFormatException before initialized is set.
        interstitial = new InterstitialAd(Integer.parseInt(config.optString("slot_id")), activity);
        interstitial.setListener(this);
        initialized = true;
    }

    @Override
    public void load() {
        super.load();

        interstitial.load();
    }

    @Override
    public void show() {
        super.show();

        interstitial.show();
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        notifyLoaded();
    }

    @Override
    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        // Every no-ad callback is NO_ADS_9, and the SDK's reason is passed on without the
        // network-name prefix.
        reportError(AdError2.NO_ADS_9, reason);
    }

    @Override
    public void onClick(InterstitialAd interstitialAd) {
        notifyClicked();
    }

    @Override
    public void onDismiss(InterstitialAd interstitialAd) {

    }

    @Override
    public void onDisplay(InterstitialAd interstitialAd) {
        notifyShown();
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {

    }
}
