/*
 * Wraps the Flurry interstitial. initialize() enables debug logging, initialises the agent with
 * the api key and starts a session, all once. Each load() builds a new interstitial for the
 * configured ad unit, with this object as its listener. Fetch, display and click callbacks become
 * base-class notifications, and every error is reported as UNDEFINED_1.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import org.json.JSONObject;

public class FlurryAdapter extends AdAdapter implements FlurryAdInterstitialListener {
    FlurryAdInterstitial interstitial;
    public FlurryAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.flurry.name());
    }

    @Override
    public void initialize() {
        if (!initialized) {
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(Log.DEBUG);
            FlurryAgent.setLogEvents(true);
            FlurryAgent.init(activity, config.optString("api_key"));
            FlurryAgent.onStartSession(activity);
            initialized = true;
        }
    }

    @Override
    public void load() {
        super.load();
        // A new interstitial is created per load(), so show() displays the one from the latest
        // fetch.
        interstitial = new FlurryAdInterstitial(activity, config.optString("ad_unit"));
        interstitial.setListener(this);
        interstitial.fetchAd();
    }

    @Override
    public void show() {
        super.show();
        interstitial.displayAd();
    }

    @Override
    public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
        notifyLoaded();
    }

    @Override
    public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {

    }

    @Override
    public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
        notifyShown();
    }

    @Override
    public void onClose(FlurryAdInterstitial flurryAdInterstitial) {

    }

    @Override
    public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {

    }

    @Override
    public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
        notifyClicked();
    }

    @Override
    public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {

    }

    @Override
    public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int errorCode) {
        // The message joins the SDK error type name and the numeric code with ": ".
        reportError(AdError2.UNDEFINED_1, flurryAdErrorType.name() + ": " + errorCode);
    }
}
