/*
 * Stand-in for com.github.gzuliyujiang.oaid.DeviceIdentifier (Android_CN_OAID, not served by any
 * registry here). No OAID provider is reachable on this build: register does nothing and
 * getOAID returns "".
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }

    private DeviceIdentifier() {
    }
}
