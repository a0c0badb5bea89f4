// Stand-in written from the game's calls (SmaatoAdapter); no ad service behind it.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();
    void onFailedToLoadAd();
    void onWillClose();
    void onWillOpenLandingPage();
    void onWillShow();
}
