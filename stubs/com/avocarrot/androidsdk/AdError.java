// Stand-in written from the game's calls to this SDK; no real ads.
package com.avocarrot.androidsdk;

public enum AdError {
    INVALID_REQUEST
}
