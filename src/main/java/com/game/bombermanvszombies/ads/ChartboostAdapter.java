/*
 * Wraps the static Chartboost API. initialize() starts the SDK once with the app id and signature
 * and installs a delegate that forwards cache, failure, display and click events to the base
 * class. It then runs the SDK lifecycle calls for the activity. Automatic caching is turned off,
 * so an interstitial is fetched only when load() calls cacheInterstitial(). Both load() and show()
 * use the location "Default".
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import org.json.JSONObject;

public class ChartboostAdapter extends AdAdapter {
    public ChartboostAdapter (Activity activity, JSONObject config, AdEventListener2 eventListener) {
        super(activity, config, eventListener);
        setNetworkName(AdWaterfallManager.AdNetwork.chartboost.name());
    }

    /**
     * Network failure maps to NETWORK_ERROR_3 and no ad found maps to NO_ADS_9; every other
     * impression error becomes UNDEFINED_1.
     */
    private AdError2 toAdError(CBError.CBImpressionError errorCode) {
        AdError2 error;
        switch (errorCode) {
            case NETWORK_FAILURE:
                error = AdError2.NETWORK_ERROR_3;
                break;
            case NO_AD_FOUND:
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
            Chartboost.startWithAppId(activity, config.optString("app_id"), config.optString("app_signature"));
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
            Chartboost.setDelegate(new ChartboostDelegate() {
                @Override
                public void didCacheInterstitial(String location) {
                    super.didCacheInterstitial(location);
                    notifyLoaded();
                }

                @Override
                public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                    super.didFailToLoadInterstitial(location, error);
                    // When an impression is already on screen, a back press is sent to the SDK.
                    if(error == CBError.CBImpressionError.IMPRESSION_ALREADY_VISIBLE){
                        Chartboost.onBackPressed();
                    }
                    // ERROR_CREATING_VIEW failures are not passed to the listener; all others are,
                    // with the error's enum name as the message.
                    if (error != CBError.CBImpressionError.ERROR_CREATING_VIEW) {
                        reportError(toAdError(error), getNetworkName() + ": " + error.name());
                    }
                }

                @Override
                public void didDisplayInterstitial(String location) {
                    notifyShown();
                }

                @Override
                public void didClickInterstitial(String location) {
                    notifyClicked();
                }
            });
            // The SDK's onCreate, onStart and onResume are called in that order, once, after the
            // delegate is set.
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            // With automatic caching off, nothing is fetched until load() asks for it.
            Chartboost.setAutoCacheAds(false);
            initialized = true;
        }
    }

    @Override
    public void load() {
        super.load();
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void show() {
        super.show();
        Chartboost.showInterstitial("Default");
    }
}
