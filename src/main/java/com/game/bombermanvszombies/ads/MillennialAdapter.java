/*
 * Connects the Millennial Media interstitial SDK. initialize creates the MMInterstitial once, but
 * on every call it sets the apid from the config, attaches a new request and registers this
 * listener. load fetches with a new MMRequest and show displays the ad. Request results and
 * overlay events go to the base class, and error codes are sorted into the shared categories.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMLog;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

import org.json.JSONObject;

public class MillennialAdapter extends AdAdapter implements RequestListener {

    MMInterstitial interstitial;

    public MillennialAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.mmedia.name());
    }

    /**
     * Codes 10, 11 and 16 become NETWORK_ERROR_3, codes 14 and 20 become NO_ADS_9, and any other
     * code becomes UNDEFINED_1.
     */
    private AdError2 toErrorType(int code) {
        switch(code) {
            case 10:
            case 16:
            case 11:    return AdError2.NETWORK_ERROR_3;
            case 20:
            case 14:    return AdError2.NO_ADS_9;
            default:    return AdError2.UNDEFINED_1;
        }
    }

    @Override
    public void MMAdOverlayClosed(MMAd mmAd) {

    }

    @Override
    public void MMAdOverlayLaunched(MMAd mmAd) {
        // The overlay opening counts as the ad being shown.
        notifyShown();
    }

    @Override
    public void MMAdRequestIsCaching(MMAd mmAd) {

    }

    @Override
    public void initialize() {
        // Only the first call creates the interstitial. Later calls reuse it but still apply the
        // apid, request and listener again.
        if (!initialized) {
            interstitial = new MMInterstitial(activity);
            MMLog.setLogLevel(0);
        }
        interstitial.setApid(config.optString("apid"));
        MMRequest request = new MMRequest();
        interstitial.setMMRequest(request);
        interstitial.setListener(this);
        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        // Each fetch passes a new MMRequest, not the one set in initialize.
        interstitial.fetch(new MMRequest());
    }

    @Override
    public void show() {
        super.show();
        interstitial.display();
    }

    @Override
    public void onSingleTap(MMAd mmAd) {
        // A single tap is reported as a click.
        notifyClicked();
    }

    @Override
    public void requestCompleted(MMAd mmAd) {
        notifyLoaded();
    }

    @Override
    public void requestFailed(MMAd mmAd, MMException error) {
        reportError(toErrorType(error.getCode()), getNetworkName() + ": " + error.getMessage());
    }
}
