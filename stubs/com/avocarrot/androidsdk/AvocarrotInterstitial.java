// Stand-in written from the game's calls to this SDK; no real ads.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AvocarrotInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String placementKey;
    private AvocarrotInterstitialListener listener = new AvocarrotInterstitialListener();

    public AvocarrotInterstitial(Context context, String apiKey, String placementKey) {
        this.apiKey = apiKey;
        this.placementKey = placementKey;
    }

    public void setLogger(boolean enabled, String level) {}
    public void setSandbox(boolean sandbox) {}
    public void setListener(AvocarrotInterstitialListener listener) { this.listener = listener; }

    public void loadAd() {
        final AvocarrotInterstitialListener l = listener;
        if (apiKey == null || apiKey.isEmpty() || placementKey == null || placementKey.isEmpty()) {
            handler.post(() -> l.onAdError(AdError.INVALID_REQUEST));
        } else handler.post(l::onAdLoaded);
    }

    /**
     * Shows nothing: it posts onAdDisplayed then onAdDismissed at once, where the SDK dismisses
     * only when the user closes the ad.
     */
    public void showAd() {
        final AvocarrotInterstitialListener l = listener;
        handler.post(() -> {
            l.onAdDisplayed();
            l.onAdDismissed();
        });
    }
}
