// Stand-in written from the game's calls to this SDK; no real ads.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String message);
}
