package com.game.bombermanvszombies.ads;

public interface AdEventListener2 {
    void onAdImpression(String network, AdAdapter.AdError2 error, String description);
    void onAdView(String network, String description);
    void onAdRequest(String network);
    void onAdClick(String network);
    void onAdShown(String network);
    void onAdViewed(String network);
}
