// Stand-in written from the game's calls (StartAppAdapter); no ad service behind it.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    static String appId;

    /**
     * Ignores developerId and returnAds, which StartApp uses.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
