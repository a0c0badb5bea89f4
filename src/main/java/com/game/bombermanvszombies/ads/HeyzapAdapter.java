/*
 * Wraps Heyzap's static interstitial API. initialize() starts the SDK with the publisher id and
 * registers this object as the interstitial status listener, once. load() calls fetch(), and
 * show() displays the ad in the activity. Fetch failures go through reportError(), and show
 * failures go through reportShowError().
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import org.json.JSONObject;

public class HeyzapAdapter extends AdAdapter implements HeyzapAds.OnStatusListener {
    public HeyzapAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.heyzap.name());
    }

    @Override
    public void initialize() {
        if (!initialized) {
            com.heyzap.internal.Logger.init(activity);
            HeyzapAds.start(config.optString("pub_id"), activity, 9);
            // The status listener is static on InterstitialAd, so it is registered only during the
            // first initialize().
            InterstitialAd.setOnStatusListener(this);
            initialized = true;
        }
    }

    @Override
    public void load() {
        super.load();
        InterstitialAd.fetch();
    }

    @Override
    public void show() {
        super.show();
        InterstitialAd.display(activity);
    }

    @Override
    public void onAudioFinished() {

    }

    @Override
    public void onAudioStarted() {

    }

    @Override
    public void onAvailable(String tag) {
        notifyLoaded();
    }

    @Override
    public void onShow(String tag) {
        notifyShown();
    }

    @Override
    public void onClick(String tag) {
        notifyClicked();
    }

    @Override
    public void onHide(String tag) {

    }

    @Override
    public void onFailedToFetch(String tag) {
        // The callback gives only a tag, so the category is always UNDEFINED_1.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + tag);
    }

    @Override
    public void onFailedToShow(String tag) {
        reportShowError(getNetworkName() + ": " + tag);
    }
}
