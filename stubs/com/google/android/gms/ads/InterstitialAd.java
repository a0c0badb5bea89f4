// Stand-in written from the game's calls to this SDK; no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        final AdListener l = listener;
        if (adUnitId == null || adUnitId.isEmpty()) handler.post(() -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        else handler.post(l::onAdLoaded);
    }

    /**
     * Posts onAdOpened even if no ad has loaded; the SDK then shows nothing.
     */
    public void show() {
        handler.post(listener::onAdOpened);
    }
}
