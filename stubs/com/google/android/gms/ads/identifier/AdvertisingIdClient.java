// Stand-in written from the game's calls (AdvertisingIdFetcher); no Play services behind it.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {
    /**
     * A random id for each JVM, where Play services give the device's stored id.
     */
    private static final String ID = UUID.randomUUID().toString();

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        return new Info(ID);
    }
}
