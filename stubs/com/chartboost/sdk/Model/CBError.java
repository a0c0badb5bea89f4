// Stand-in written from the game's calls to this SDK; no real ads.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * The SDK defines more impression errors, such as INTERNAL.
     */
    public enum CBImpressionError { NETWORK_FAILURE, NO_AD_FOUND, IMPRESSION_ALREADY_VISIBLE, ERROR_CREATING_VIEW }

    private CBError() {}
}
