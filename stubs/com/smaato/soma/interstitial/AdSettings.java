// Stand-in written from the game's calls (SmaatoAdapter); no ad service behind it.
package com.smaato.soma.interstitial;

public class AdSettings {
    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    boolean isValid() {
        return publisherId > 0 && adspaceId > 0;
    }
}
