// Stand-in written from the game's calls to this SDK; no real ads.
package com.mdotm.android.utils;

public class MdotMConfiguration {
    public static int LOG_LEVEL = 0;

    private MdotMConfiguration() {}
}
