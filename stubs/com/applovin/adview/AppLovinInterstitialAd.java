// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {}

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;

            public void setAdClickListener(AppLovinAdClickListener listener) {}
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) { displayListener = listener; }
            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {}

            // Shows nothing: it posts adDisplayed then adHidden at once, where the SDK hides the
            // ad only when the user closes it.
            public void showAndRender(AppLovinAd ad) {
                final AppLovinAdDisplayListener l = displayListener;
                if (l == null) return;
                new Handler(Looper.getMainLooper()).post(() -> {
                    l.adDisplayed(ad);
                    l.adHidden(ad);
                });
            }
        };
    }
}
