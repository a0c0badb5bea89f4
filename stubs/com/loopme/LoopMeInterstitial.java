// Stand-in written from the game's calls to this SDK; no real ads.
package com.loopme;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LoopMeInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appKey;
    private Listener listener;
    private boolean ready;
    private boolean showing;

    private LoopMeInterstitial(String appKey) { this.appKey = appKey; }

    public static LoopMeInterstitial getInstance(String appKey, Activity activity) {
        return new LoopMeInterstitial(appKey);
    }

    public void setListener(Listener listener) { this.listener = listener; }
    public boolean isReady() { return ready; }
    public boolean isShowing() { return showing; }

    /**
     * Fills from a non-empty app key alone, with no request, unlike the real SDK, which asks its
     * ad server.
     */
    public void load() {
        final Listener l = listener;
        if (l == null) return;
        if (appKey == null || appKey.isEmpty()) handler.post(() -> l.onLoopMeInterstitialLoadFail(this, new LoopMeError("No ads found")));
        else handler.post(() -> {
            ready = true;
            l.onLoopMeInterstitialLoadSuccess(this);
        });
    }

    public void show() {
        final Listener l = listener;
        if (!ready || l == null) return;
        ready = false;
        showing = true;
        handler.post(() -> {
            l.onLoopMeInterstitialShow(this);
            showing = false;
            l.onLoopMeInterstitialHide(this);
        });
    }

    public void destroy() {
        ready = false;
        showing = false;
        listener = null;
    }

    public interface Listener {
        void onLoopMeInterstitialLoadSuccess(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialLoadFail(LoopMeInterstitial interstitial, LoopMeError error);
        void onLoopMeInterstitialShow(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialHide(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialExpired(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialClicked(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialLeaveApp(LoopMeInterstitial interstitial);
        void onLoopMeInterstitialVideoDidReachEnd(LoopMeInterstitial interstitial);
    }
}
