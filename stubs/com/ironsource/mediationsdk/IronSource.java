// Stand-in written from the game's calls to this SDK; no real ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL }

    private static String appKey = "";
    private static InterstitialListener listener;

    private IronSource() {}

    public static void init(Activity activity, String key, AD_UNIT... adUnits) { appKey = key; }
    public static void setInterstitialListener(InterstitialListener l) { listener = l; }

    /**
     * Success depends only on a non-empty app key; the real SDK requests an ad over the network
     * and can also fail for lack of fill.
     */
    public static void loadInterstitial() {
        final InterstitialListener l = listener;
        if (l == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        if (appKey == null || appKey.isEmpty()) {
            IronSourceError error = new IronSourceError(509, "No ads to show");
            handler.post(() -> l.onInterstitialAdLoadFailed(error));
        } else handler.post(l::onInterstitialAdReady);
    }

    public static void showInterstitial() {
        final InterstitialListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onInterstitialAdOpened();
            l.onInterstitialAdShowSucceeded();
            l.onInterstitialAdClosed();
        });
    }
}
