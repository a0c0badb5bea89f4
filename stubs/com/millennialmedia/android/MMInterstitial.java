// Stand-in written from the game's calls to this SDK; no real ads.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MMInterstitial implements MMAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apid = "";
    private RequestListener listener;

    public MMInterstitial(Context context) {}

    public void setApid(String apid) { this.apid = apid; }
    /**
     * The request is ignored here.
     */
    public void setMMRequest(MMRequest request) {}
    public void setListener(RequestListener listener) { this.listener = listener; }

    public void fetch(MMRequest request) {
        final RequestListener l = listener;
        if (l == null) return;
        // 20: no ad available
        if (apid == null || apid.isEmpty()) handler.post(() -> l.requestFailed(this, new MMException("empty apid", 20)));
        else handler.post(() -> l.requestCompleted(this));
    }

    public void display() {
        final RequestListener l = listener;
        if (l == null) return;
        handler.post(() -> {
            l.MMAdOverlayLaunched(this);
            l.MMAdOverlayClosed(this);
        });
    }
}
