// Stand-in written from the game's calls to this SDK; no real ads.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adSpace;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) { this.adSpace = adSpace; }

    public void setListener(FlurryAdInterstitialListener listener) { this.listener = listener; }

    public void fetchAd() {
        final FlurryAdInterstitialListener l = listener;
        if (l == null) return;
        if (adSpace == null || adSpace.isEmpty()) handler.post(() -> l.onError(this, FlurryAdErrorType.FETCH, 1));
        else handler.post(() -> l.onFetched(this));
    }

    /**
     * Posts onDisplay then onClose at once and never onRendered, where the SDK waits for the user
     * to close.
     */
    public void displayAd() {
        final FlurryAdInterstitialListener l = listener;
        if (l == null) return;
        handler.post(() -> {
            l.onDisplay(this);
            l.onClose(this);
        });
    }
}
