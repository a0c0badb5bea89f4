// Stand-in written from the game's calls (MyTargetAdapter); no ad service behind it.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);
        void onNoAd(String reason, InterstitialAd ad);
        void onClick(InterstitialAd ad);
        void onDismiss(InterstitialAd ad);
        void onDisplay(InterstitialAd ad);
        void onVideoCompleted(InterstitialAd ad);
    }

    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any positive slot id fills with no request; the real SDK requests an ad for that slot.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId <= 0) {
                listener.onNoAd("No ad", this);
            } else {
                loaded = true;
                listener.onLoad(this);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onDisplay(this);
            listener.onDismiss(this);
        });
    }
}
