/*
 * Connects the StartApp SDK. initialize starts the SDK with the configured developer and app IDs
 * and turns off its splash and automatic interstitials. It then creates the one StartAppAd that
 * every load and show reuses. This object is both the load listener and the display listener, so
 * load results and display results arrive at their own callbacks and go to the base class.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.json.JSONObject;

public class StartAppAdapter extends AdAdapter implements AdDisplayListener, AdEventListener {

    StartAppAd interstitial;

    public StartAppAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.startapp.name());
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        StartAppSDK.init(activity, config.optString("develop_id"), config.optString("app_id"), false);
        // The SDK's own splash and automatic interstitial are switched off, leaving display to
        // show.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        interstitial = new StartAppAd(activity);
        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        interstitial.loadAd(this);
    }

    @Override
    public void show() {
        super.show();
        interstitial.showAd(this);
    }

    @Override
    public void adClicked(Ad ad) {
        notifyClicked();
    }

    @Override
    public void adDisplayed(Ad ad) {
        notifyShown();
    }

    @Override
    public void adHidden(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A display failure goes to the show-error path with the ad's own error message.
        reportShowError(ad.getErrorMessage());
    }

    @Override
    public void onReceiveAd(Ad ad) {
        notifyLoaded();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Every load failure is UNDEFINED_1, with the ad's error message after the network name.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + ad.getErrorMessage());
    }
}
