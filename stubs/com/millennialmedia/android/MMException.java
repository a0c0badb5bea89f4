// Stand-in written from the game's calls to this SDK; no real ads.
package com.millennialmedia.android;

public class MMException extends Exception {
    private final int code;

    public MMException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
