/*
 * Stand-in for com.bytedance.hume.readapk.HumeSDK (ByteDance channel-package SDK, not served by
 * any registry here). This build carries no ByteDance channel block, so there is no channel:
 * getChannel returns "" and ChnHelper falls through to its next reader and finally "huawei".
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }

    private HumeSDK() {
    }
}
