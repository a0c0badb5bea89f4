// Stand-in written from the game's calls to this SDK; no real ads.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Only the calls the game makes; the SDK's dialog also has show().
 */
public interface AppLovinInterstitialAdDialog {
    void setAdClickListener(AppLovinAdClickListener listener);
    void setAdDisplayListener(AppLovinAdDisplayListener listener);
    void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener);
    void showAndRender(AppLovinAd ad);
}
