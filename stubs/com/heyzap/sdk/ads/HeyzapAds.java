// Stand-in written from the game's calls to this SDK; no real ads.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
    static String publisherId = "";

    private HeyzapAds() {}

    public static void start(String pubId, Activity activity, int flags) { publisherId = pubId; }

    public interface OnStatusListener {
        void onShow(String tag);
        void onClick(String tag);
        void onHide(String tag);
        void onFailedToShow(String tag);
        void onAvailable(String tag);
        void onFailedToFetch(String tag);
        void onAudioStarted();
        void onAudioFinished();
    }
}
