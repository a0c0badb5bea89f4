// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private final String sdkKey;

    AppLovinAdService(String sdkKey) { this.sdkKey = sdkKey; }

    /**
     * Decides from the key alone, where the SDK requests the ad online.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        // 204: no fill
        if (sdkKey == null || sdkKey.isEmpty()) handler.post(() -> listener.failedToReceiveAd(204));
        else handler.post(() -> listener.adReceived(new AppLovinAd() {}));
    }
}
