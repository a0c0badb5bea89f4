// Stand-in written from the game's calls (TapItAdapter); no ad service behind it.
package com.tapit.advertising;

public interface TapItInterstitialAd {
    interface TapItInterstitialAdListener {
        void interstitialDidLoad(TapItInterstitialAd ad);
        void interstitialDidFail(TapItInterstitialAd ad, String error);
        void interstitialActionWillLeaveApplication(TapItInterstitialAd ad);
        void interstitialDidClose(TapItInterstitialAd ad);
    }

    void setListener(TapItInterstitialAdListener listener);
    void load();
    void show();
}
