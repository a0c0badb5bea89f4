// Stand-in written from the game's calls (TapItAdapter); no ad service behind it.
package com.tapit.core;

public class TapItLog {
    /**
     * Empty here; TapIt's turns its logging on or off.
     */
    public static void setShowLog(boolean show) {
    }
}
