/*
 * Connects the LoopMe interstitial SDK. initialize only sets the flag, and the real work happens
 * in load. load gets an interstitial instance for the configured app_key and attaches this
 * listener. It then reports loaded at once if that instance is already ready, or asks the instance
 * to load. show displays that instance, and listener callbacks become the base class's loaded,
 * shown, clicked and error notifications. show uses the instance field that load sets, so load
 * must run first.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;
import android.os.Build;

import com.loopme.LoopMeError;
import com.loopme.LoopMeInterstitial;

import org.json.JSONObject;

public class LoopMeAdapter extends AdAdapter implements LoopMeInterstitial.Listener {

    /**
     * Set by each load from LoopMeInterstitial.getInstance, and null until a load gets past the
     * SDK version check.
     */
    LoopMeInterstitial interstitial;

    public LoopMeAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.loopme.name());
    }

    /**
     * Matches the exact LoopMe error message text, so any other wording becomes UNDEFINED_1.
     */
    private AdError2 toErrorType(String errorText) {
        switch(errorText) {
            case "No ads found":
            case "No valid ads found":
                return AdError2.NO_ADS_9;
            case "No connection":
            case "Broken response":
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

        // On devices below API 19 (KitKat), load reports an error and makes no request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            reportError(AdError2.UNDEFINED_1, getNetworkName() + ": supported SDK 19+");
            return;
        }

        interstitial = LoopMeInterstitial.getInstance(config.optString("app_key"), activity);
        // If the SDK returns no instance, load ends without reporting either loaded or an error.
        if (interstitial == null)
            return;
        interstitial.setListener(this);
        // An instance that is already ready is reported as loaded without a new request.
        if (interstitial.isReady())
            notifyLoaded();
        else
            interstitial.load();
    }

    @Override
    public void show() {
        super.show();

        // If the instance is already on screen, it is destroyed and an UNDEFINED_1 error with an
        // empty message is reported instead of showing it again.
        if (!interstitial.isShowing())
            interstitial.show();
        else {
            interstitial.destroy();
            reportError(AdError2.UNDEFINED_1, "");
        }
    }

    @Override
    public void onLoopMeInterstitialLoadSuccess(LoopMeInterstitial interstitial) {
        notifyLoaded();
    }

    @Override
    public void onLoopMeInterstitialLoadFail(LoopMeInterstitial interstitial, LoopMeError error) {
        reportError(toErrorType(error.getMessage()), getNetworkName() + ": " + error.getMessage());
    }

    @Override
    public void onLoopMeInterstitialShow(LoopMeInterstitial interstitial) {
        notifyShown();
    }

    @Override
    public void onLoopMeInterstitialHide(LoopMeInterstitial interstitial) {

    }

    @Override
    public void onLoopMeInterstitialExpired(LoopMeInterstitial interstitial) {
        // Expiry goes through the show-error path, not the load-failure path.
        reportShowError("LoopMeInterstitialExpired");
    }

    @Override
    public void onLoopMeInterstitialClicked(LoopMeInterstitial interstitial) {
        notifyClicked();
    }

    @Override
    public void onLoopMeInterstitialLeaveApp(LoopMeInterstitial interstitial) {

    }

    @Override
    public void onLoopMeInterstitialVideoDidReachEnd(LoopMeInterstitial interstitial) {

    }
}
