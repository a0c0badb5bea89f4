// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.sdk;

public class AppLovinAdSize {
    /**
     * The SDK also defines BANNER and other sizes.
     */
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {}
}
