// Stand-in written from the game's calls (NativeXAdapter); no ad service behind it.
package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;

import java.util.HashMap;
import java.util.Map;

public class MonetizationManager {
    private static boolean sessionStarted;
    private static final Map<String, OnAdEventV2> fetched = new HashMap<>();

    /**
     * Logging is not changed by this stub, unlike the real SDK.
     */
    public static void enableLogging(boolean enable) {
    }

    public static void createSession(Activity activity, String appId, SessionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sessionStarted = appId != null && !appId.isEmpty();
            listener.createSessionCompleted(sessionStarted, false, sessionStarted ? "" : "no app id");
        });
    }

    public static boolean isAdReady(String placement) {
        return fetched.containsKey(placement);
    }

    /**
     * After a session, any non-empty placement fills with no request, unlike the real SDK, which
     * asks its ad server.
     */
    public static void fetchAd(Activity activity, String placement, OnAdEventV2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!sessionStarted) {
                listener.onEvent(AdEvent.ERROR, null, "no session");
            } else if (placement == null || placement.isEmpty()) {
                listener.onEvent(AdEvent.NO_AD, null, "no ad");
            } else {
                fetched.put(placement, listener);
                listener.onEvent(AdEvent.FETCHED, null, "");
            }
        });
    }

    public static void showAd(Activity activity, String placement) {
        OnAdEventV2 listener = fetched.remove(placement);
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(AdEvent.DISPLAYED, null, ""));
    }
}
