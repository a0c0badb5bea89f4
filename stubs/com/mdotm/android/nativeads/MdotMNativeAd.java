// Stand-in written from the game's calls to this SDK; no real ads.
package com.mdotm.android.nativeads;

public class MdotMNativeAd {}
