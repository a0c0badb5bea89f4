// Stand-in written from the game's calls (TapItAdapter); no ad service behind it.
package com.tapit.advertising;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TapItAdvertising {
    private static final TapItAdvertising INSTANCE = new TapItAdvertising();

    public static TapItAdvertising get() {
        return INSTANCE;
    }

    public TapItInterstitialAd getInterstitialAdForZone(Context context, String zoneId) {
        return new Interstitial(zoneId);
    }

    private static class Interstitial implements TapItInterstitialAd {
        private final String zoneId;
        private TapItInterstitialAdListener listener;
        private boolean loaded;

        Interstitial(String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public void setListener(TapItInterstitialAdListener listener) {
            this.listener = listener;
        }

        /**
         * Fetches nothing, unlike TapIt: a non-empty zone id loads on the next main-loop turn.
         */
        @Override
        public void load() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.interstitialDidFail(this, "no zone id");
                } else {
                    loaded = true;
                    listener.interstitialDidLoad(this);
                }
            });
        }

        /**
         * Shows no ad, unlike TapIt; only closing is reported.
         */
        @Override
        public void show() {
            if (!loaded) return;
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> listener.interstitialDidClose(this));
        }
    }
}
