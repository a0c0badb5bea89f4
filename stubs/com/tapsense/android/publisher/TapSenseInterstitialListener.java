// Stand-in written from the game's calls (TapSenseAdapter); no ad service behind it.
package com.tapsense.android.publisher;

public interface TapSenseInterstitialListener {
    void onInterstitialLoaded(TapSenseInterstitial ad);
    void onInterstitialFailedToLoad(TapSenseInterstitial ad, TSErrorCode errorCode);
    void onInterstitialShown(TapSenseInterstitial ad);
    void onInterstitialDismissed(TapSenseInterstitial ad);
}
