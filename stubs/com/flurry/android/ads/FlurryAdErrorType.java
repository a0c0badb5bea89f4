// Stand-in written from the game's calls to this SDK; no real ads.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    /**
     * The SDK also has RENDER and CLICK.
     */
    FETCH
}
