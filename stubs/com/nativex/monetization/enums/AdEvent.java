// Stand-in written from the game's calls (NativeXAdapter); no ad service behind it.
package com.nativex.monetization.enums;

public enum AdEvent {
    FETCHED, NO_AD, ERROR, EXPIRED, USER_NAVIGATES_OUT_OF_APP, DISPLAYED
}
