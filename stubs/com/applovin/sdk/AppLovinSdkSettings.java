// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings() {}
    /**
     * Ignored; the SDK mutes video ads with it.
     */
    public void setMuted(boolean muted) {}
}
