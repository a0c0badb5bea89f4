// Stand-in written from the game's calls to this SDK; no real ads.
package com.avocarrot.androidsdk;

public class AvocarrotInterstitialListener {
    public AvocarrotInterstitialListener() {}
    public void onAdLoaded() {}
    public void onAdError(AdError error) {}
    public void onAdDisplayed() {}
    public void onAdDismissed() {}
    public void onAdClicked() {}
}
