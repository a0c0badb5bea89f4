// Stand-in written from the game's calls (UnityAdsAdapter); no ad service behind it.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    public enum FinishState { COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;
    private static boolean ready;

    /**
     * Ready at once for any non-empty game id, and onUnityAdsReady is never called, whereas Unity
     * Ads reports readiness after fetching ads.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        ready = gameId != null && !gameId.isEmpty();
        if (!ready)
            new Handler(Looper.getMainLooper()).post(() -> adsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id"));
    }

    public static boolean isReady() {
        return ready;
    }

    public static PlacementState getPlacementState() {
        return ready ? PlacementState.READY : PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity) {
        if (listener == null) return;
        IUnityAdsListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready");
            } else {
                l.onUnityAdsStart(PLACEMENT);
                l.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            }
        });
    }
}
