// Stand-in written from the game's calls (MoPubAdapter); no ad service behind it.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial ad);
        void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial ad);
        void onInterstitialClicked(MoPubInterstitial ad);
        void onInterstitialDismissed(MoPubInterstitial ad);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty ad unit id fills with no request; the real SDK asks its ad server and may
     * report other error codes.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            } else {
                ready = true;
                listener.onInterstitialLoaded(this);
            }
        });
    }

    /** a destroyed interstitial calls back no more */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
