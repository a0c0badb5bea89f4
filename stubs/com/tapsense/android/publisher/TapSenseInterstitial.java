// Stand-in written from the game's calls (TapSenseAdapter); no ad service behind it.
package com.tapsense.android.publisher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapSenseInterstitial {
    private final String adUnitId;
    private TapSenseInterstitialListener listener;
    private boolean loaded;

    public TapSenseInterstitial(Activity activity, String adUnitId, boolean autoShow) {
        this.adUnitId = adUnitId;
    }

    public void setListener(TapSenseInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing, unlike TapSense: a non-empty unit id loads on the next main-loop turn.
     */
    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onInterstitialFailedToLoad(this, TSErrorCode.INVALID_AD_UNIT_ID);
            } else {
                loaded = true;
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
