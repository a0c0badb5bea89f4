/*
 * Connects the MobFox interstitial SDK. initialize sets the flag and, on every call, replaces the
 * InterstitialAd with a new one tied to this listener and the optional inventory hash. load and
 * show act on that instance, but only once the adapter is initialized. Callbacks go to the base
 * class, and every load failure is reported as UNDEFINED_1.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

import org.json.JSONObject;

public class MobFoxAdapter extends AdAdapter implements InterstitialAdListener {

    private InterstitialAd interstitial;

    public MobFoxAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.mobfox.name());
    }

    @Override
    public void initialize() {
        // Only the flag is set once; the interstitial below is rebuilt each time initialize is
        // called.
        if (!initialized)
            initialized = true;

        interstitial = new InterstitialAd(activity);
        interstitial.setListener(this);
        // The inventory hash is applied only when the config gives a non-empty value.
        if (!config.optString("inventory_hash").isEmpty())
            interstitial.setInventoryHash(config.optString("inventory_hash"));
    }

    @Override
    public void load() {
        super.load();
        // Both load and show still run the base class method even when this guard skips the SDK
        // call.
        if (initialized)
            interstitial.load();
    }

    @Override
    public void show() {
        super.show();
        if (initialized)
            interstitial.show();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        notifyLoaded();
    }

    @Override
    public void onInterstitialFailed(InterstitialAd ad, Exception e) {
        // The exception's message is passed on with the network name as a prefix.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + e.getMessage());
    }

    @Override
    public void onInterstitialShown(InterstitialAd ad) {
        notifyShown();
    }

    @Override
    public void onInterstitialFinished() {

    }

    @Override
    public void onInterstitialClosed(InterstitialAd ad) {

    }

    @Override
    public void onInterstitialClicked(InterstitialAd ad) {
        notifyClicked();
    }
}
