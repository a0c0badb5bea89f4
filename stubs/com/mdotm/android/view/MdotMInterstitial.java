// Stand-in written from the game's calls to this SDK; no real ads.
package com.mdotm.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;

public class MdotMInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MdotMAdEventListener listener;

    public MdotMInterstitial(Context context) {}

    /**
     * Fills for any non-empty app key with no request; the real SDK asks its ad server.
     */
    public void loadInterstitial(MdotMAdEventListener l, MdotMAdRequest request) {
        listener = l;
        String key = request.getAppKey();
        if (key == null || key.isEmpty()) handler.post(l::onFailedToReceiveInterstitialAd);
        else handler.post(l::onReceiveInterstitialAd);
    }

    public void showInterstitial(Activity activity) {
        final MdotMAdEventListener l = listener;
        if (l == null) return;
        handler.post(() -> {
            l.didShowInterstitial();
            l.onInterstitialDismiss();
        });
    }
}
