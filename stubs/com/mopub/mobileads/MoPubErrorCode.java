// Stand-in written from the game's calls (MoPubAdapter); no ad service behind it.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, NO_CONNECTION, SERVER_ERROR, NETWORK_TIMEOUT
}
