// Stand-in written from the game's calls to this SDK; no real ads.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static String appId = "";
    private static String appSignature = "";
    private static ChartboostDelegate delegate = new ChartboostDelegate();

    private Chartboost() {}

    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        appSignature = signature;
    }

    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void setDelegate(ChartboostDelegate d) { delegate = d; }
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void setAutoCacheAds(boolean autoCache) {}

    /**
     * Decides from the stored id and signature alone, where the SDK fetches an ad.
     */
    public static void cacheInterstitial(String location) {
        final ChartboostDelegate d = delegate;
        Handler handler = new Handler(Looper.getMainLooper());
        if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) {
            handler.post(() -> d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
        } else handler.post(() -> d.didCacheInterstitial(location));
    }

    /**
     * Only the display is reported; the SDK also reports the close, which never comes here.
     */
    public static void showInterstitial(String location) {
        final ChartboostDelegate d = delegate;
        new Handler(Looper.getMainLooper()).post(() -> d.didDisplayInterstitial(location));
    }

    /** Nothing is left on screen after a show, so there is nothing to close. */
    public static boolean onBackPressed() { return false; }
}
