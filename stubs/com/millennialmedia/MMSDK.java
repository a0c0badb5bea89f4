// Stand-in written from the game's calls (MillennialMediaAdapter); no ad service behind it.
package com.millennialmedia;

import android.app.Application;

public class MMSDK {
    static boolean initialized;
    static AppInfo appInfo;

    public static void initialize(Application application) {
        initialized = application != null;
    }

    public static void setAppInfo(AppInfo info) throws MMException {
        if (!initialized) throw new MMException("MMSDK is not initialized");
        appInfo = info;
    }
}
