// Stand-in written from the game's calls to this SDK; no real ads.
package com.millennialmedia.android;

public class MMRequest {
    public MMRequest() {}
}
