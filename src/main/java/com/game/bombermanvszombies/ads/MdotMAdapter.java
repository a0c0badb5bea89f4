/*
 * Connects the MdotM interstitial SDK. initialize builds the ad request that carries the
 * configured appKey. load creates a new MdotMInterstitial on each call and loads it with that
 * request, and show displays the most recent one. The adapter implements the whole MdotM listener,
 * but only the interstitial received, failed, shown and click events reach the base class. The
 * native-ad and rewarded callbacks do nothing.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.nativeads.MdotMNativeAd;
import com.mdotm.android.utils.MdotMConfiguration;
import com.mdotm.android.view.MdotMInterstitial;

import java.util.ArrayList;

import org.json.JSONObject;

public class MdotMAdapter extends AdAdapter implements MdotMAdEventListener {

    /**
     * Built in initialize and reused by every load, so load depends on initialize having run
     * first.
     */
    private MdotMAdRequest adRequest;
    private MdotMInterstitial interstitial;

    public MdotMAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.mdotm.name());
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        adRequest = new MdotMAdRequest();
        MdotMConfiguration.LOG_LEVEL = 0;
        adRequest = new MdotMAdRequest();
        adRequest.setAppKey(config.optString("appKey"));
        adRequest.setTestMode("0");
        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        // Because each load makes a new interstitial, show always acts on the one from the latest
        // load.
        interstitial = new MdotMInterstitial(activity);
        interstitial.loadInterstitial(this, adRequest);
    }

    @Override
    public void show() {
        super.show();
        interstitial.showInterstitial(activity);
    }

    @Override
    public void onLeaveApplicationFromInterstitial() {

    }

    @Override
    public void willShowInterstitial() {

    }

    @Override
    public void didShowInterstitial() {
        // The shown event comes from didShowInterstitial; willShowInterstitial reports nothing.
        notifyShown();
    }

    @Override
    public void onReceiveInterstitialAd() {
        notifyLoaded();
    }

    @Override
    public void onFailedToReceiveInterstitialAd() {
        // This callback carries no details, so every failure is reported as NETWORK_ERROR_3 with a
        // fixed message.
        reportError(AdError2.NETWORK_ERROR_3, getNetworkName() + ":  no error info");
    }

    @Override
    public void onInterstitialDismiss() {

    }

    @Override
    public void onDismissScreen() {

    }

    @Override
    public void onRewardedVideoComplete(boolean b, String s) {

    }

    @Override
    public void onReceiveNativeAd(ArrayList<MdotMNativeAd> arrayList) {

    }

    @Override
    public void onNativeAdClick() {

    }

    @Override
    public void onFailedToReceiveNativeAd() {

    }

    @Override
    public void onInterstitialAdClick() {
        notifyClicked();
    }
}
