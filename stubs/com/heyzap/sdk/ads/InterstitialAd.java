// Stand-in written from the game's calls to this SDK; no real ads.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final String TAG = "default";
    private static HeyzapAds.OnStatusListener listener;

    private InterstitialAd() {}

    public static void setOnStatusListener(HeyzapAds.OnStatusListener l) { listener = l; }

    public static void fetch() {
        final HeyzapAds.OnStatusListener l = listener;
        if (l == null) return;
        String id = HeyzapAds.publisherId;
        Handler handler = new Handler(Looper.getMainLooper());
        if (id == null || id.isEmpty()) handler.post(() -> l.onFailedToFetch(TAG));
        else handler.post(() -> l.onAvailable(TAG));
    }

    /**
     * Nothing is drawn: the listener hears show and then hide at once, unlike the real SDK, which
     * shows an ad.
     */
    public static void display(Activity activity) {
        final HeyzapAds.OnStatusListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onShow(TAG);
            l.onHide(TAG);
        });
    }
}
