/*
 * Wraps the Millennial Media interstitial under the network name aol. initialize() sets up the SDK
 * and creates the interstitial for the configured placement. load() reuses a ready ad or requests
 * a new one, and show() shows it while catching SDK exceptions. Unlike the other adapters,
 * initialize() runs again whenever the interstitial is still missing, so a failed setup is retried
 * on the next load().
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.millennialmedia.AppInfo;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;

import java.util.Arrays;

import org.json.JSONObject;

public class MillennialMediaAdapter extends AdAdapter implements InterstitialAd.InterstitialListener {
    private InterstitialAd interstitialAd = null;
    public MillennialMediaAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super (activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.aol.name());
    }

    @Override
    public void initialize() {
        // The null check lets a setup that threw MMException run again, even though initialized
        // was already set.
        if (!initialized || interstitialAd == null) {
            try {
                MMSDK.initialize(activity.getApplication());
                AppInfo appInfo = new AppInfo();
                appInfo.setSiteId(config.optString("site_id"));
                MMSDK.setAppInfo(appInfo);
                interstitialAd = InterstitialAd.createInstance(config.optString("placement_id"));
                interstitialAd.setListener(this);
            } catch (MMException e) {
                e.printStackTrace();
                // Setup failures are reported as INVALID_ADVT_ID_8, with the exception message
                // followed by its stack trace.
                reportError(AdError2.INVALID_ADVT_ID_8, getNetworkName() + ": " + e.getMessage()
                        + "\n" + Arrays.toString(e.getStackTrace()));
            }
            // This is set even after a failed setup; the null check above is what allows the
            // retry.
            initialized = true;
        }
    }

    @Override
    public void load() {
        super.load();
        if (interstitialAd != null) {
            // An ad that is already ready is reported as loaded at once instead of being fetched
            // again.
            if (interstitialAd.isReady()) {
                notifyLoaded();
            } else {
                interstitialAd.load(activity, null);
            }
        } else {
            // Reached when setup failed inside the initialize() that super.load() just ran.
            reportError(AdError2.UNDEFINED_1, getNetworkName() + ": interstitialAd == null");
        }
    }

    @Override
    public void show() {
        super.show();
        // Without an interstitial, show() does nothing and reports nothing.
        if (interstitialAd != null) {
            try {
                interstitialAd.show(activity);
            } catch (MMException e) {
                e.printStackTrace();
                reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + e.getMessage()
                        + "\n" + Arrays.toString(e.getStackTrace()));
            }
        }
    }

    @Override
    public void onAdLeftApplication(InterstitialAd ad) {

    }

    @Override
    public void onClicked(InterstitialAd ad) {
        notifyClicked();
    }

    @Override
    public void onClosed(InterstitialAd ad) {

    }

    @Override
    public void onExpired(InterstitialAd ad) {
        // An expired ad is reported as an error, and no new load is started here.
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": Expired");
    }

    @Override
    public void onLoadFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus errorStatus) {
        reportError(AdError2.UNDEFINED_1, getNetworkName() + ": " + errorStatus.toString());
    }

    @Override
    public void onLoaded(InterstitialAd ad) {
        notifyLoaded();
    }

    @Override
    public void onShowFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus errorStatus) {
        reportShowError(errorStatus.toString());
    }

    @Override
    public void onShown(InterstitialAd ad) {
        notifyShown();
    }
}
