// Stand-in written from the game's calls (MillennialMediaAdapter); no ad service behind it.
package com.millennialmedia;

public class AppInfo {
    String siteId;

    public AppInfo setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }
}
