// Stand-in written from the game's calls (RevMobAdapter); no ad service behind it.
package com.revmob;

public interface RevMobAdsListener {
    void onRevMobEulaIsShown();
    void onRevMobEulaWasAcceptedAndDismissed();
    void onRevMobEulaWasRejected();
    void onRevMobAdReceived();
    void onRevMobAdNotReceived(String message);
    void onRevMobAdDisplayed();
    void onRevMobAdDismissed();
    void onRevMobAdClicked();
    void onRevMobSessionIsStarted();
    void onRevMobSessionNotStarted(String message);
    void onRevMobVideoStarted();
    void onRevMobVideoFinished();
    void onRevMobVideoLoaded();
    void onRevMobVideoNotCompletelyLoaded();
}
