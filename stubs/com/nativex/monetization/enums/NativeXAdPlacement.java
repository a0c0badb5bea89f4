// Stand-in written from the game's calls (NativeXAdapter); no ad service behind it.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
    Game_Launch
}
