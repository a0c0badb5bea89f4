// Stand-in written from the game's calls (RevMobAdapter); no ad service behind it.
package com.revmob.ads.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
    private final RevMobAdsListener listener;
    private boolean loaded;

    /**
     * Loads as soon as it is built, filling for any non-empty media id without a request.
     */
    public RevMobFullscreen(String mediaId, RevMobAdsListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediaId == null || mediaId.isEmpty()) {
                listener.onRevMobAdNotReceived("Ad not received: No ad retrieved: did you set a valid App ID?");
            } else {
                loaded = true;
                listener.onRevMobAdReceived();
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRevMobAdDisplayed();
            listener.onRevMobAdDismissed();
        });
    }
}
