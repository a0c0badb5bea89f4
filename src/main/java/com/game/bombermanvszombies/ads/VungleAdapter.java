package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public class VungleAdapter extends AdAdapter implements EventListener {
    private VunglePub vunglePub = null;
    private boolean playRequested = false;

    public VungleAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        super(activity, config, listener);

        setNetworkName(AdWaterfallManager.AdNetwork.vungle.name());

        if (hasAppId()) initialize();
    }

    @Override
    public void initialize() {
        if (initialized) return;

        vunglePub = VunglePub.getInstance();
        vunglePub.init(activity, config.optString("application_id"));
        vunglePub.setEventListeners(this);

        final AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
        globalAdConfig.setSoundEnabled(false);
        globalAdConfig.setOrientation(Orientation.autoRotate);
        globalAdConfig.setBackButtonImmediatelyEnabled(false);

        initialized = true;
    }

    @Override
    public void load() {
        super.load();
        playRequested = true;
        if (vunglePub.isAdPlayable()) notifyLoaded();
        else {
            playRequested = false;
            reportError(AdError2.LOADING_7, "ad loading now");
        }
    }

    @Override
    public void show() {
        super.show();
        playRequested = false;
        vunglePub.playAd();
    }

    public boolean hasAppId() { return !config.optString("application_id").equals(""); }

    /* EventListener interface impl */

    @Override
    public void onAdEnd(boolean wasCallToActionClicked, boolean wasViewed) { }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
        if (playRequested && isAdPlayable) notifyLoaded();
    }

    @Override
    public void onAdStart() {
        notifyShown();
    }

    @Override
    public void onAdUnavailable(String reason) { }

    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) { }
}
