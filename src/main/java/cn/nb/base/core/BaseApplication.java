/*
 * Abstract application base that logs how many milliseconds the framework's Application.onCreate
 * took.
 */
package cn.nb.base.core;

import android.app.Application;

import cn.nb.base.bus.LogUtil;

public abstract class BaseApplication extends Application {

    protected static final String TAG = "BaseApplication";

    @Override
    public void onCreate() {
        // Only super.onCreate is timed; work a subclass does after calling super is not included.
        long start = System.currentTimeMillis();
        super.onCreate();
        long end = System.currentTimeMillis();
        LogUtil.i(TAG , "onCreate(),usedTime=" + ( end - start ) );
    }
}
