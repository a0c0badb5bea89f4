// Stand-in written from the game's calls to this SDK; no real ads.
package com.heyzap.internal;

import android.content.Context;

public class Logger {
    private Logger() {}

    /**
     * Flags and activity are ignored; only the id is kept for fetch.
     */
    public static void init(Context context) {}
}
