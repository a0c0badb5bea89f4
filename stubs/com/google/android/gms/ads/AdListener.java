// Stand-in written from the game's calls to this SDK; no real ads.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClosed, so no close is ever reported.
 */
public class AdListener {
    public AdListener() {}
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdLeftApplication() {}
}
