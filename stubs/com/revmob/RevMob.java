// Stand-in written from the game's calls (RevMobAdapter); no ad service behind it.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.interstitial.RevMobFullscreen;

public class RevMob {
    private final String mediaId;

    private RevMob(String mediaId) {
        this.mediaId = mediaId;
    }

    public static RevMob start(Activity activity, String mediaId) {
        return new RevMob(mediaId);
    }

    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        return new RevMobFullscreen(mediaId, listener);
    }
}
