// Stand-in written from the game's calls (MobFoxAdapter); no ad service behind it.
package com.mobfox.sdk.interstitialads;

public interface InterstitialAdListener {
    void onInterstitialLoaded(InterstitialAd ad);
    void onInterstitialFailed(InterstitialAd ad, Exception e);
    void onInterstitialShown(InterstitialAd ad);
    void onInterstitialFinished();
    void onInterstitialClosed(InterstitialAd ad);
    void onInterstitialClicked(InterstitialAd ad);
}
