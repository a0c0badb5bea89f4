// Stand-in written from the game's calls (TapSenseAdapter); no ad service behind it.
package com.tapsense.android.publisher;

public enum TSErrorCode {
    INVALID_AD_UNIT_ID, SERVER_ERROR, NO_INTERNET, AD_LOADING_TIMEOUT, NO_VALID_AD, NO_FILL
}
