// Stand-in written from the game's calls (TapSenseAdapter); no ad service behind it.
package com.tapsense.android.publisher;

public class TSUtils {
    public static boolean showDebugLog;
}
