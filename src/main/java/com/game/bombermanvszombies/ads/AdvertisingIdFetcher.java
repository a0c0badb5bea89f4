package com.game.bombermanvszombies.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

class AdvertisingIdFetcher {
    interface IdCallback {
        void onIdFetched(String guid);
    }
    static void fetchAdvertisingId(Context context, IdCallback callback)
    {
        String guid = UUID.randomUUID().toString();

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) guid = adInfo.getId();
        }
        catch (Throwable ignored) {}

        if (callback != null) callback.onIdFetched(guid);
    }
}
