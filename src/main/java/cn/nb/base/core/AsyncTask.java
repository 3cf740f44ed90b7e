/*
 * Holds the shared main-thread Handler that app code posts delayed work to through
 * getTaskHandler().
 */
package cn.nb.base.core;

import android.os.Handler;
import android.os.Looper;

public final class AsyncTask {

    private AsyncTask() {
    }

    /**
     * Holder class: the handler is built on the first getTaskHandler call.
     */
    private static class TaskHandlerHolder {
        private static final Handler INSTANCE = new Handler(Looper.getMainLooper());
    }

    public static Handler getTaskHandler() {
        return TaskHandlerHolder.INSTANCE;
    }
}
