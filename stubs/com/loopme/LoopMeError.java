// Stand-in written from the game's calls to this SDK; no real ads.
package com.loopme;

public class LoopMeError {
    private final String message;

    public LoopMeError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
