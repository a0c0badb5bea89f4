/*
 * Wraps the AdMob InterstitialAd. initialize() builds the interstitial once with the configured ad
 * unit and links its callbacks to the base-class notifications. load() requests a fresh ad each
 * time, and show() displays it. Each SDK error code is turned into both an AdError2 category and a
 * readable code name, and reportError() sends the two together.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Adapter for AdMob.
 */
public class AdMobAdapter extends AdAdapter {
    InterstitialAd interstitial;
    private String adUnitId = "";
    public AdMobAdapter(Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.admob.name());
    }

    /**
     * Internal and invalid-request errors both fall into UNDEFINED_1, so the category alone cannot
     * tell them apart; the name from toErrorMessage() can.
     */
    private AdError2 toAdError(int errorCode) {
        AdError2 error;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = AdError2.UNDEFINED_1;
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = AdError2.UNDEFINED_1;
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = AdError2.NETWORK_ERROR_3;
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = AdError2.NO_ADS_9;
                break;
            default:
                error = AdError2.UNDEFINED_1;
        }
        return error;
    }

    /**
     * An unknown code yields "--" here and UNDEFINED_1 in toAdError(), so the two results stay
     * consistent.
     */
    private String toErrorMessage(int errorCode) {
        String message;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "ERROR_CODE_NO_FILL";
                break;
            default:
                message = "--";
        }
        return message;
    }

    @Override
    public void initialize() {
        if (!initialized) {
            interstitial = new InterstitialAd(activity);
            // A config without ad_unit_id gives an empty unit id instead of throwing.
            interstitial.setAdUnitId(config.optString("ad_unit_id", ""));
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    String errorString = toErrorMessage(errorCode);
                    // For example, a no-fill failure reaches the listener as NO_ADS_9 with the
                    // message "admob: ERROR_CODE_NO_FILL".
                    reportError(toAdError(errorCode), getNetworkName() + ": " + errorString);
                }

                @Override
                public void onAdLeftApplication() {
                    // Leaving the app is counted as a click; no other callback reports clicks.
                    notifyClicked();
                }

                @Override
                public void onAdLoaded() {
                    notifyLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    notifyShown();
                }
            };
            interstitial.setAdListener(adListener);
            initialized = true;
        }
    }

    @Override
    public void load() {
        // super.load() must run first, because it calls initialize(), which creates the
        // interstitial used on the next line.
        super.load();
        AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void show() {
        super.show();
        interstitial.show();
    }

}
