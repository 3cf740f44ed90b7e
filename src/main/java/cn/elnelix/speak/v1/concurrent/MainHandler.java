/*
 * A Handler bound to the Looper it is given; MainHandlerHolder creates the one for the main thread.
 */
package cn.elnelix.speak.v1.concurrent;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}
