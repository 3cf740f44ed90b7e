/*
 * Creates one MainHandler bound to the main Looper on first request and returns it afterwards.
 * Double-checked locking on a volatile field keeps creation to a single instance across threads.
 */
package cn.elnelix.speak.v1.concurrent;

import android.os.Looper;

public final class MainHandlerHolder {

    private static volatile MainHandler instance;

    public static cn.elnelix.speak.v1.concurrent.MainHandler getMainHandler() {
        if (instance == null)
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandler(Looper.getMainLooper());
                }
            }

        return instance;
    }
}
