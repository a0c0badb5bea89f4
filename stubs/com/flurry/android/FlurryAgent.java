// Stand-in written from the game's calls to this SDK; no real ads.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    private FlurryAgent() {}

    public static void setLogEnabled(boolean enabled) {}
    public static void setLogLevel(int level) {}
    public static void setLogEvents(boolean logEvents) {}
    /**
     * Empty, where the SDK sets up its agent for the key.
     */
    public static void init(Context context, String key) {}
    public static void onStartSession(Context context) {}
}
