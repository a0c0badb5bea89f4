// Stand-in written from the game's calls to this SDK; no real ads.
package com.mdotm.android.model;

public class MdotMAdRequest {
    private String appKey = "";

    public MdotMAdRequest() {}
    public void setAppKey(String appKey) { this.appKey = appKey; }
    /**
     * Ignored here, so test mode has no effect, unlike the real SDK.
     */
    public void setTestMode(String testMode) {}

    /** Read by the interstitial stand-in; the game does not call it. */
    public String getAppKey() { return appKey; }
}
