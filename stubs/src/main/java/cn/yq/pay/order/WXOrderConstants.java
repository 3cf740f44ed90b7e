/*
 * Stand-in for cn.yq.pay.order.WXOrderConstants (the maker's private pay module): the WeChat
 * open-platform app id and secret. No values ship with this build: they come from the Java system
 * properties speak.wx.appId and speak.wx.secret, and are "" when unset.
 */
package cn.yq.pay.order;

import android.content.Context;

public final class WXOrderConstants {

    public static String APP_ID(Context context) {
        return System.getProperty("speak.wx.appId", "");
    }

    public static String getApiKey(Context context) {
        return System.getProperty("speak.wx.secret", "");
    }

    private WXOrderConstants() {
    }
}
