// Stand-in written from the game's calls (SmaatoAdapter); no ad service behind it.
package com.smaato.soma.debug;

public class Debugger {
    /**
     * Does nothing in this stub.
     */
    public static void setDebugMode(int level) {
    }
}
