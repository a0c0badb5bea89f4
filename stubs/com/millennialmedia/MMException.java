// Stand-in written from the game's calls (MillennialMediaAdapter); no ad service behind it.
package com.millennialmedia;

public class MMException extends Exception {
    public MMException(String message) {
        super(message);
    }
}
