// Stand-in written from the game's calls to this SDK; no real ads.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    /**
     * The SDK also has NONE and INTEGRATION.
     */
    public enum Level { ALL }

    private CBLogging() {}
}
