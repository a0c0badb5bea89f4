// Stand-in written from the game's calls to this SDK; no real ads.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public enum LogLevel { DEBUG }

    private static String accountId = "";

    private InMobiSdk() {}

    /**
     * Ignored here, unlike the real SDK, which sets its log level.
     */
    public static void setLogLevel(LogLevel level) {}
    public static void init(Context context, String id) { accountId = id; }

    /** Read by the interstitial stand-in; the game does not call it. */
    public static boolean isInitialized() { return accountId != null && !accountId.isEmpty(); }
}
