/*
 * Static wrapper around android.util.Log. setDebug switches the info, debug and warning levels on
 * or off (on until AppInitHelper sets it); errors are always written. A null message is written
 * as "null".
 */
package cn.nb.base.bus;

import android.util.Log;

public final class LogUtil {

    private static volatile boolean debug = true;

    private LogUtil() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
