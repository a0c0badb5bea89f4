// Stand-in written from the game's calls (StartAppAdapter); no ad service behind it.
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
