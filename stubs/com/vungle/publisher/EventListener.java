// Stand-in written from the game's calls (VungleAdapter); no ad service behind it.
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean wasCallToActionClicked, boolean wasViewed);
    void onAdPlayableChanged(boolean isAdPlayable);
    void onAdStart();
    void onAdUnavailable(String reason);
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
