// Stand-in written from the game's calls (TapItAdapter); no ad service behind it.
package com.tapit.adview;

public class AdLog {
    /**
     * Empty here; TapIt's sets the log level.
     */
    public static void setDefaultLogLevel(int level) {
    }
}
