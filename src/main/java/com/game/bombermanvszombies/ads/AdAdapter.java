/*
 * Defines the shared base for interstitial ad network adapters: each subclass wraps one SDK and
 * turns its callbacks into calls on an AdEventListener2 through the methods here. A caller uses
 * load(), then show(). load() clears the per-request flags, runs the subclass initialize() and
 * reports the request. Subclasses override both methods and call super first. The loaded and shown
 * flags let notifyLoaded() and notifyShown() reach the listener at most once per load() cycle,
 * even when an SDK fires overlapping callbacks.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AdAdapter {

    /**
     * Error categories sent with reportError(); each constant carries a numeric code equal to the
     * number in its name, plus a readable message.
     */
    public enum AdError2 {
        UNDEFINED_1(1, "undefined error"),
        TERMINATE_TIMEOUT_2(2, "terminate with timeout"),
        NETWORK_ERROR_3(3, "network error"),
        LOADING_7(7, "loading"),
        INVALID_ADVT_ID_8(8, "invalid advertiser settings (apk is not registered)"),
        NO_ADS_9(9, "no ads");

        private int codeId = 1;
        private String message = "";
        AdError2(int codeId, String message) {
            this.codeId = codeId;
            this.message = message;
        }
        public int getCodeId() {
            return codeId;
        }
        public String getMessage() {
            return message;
        }
    }
    protected Activity activity;
    protected JSONObject config = null;
    private String networkName = null;
    /**
     * Subclasses set this at the end of their initialize() so that repeated load() calls set up
     * the SDK only once.
     */
    protected boolean initialized = false;
    private boolean shown = false;
    private boolean loaded = false;
    private AdEventListener2 listener = null;

    public AdAdapter(Activity activity, JSONObject config, AdEventListener2 listener) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }
    public abstract void initialize();
    /**
     * エラー発生時の報告
     */
    public void reportError(AdError2 error, String message) {
        if (listener != null) {
            listener.onAdImpression(getNetworkName(), error, message);
        }
    }

    protected void setNetworkName(String name) {
        this.networkName = name;
    }

    /**
     * 広告読み込み時の共通処理
     */
    public void load() {
        // Both flags are cleared before initialize() so the next loaded and shown callbacks reach
        // the listener again.
        loaded = false;
        shown = false;
        initialize();
        if (listener != null) {
            listener.onAdRequest(getNetworkName());
        }
    }

    /**
     * 広告表示エラー発生時の共通処理
     */
    void reportShowError(String message) {
        if (listener != null) {
            listener.onAdView(getNetworkName(), message);
        }
    }

    /**
     * 広告表示時の共通処理
     */
    public void show() {
    }

    protected String getNetworkName() {
        return networkName;
    }

    /**
     * クリック通知
     */
    public void notifyClicked() {
        if (listener != null) {
            listener.onAdClick(getNetworkName());
        }
    }

    /**
     * ロード成功通知
     */
    public void notifyLoaded() {
        if (!loaded) {
            loaded = true;
            if (listener != null) {
                listener.onAdShown(getNetworkName());
            }
        }
    }

    /**
     * 表示開始通知
     */
    public void notifyShown() {
        if (!shown) {
            shown = true;
            if (listener != null) {
                listener.onAdViewed(getNetworkName());
            }
        }
    }

}
