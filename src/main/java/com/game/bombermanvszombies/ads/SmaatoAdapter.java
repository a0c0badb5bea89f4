/*
 * Connects the Smaato interstitial SDK. initialize only sets the debug mode and the flag. load
 * builds a new Interstitial from the configured publisher_id and adspace_id and starts an
 * asynchronous load, and show displays the latest one. The loadPending flag limits onReadyToShow
 * to one loaded report for each load call.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.smaato.soma.debug.Debugger;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import org.json.JSONObject;

public class SmaatoAdapter extends AdAdapter implements InterstitialAdListener {

    Interstitial interstitial;
    /**
     * Set by load and cleared by the first onReadyToShow after it, so repeated ready callbacks for
     * one load give one loaded event.
     */
    private boolean loadPending = false;

    public SmaatoAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.smaato.name());
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        Debugger.setDebugMode(3);

        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        loadPending = true;

        interstitial = new Interstitial(activity);
        // Both IDs are parsed from config text. A missing or non-numeric value throws
        // NumberFormatException before the listener is attached or any request starts.
        interstitial.getAdSettings().setPublisherId(Integer.parseInt(config.optString("publisher_id")));
        interstitial.getAdSettings().setAdspaceId(Integer.parseInt(config.optString("adspace_id")));
        interstitial.setInterstitialAdListener(this);
        interstitial.asyncLoadNewBanner();
    }

    @Override
    public void show() {
        super.show();
        interstitial.show();
    }

    @Override
    public void onReadyToShow() {
        // report "loaded" only once per load request
        if (loadPending) {
            loadPending = false;
            notifyLoaded();
        }
    }

    @Override
    public void onFailedToLoadAd() {
        // This callback gives no details, so every failure is UNDEFINED_1 with a fixed message.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": no error info");
    }

    @Override
    public void onWillClose() {

    }

    @Override
    public void onWillOpenLandingPage() {
        // Opening the landing page counts as a click.
        notifyClicked();
    }

    @Override
    public void onWillShow() {
        notifyShown();
    }
}
