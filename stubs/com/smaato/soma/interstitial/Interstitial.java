// Stand-in written from the game's calls (SmaatoAdapter); no ad service behind it.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;
    private boolean ready;

    public Interstitial(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when both ids are positive, with no request, unlike the real SDK.
     */
    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adSettings.isValid()) {
                listener.onFailedToLoadAd();
            } else {
                ready = true;
                listener.onReadyToShow();
            }
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onWillShow();
            listener.onWillClose();
        });
    }
}
