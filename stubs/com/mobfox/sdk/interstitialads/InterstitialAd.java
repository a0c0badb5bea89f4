// Stand-in written from the game's calls (MobFoxAdapter); no ad service behind it.
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private String inventoryHash = "";
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    /**
     * Needs only a non-empty inventory hash and makes no request, unlike the real SDK.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inventoryHash == null || inventoryHash.isEmpty()) {
                listener.onInterstitialFailed(this, new Exception("no inventory hash"));
            } else {
                loaded = true;
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialClosed(this);
        });
    }
}
