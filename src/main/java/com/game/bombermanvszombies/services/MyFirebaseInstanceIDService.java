/*
 * Each time Firebase refreshes the instance ID, an FCM token is requested for the project number
 * stored in resources. That token is then passed to AppsFlyer for uninstall tracking. A null token
 * is skipped, and any Throwable is silently swallowed.
 */
package com.game.bombermanvszombies.services;

import com.appsflyer.AppsFlyerLib;
import com.cup.bombervszombies_free.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
        try {
            String deviceToken = instanceID.getToken(
                    getResources().getString(R.string.firebase_project_number),
                    "FCM");
            if (deviceToken != null) {
                AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), deviceToken);
            }
        } catch (Throwable ignored) {}
    }
}
