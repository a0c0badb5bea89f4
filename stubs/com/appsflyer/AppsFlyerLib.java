// Stand-in written from the game's calls (BomberBaseActivity, MyFirebaseInstanceIDService); nothing is sent, the
// uninstall token goes to the log.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void enableUninstallTracking(String senderId) {
    }

    public void startTracking(Application application, String devKey) {
    }

    public void reportTrackSession(Context context) {
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.i("AppsFlyer", "uninstall token: " + token);
    }
}
