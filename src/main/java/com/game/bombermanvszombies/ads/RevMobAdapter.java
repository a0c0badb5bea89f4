/*
 * Connects the RevMob SDK through an inner listener instead of implementing one. initialize starts
 * a RevMob session for the configured media_id once. load and the session-started callback each
 * create a fullscreen ad tied to revMobListener. That listener's callbacks drive the base class's
 * loaded, failed, shown and clicked notifications. show displays whichever fullscreen was created
 * last.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;

import org.json.JSONObject;

public class RevMobAdapter extends AdAdapter {

    /**
     * Null when RevMob.start threw, and in that case no fullscreen is ever created.
     */
    private RevMob revMob;
    /**
     * Replaced by each load and by onRevMobSessionIsStarted, and show needs it to be set.
     */
    private RevMobFullscreen fullscreen;

    public RevMobAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);
        setNetworkName(AdWaterfallManager.AdNetwork.revmob.name());
    }

    /**
     * Sorts by the SDK's message text. Two exact parse-error messages become NETWORK_ERROR_3, and
     * a message that starts with the App ID hint becomes INVALID_ADVT_ID_8. Any other text,
     * including reworded messages, becomes UNDEFINED_1.
     */
    private AdError2 toErrorType(String errText) {
        if (errText.equals("Ad not received: Error on parse response from server.") ||
                errText.equals("Ad not received: Error on parse response from server. Unknown error."))
            return AdError2.NETWORK_ERROR_3;
        else if (errText.startsWith("Ad not received: No ad retrieved: did you set a valid App ID?"))
            return AdError2.INVALID_ADVT_ID_8;
        else
            return AdError2.UNDEFINED_1;
    }

    @Override
    public void initialize() {
        if (initialized)
            return;

        try {
            revMob = RevMob.start(activity, config.optString("media_id"));
        }
        catch(Exception e) {
            // An exception from start leaves revMob null and is reported. initialized is still
            // set, so initialize() does not retry, and load() then requests nothing.
            revMob = null;
            reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + e.getMessage());
        }
        initialized = true;
    }

    @Override
    public void load() {
        super.load();

        // Events for this fullscreen arrive through revMobListener.
        if (revMob != null) fullscreen = revMob.createFullscreen(activity, revMobListener);
    }

    @Override
    public void show() {
        super.show();

        fullscreen.show();
    }

    /**
     * One listener is shared by every fullscreen this adapter creates. Its EULA, dismissal, video
     * and session-failure callbacks do nothing.
     */
    private RevMobAdsListener revMobListener = new RevMobAdsListener() {
        @Override
        public void onRevMobEulaIsShown() {

        }

        @Override
        public void onRevMobEulaWasAcceptedAndDismissed() {

        }

        @Override
        public void onRevMobEulaWasRejected() {

        }

        @Override
        public void onRevMobAdReceived() {
            notifyLoaded();
        }

        @Override
        public void onRevMobAdNotReceived(String message) {
            // The message is sorted by toErrorType and gets the network name as a prefix.
            reportError(toErrorType(message), getNetworkName() + ": " + message);
        }

        @Override
        public void onRevMobAdDisplayed() {
            notifyShown();
        }

        @Override
        public void onRevMobAdDismissed() {
        }

        @Override
        public void onRevMobSessionIsStarted() {
            // When the session starts, this creates a fullscreen with the same call load makes,
            // replacing any earlier one.
            fullscreen = revMob.createFullscreen(activity, revMobListener);
        }

        @Override
        public void onRevMobSessionNotStarted(String message) {
        }

        @Override public void onRevMobAdClicked() {notifyClicked();};
        @Override public void onRevMobVideoStarted() {};
        @Override public void onRevMobVideoFinished() {};
        @Override public void onRevMobVideoLoaded() {};
        @Override public void onRevMobVideoNotCompletelyLoaded() {};
    };
}
