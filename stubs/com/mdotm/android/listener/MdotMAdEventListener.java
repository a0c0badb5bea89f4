// Stand-in written from the game's calls to this SDK; no real ads.
package com.mdotm.android.listener;

import com.mdotm.android.nativeads.MdotMNativeAd;

import java.util.ArrayList;

public interface MdotMAdEventListener {
    void onLeaveApplicationFromInterstitial();
    void willShowInterstitial();
    void didShowInterstitial();
    void onReceiveInterstitialAd();
    void onFailedToReceiveInterstitialAd();
    void onInterstitialDismiss();
    void onDismissScreen();
    void onRewardedVideoComplete(boolean completed, String reward);
    void onReceiveNativeAd(ArrayList<MdotMNativeAd> ads);
    void onNativeAdClick();
    void onFailedToReceiveNativeAd();
    void onInterstitialAdClick();
}
