// Stand-in written from the game's calls (StartAppAdapter); no ad service behind it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * Does nothing here; the real SDK turns off its splash screen.
     */
    public static void disableSplash() {
    }

    /**
     * Does nothing here; the real SDK turns off its automatic interstitials.
     */
    public static void disableAutoInterstitial() {
    }

    public boolean loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.appId == null || StartAppSDK.appId.isEmpty()) {
                errorMessage = "no app id";
                listener.onFailedToReceiveAd(this);
            } else {
                ready = true;
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shown) {
                errorMessage = "no ad loaded";
                listener.adNotDisplayed(this);
            } else {
                listener.adDisplayed(this);
                listener.adHidden(this);
            }
        });
        return shown;
    }
}
