// Stand-in written from the game's calls to this SDK; no real ads.
package com.millennialmedia.android;

public interface RequestListener {
    void MMAdOverlayClosed(MMAd ad);
    void MMAdOverlayLaunched(MMAd ad);
    void MMAdRequestIsCaching(MMAd ad);
    void onSingleTap(MMAd ad);
    void requestCompleted(MMAd ad);
    void requestFailed(MMAd ad, MMException error);
}
