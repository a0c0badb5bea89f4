// Stand-in written from the game's calls (BomberBaseActivity); Play services are not rebuilt.
package com.google.android.gms.common;

import android.app.Activity;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Empty, where the library may prompt the user to update.
     */
    public void makeGooglePlayServicesAvailable(Activity activity) {
    }
}
