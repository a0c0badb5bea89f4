// Stand-in written from the game's calls (NativeXAdapter); no ad service behind it.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean success, boolean flag, String message);
}
