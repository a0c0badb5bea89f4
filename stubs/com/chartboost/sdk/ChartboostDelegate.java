// Stand-in written from the game's calls to this SDK; no real ads.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Lacks the SDK's didCloseInterstitial and didDismissInterstitial.
 */
public class ChartboostDelegate {
    public ChartboostDelegate() {}
    public void didCacheInterstitial(String location) {}
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
    public void didDisplayInterstitial(String location) {}
    public void didClickInterstitial(String location) {}
}
