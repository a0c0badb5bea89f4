/*
 * Wraps the AppLovin SDK. initialize() obtains a muted SDK instance once. load() asks the ad
 * service for the next interstitial, with this object as the load listener. The received ad is
 * kept in a field until show() renders it in a new dialog. This object is also the dialog's click
 * listener, while display and video callbacks are anonymous. Load failures arrive through
 * failedToReceiveAd(), which maps each code to an AdError2 and a message name.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import org.json.JSONObject;

public class AppLovinAdapter extends AdAdapter implements AppLovinAdClickListener, AppLovinAdLoadListener {
    AppLovinSdk sdk;
    /**
     * Holds the ad most recently passed to adReceived(); show() renders this instance.
     */
    AppLovinAd ad = null;
    public AppLovinAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.applovin.name());
    }

    /**
     * Codes -102 and -103 both count as network errors and 204 as no ads. Every other code,
     * including the others named in toErrorMessage(), is UNDEFINED_1.
     */
    private AdError2 toAdError(int errorCode) {
        AdError2 error;
        switch (errorCode) {
            case -102:
                error = AdError2.NETWORK_ERROR_3;
                break;
            case -103:
                error = AdError2.NETWORK_ERROR_3;
                break;
            case 204:
                error = AdError2.NO_ADS_9;
                break;
            default:
                error = AdError2.UNDEFINED_1;
        }
        return error;
    }

    /**
     * Gives the code a name for the error message; for example 204 yields "NO_FILL", and a code
     * not listed yields "--".
     */
    private String toErrorMessage(int errorCode) {
        String message;
        switch (errorCode) {
            case -102:
                message = "FETCH_AD_TIMEOUT";
                break;
            case -103:
                message = "NO_NETWORK";
                break;
            case 204:
                message = "NO_FILL";
                break;
            case -1:
                message = "UNSPECIFIED_ERROR";
                break;
            case -6:
                message = "UNABLE_TO_RENDER_AD";
                break;
            case -200:
                message = "UNABLE_TO_PRECACHE_RESOURCES";
                break;
            case -201:
                message = "UNABLE_TO_PRECACHE_IMAGE_RESOURCES";
                break;
            case -202:
                message = "UNABLE_TO_PRECACHE_VIDEO_RESOURCES";
                break;
            case -300:
                message = "INCENTIVIZED_NO_AD_PRELOADED";
                break;
            case -500:
                message = "INCENTIVIZED_SERVER_TIMEOUT";
                break;
            case -600:
                message = "INCENTIVIZED_USER_CLOSED_VIDEO";
                break;
            case -700:
                message = "UNABLE_TO_PREPARE_NATIVE_AD";
                break;
            case -900:
                message = "INVALID_URL";
                break;
            case -400:
                message = "INCENTIVIZED_UNKNOWN_SERVER_ERROR";
                break;
            default:
                message = "--";
        }
        return message;
    }

    @Override
    public void initialize() {
        if (!initialized) {
            final AppLovinSdkSettings settings = new AppLovinSdkSettings();
            settings.setMuted(true);
            // The SDK key comes from the config key sdk_key, and the settings are muted before the
            // instance is obtained.
            sdk = AppLovinSdk.getInstance(config.optString("sdk_key"), settings, activity);
            initialized = true;
        }
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        notifyClicked();
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The ad is stored before notifyLoaded() so it is already in place when the listener
        // learns of the load.
        ad = appLovinAd;
        notifyLoaded();
    }

    @Override
    public void load() {
        super.load();
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
    }

    @Override
    public void show() {
        super.show();
        // A new dialog is built on every show(), and its listeners are attached to that dialog.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, activity);
        dialog.setAdClickListener(this);
        // The display callback and the video-start callback both call notifyShown(); the
        // base-class shown flag limits the listener to one report per load.
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                notifyShown();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                notifyShown();
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {

            }
        });
        dialog.showAndRender(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // For example, code -103 reports NETWORK_ERROR_3 with the message "applovin: NO_NETWORK".
        reportError(toAdError(errorCode), getNetworkName() + ": " + toErrorMessage(errorCode));
    }

}
