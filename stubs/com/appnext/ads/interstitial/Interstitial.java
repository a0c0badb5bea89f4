// Stand-in written from the game's calls to this SDK; no real ads.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdClosed onClosed;
    private OnAdLoaded onLoaded;
    private OnAdError onError;
    private OnAdOpened onOpened;

    public Interstitial(Context context, String placementId) { this.placementId = placementId; }

    public void setOnAdClickedCallback(OnAdClicked callback) {}
    public void setOnAdClosedCallback(OnAdClosed callback) { onClosed = callback; }
    public void setOnAdLoadedCallback(OnAdLoaded callback) { onLoaded = callback; }
    public void setOnAdErrorCallback(OnAdError callback) { onError = callback; }
    public void setOnAdOpenedCallback(OnAdOpened callback) { onOpened = callback; }
    public void setBackButtonCanClose(boolean canClose) {}
    public void setMute(boolean mute) {}

    /**
     * Decides from the placement id alone, where the SDK loads the ad over the network.
     */
    public void loadAd() {
        final OnAdError e = onError;
        final OnAdLoaded l = onLoaded;
        if (placementId == null || placementId.isEmpty()) {
            if (e != null) handler.post(() -> e.adError("No internet connection"));
        } else if (l != null) handler.post(l::adLoaded);
    }

    /**
     * Posts adOpened then onAdClosed at once, where the SDK waits for the user to close the ad.
     */
    public void showAd() {
        final OnAdOpened o = onOpened;
        final OnAdClosed c = onClosed;
        handler.post(() -> {
            if (o != null) o.adOpened();
            if (c != null) c.onAdClosed();
        });
    }
}
