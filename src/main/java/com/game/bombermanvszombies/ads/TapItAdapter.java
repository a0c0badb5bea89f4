/*
 * Connects the TapIt interstitial SDK. initialize only turns on SDK logging and sets the flag.
 * load gets a new interstitial for the configured zone_id from the TapIt singleton, attaches this
 * listener and loads it. show displays the interstitial from the latest load. Load, failure and
 * leave-app callbacks go to the base class.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.tapit.advertising.TapItAdvertising;
import com.tapit.advertising.TapItInterstitialAd;
import com.tapit.adview.AdLog;
import com.tapit.core.TapItLog;

import org.json.JSONObject;

public class TapItAdapter extends AdAdapter implements TapItInterstitialAd.TapItInterstitialAdListener {

    /**
     * Stays null until the first load, and show uses it directly.
     */
    private TapItInterstitialAd interstitial = null;

    public TapItAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.tapit.name());
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        TapItLog.setShowLog(true);
        AdLog.setDefaultLogLevel(3);

        initialized = true;
    }

    @Override
    public void load() {
        super.load();

        // Each load replaces the previous interstitial with a new one for the same zone.
        interstitial = TapItAdvertising.get().getInterstitialAdForZone(activity, config.optString("zone_id"));
        interstitial.setListener(this);
        interstitial.load();
    }

    @Override
    public void show() {
        super.show();

        interstitial.show();
    }

    @Override
    public void interstitialDidLoad(TapItInterstitialAd tapItInterstitialAd) {
        notifyLoaded();
    }

    @Override
    public void interstitialDidFail(TapItInterstitialAd tapItInterstitialAd, String errorMessage) {
        // Every failure is UNDEFINED_1, with the SDK's message after the network name.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + errorMessage);
    }

    @Override
    public void interstitialActionWillLeaveApplication(TapItInterstitialAd tapItInterstitialAd) {
        // Leaving the app through the ad is reported as a click.
        notifyClicked();
    }

    @Override
    public void interstitialDidClose(TapItInterstitialAd tapItInterstitialAd) {

    }
}
