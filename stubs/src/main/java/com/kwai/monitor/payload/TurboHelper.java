/*
 * Stand-in for com.kwai.monitor.payload.TurboHelper (Kuaishou channel-package SDK, not served by
 * any registry here). This build carries no Kuaishou channel block, so getChannel returns "" and
 * ChnHelper falls back to its default channel "huawei".
 */
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }

    private TurboHelper() {
    }
}
