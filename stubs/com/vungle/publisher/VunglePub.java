// Stand-in written from the game's calls (VungleAdapter); no ad service behind it.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private final AdConfig globalAdConfig = new AdConfig();
    private EventListener[] listeners = new EventListener[0];
    private boolean playable;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * Playable at once for a non-empty app id; onAdPlayableChanged and onVideoView are never
     * called, unlike Vungle, which reports both.
     */
    public boolean init(Context context, String appId) {
        playable = appId != null && !appId.isEmpty();
        return playable;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        EventListener[] ls = listeners;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventListener l : ls) {
                if (!playable) {
                    l.onAdUnavailable("no ad playable");
                } else {
                    l.onAdStart();
                    l.onAdEnd(false, true);
                }
            }
        });
    }
}
