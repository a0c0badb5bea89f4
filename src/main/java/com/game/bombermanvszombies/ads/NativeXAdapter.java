/*
 * Connects the NativeX monetization SDK. initialize starts a session for the configured app_id and
 * picks a placement. The adapter only counts as initialized once createSessionCompleted reports
 * success, and that callback also fetches the first ad. load fetches only when the session is
 * ready and no ad is waiting for the placement. show displays the placement, and onEvent turns SDK
 * ad events into the base class's notifications.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import org.json.JSONObject;

public class NativeXAdapter extends AdAdapter implements OnAdEventV2, SessionListener {

    /**
     * The placement name used by every fetch, readiness check and show. It is set in initialize.
     */
    private String placement = "";

    public NativeXAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.nativex.name());
    }

    @Override
    public void initialize() {
        // Any exception during session setup is printed and swallowed. initialized then stays
        // false, so load does nothing.
        try {
            if (!initialized) {
                MonetizationManager.enableLogging(true);
                MonetizationManager.createSession(activity, config.optString("app_id"), this);
                // A missing or empty ad_placement falls back to the Game_Launch placement.
                placement = config.optString("ad_placement").isEmpty() ? NativeXAdPlacement.Game_Launch.toString() : config.optString("ad_placement");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load() {
        super.load();

        // the session is created asynchronously; createSessionCompleted() fetches once it is ready
        if (!initialized) {
            return;
        }

        // If an ad is already waiting for the placement, it is reported as loaded without a new
        // fetch.
        if (!MonetizationManager.isAdReady(placement)) {
            MonetizationManager.fetchAd(activity, placement, this);
        }
        else
            notifyLoaded();
    }

    @Override
    public void show() {
        super.show();

        MonetizationManager.showAd(activity, placement);
    }

    @Override
    public void createSessionCompleted(boolean success, boolean unknownNTVRetrieved, String error) {
        // A failed session leaves initialized false, and nothing is reported to the listener.
        if (success) {
            initialized = true;
            MonetizationManager.fetchAd(activity, placement, this);
        }
    }

    @Override
    public void onEvent(AdEvent event, AdInfo adInfo, String message) {
        // Events not listed here are ignored. Leaving the app counts as a click, and DISPLAYED
        // counts as shown.
        if (event == AdEvent.FETCHED)
            notifyLoaded();
        else if ((event == AdEvent.NO_AD) || (event == AdEvent.ERROR) || (event == AdEvent.EXPIRED)) {
            // NO_AD becomes NO_ADS_9, while ERROR and EXPIRED both become UNDEFINED_1.
            AdError2 errorType = event == AdEvent.NO_AD ? AdError2.NO_ADS_9 : AdError2.UNDEFINED_1;
            reportError(errorType, getNetworkName() + ": " + message);
        }
        else if (event == AdEvent.USER_NAVIGATES_OUT_OF_APP)
            notifyClicked();
        else if (event == AdEvent.DISPLAYED)
            notifyShown();
    }
}
