// Stand-in written from the game's calls (MillennialMediaAdapter); no ad service behind it.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public interface InterstitialListener {
        void onLoaded(InterstitialAd ad);
        void onLoadFailed(InterstitialAd ad, InterstitialErrorStatus status);
        void onShown(InterstitialAd ad);
        void onShowFailed(InterstitialAd ad, InterstitialErrorStatus status);
        void onClosed(InterstitialAd ad);
        void onClicked(InterstitialAd ad);
        void onAdLeftApplication(InterstitialAd ad);
        void onExpired(InterstitialAd ad);
    }

    public static class InterstitialErrorStatus {
        private final String description;

        public InterstitialErrorStatus(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    private final String placementId;
    private InterstitialListener listener;
    private boolean ready;

    private InterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public static InterstitialAd createInstance(String placementId) throws MMException {
        if (!MMSDK.initialized) throw new MMException("MMSDK is not initialized");
        return new InterstitialAd(placementId);
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Context and metadata are ignored, and any non-empty placement id fills with no request,
     * unlike the real SDK, which asks its ad server.
     */
    public void load(Context context, Object metadata) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onLoadFailed(this, new InterstitialErrorStatus("no placement id"));
            } else {
                ready = true;
                listener.onLoaded(this);
            }
        });
    }

    public void show(Context context) throws MMException {
        if (context == null) throw new MMException("context is null");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onShowFailed(this, new InterstitialErrorStatus("no ad loaded"));
                return;
            }
            ready = false;
            listener.onShown(this);
            listener.onClosed(this);
        });
    }
}
