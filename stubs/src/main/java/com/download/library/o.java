/*
 * Stand-in for com.download.library.o (Justson Downloader, obfuscated name): the library's logger;
 * z() returns the shared instance and I(tag, msg) logs at info level.
 */
package com.download.library;

import android.util.Log;

public class o {
    private static final o INSTANCE = new o();

    public static o z() {
        return INSTANCE;
    }

    public void I(String tag, String msg) {
        Log.i(tag, msg);
    }
}
