/*
 * Wraps the InMobi interstitial. initialize() sets debug logging and starts the SDK with the
 * account id, once. Each load() creates a new interstitial for the configured placement, with this
 * object as its listener, and show() shows it. The received and load-succeeded callbacks both call
 * notifyLoaded(); the base-class flag keeps the listener to one report per load(). Load failures
 * map the status code to an AdError2, and display failures go through reportShowError().
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONObject;

public class InMobiAdapter extends AdAdapter implements InMobiInterstitial.InterstitialAdListener2 {
    InMobiInterstitial interstitial;
    public InMobiAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.inmobi.name());
    }

    /**
     * NO_FILL, REQUEST_INVALID, INTERNAL_ERROR and SERVER_ERROR all map to NO_ADS_9.
     * NETWORK_UNREACHABLE gives NETWORK_ERROR_3, and any other code gives UNDEFINED_1.
     */
    private AdError2 toAdError(InMobiAdRequestStatus.StatusCode errorCode) {
        AdError2 error;
        switch (errorCode) {
            case NO_FILL:
                error = AdError2.NO_ADS_9;
                break;
            case NETWORK_UNREACHABLE:
                error = AdError2.NETWORK_ERROR_3;
                break;
            case REQUEST_INVALID:
                error = AdError2.NO_ADS_9;
                break;
            case INTERNAL_ERROR:
                error = AdError2.NO_ADS_9;
                break;
            case SERVER_ERROR:
                error = AdError2.NO_ADS_9;
                break;
            default:
                error = AdError2.UNDEFINED_1;
        }
        return error;
    }

    @Override
    public void initialize() {
        if (!initialized) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            InMobiSdk.init(activity, config.optString("account_id"));
            initialized = true;
        }
    }

    @Override
    public void load() {
        super.load();
        // The placement id is kept as text and parsed to a long on each load(); text that is not a
        // number makes Long.parseLong throw NumberFormatException.
        interstitial = new InMobiInterstitial(activity, Long.parseLong(config.optString("placement_id")), this);
        interstitial.load();
    }

    @Override
    public void show() {
        super.show();
        interstitial.show();
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        notifyLoaded();
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        // The message is the network name followed by the SDK's status message.
        reportError(toAdError(inMobiAdRequestStatus.getStatusCode()), getNetworkName() + ": " + inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
        notifyLoaded();
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        reportShowError("onAdDisplayFailed");
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
        notifyShown();
    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
        notifyClicked();
    }

    @Override
    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

}
