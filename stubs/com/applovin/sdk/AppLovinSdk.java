// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private final AppLovinAdService adService;

    private AppLovinSdk(String sdkKey) { adService = new AppLovinAdService(sdkKey); }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        // A new SDK on each call; the library reuses one per key.
        return new AppLovinSdk(sdkKey);
    }

    public AppLovinAdService getAdService() { return adService; }
}
