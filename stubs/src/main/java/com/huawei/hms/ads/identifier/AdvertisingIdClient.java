/*
 * Stand-in for com.huawei.hms.ads.identifier.AdvertisingIdClient (Huawei HMS ads identifier, not
 * served by any registry here). No HMS service exists on this build, so the id is never
 * available and getAdvertisingIdInfo throws.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS advertising id service not available");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private AdvertisingIdClient() {
    }
}
