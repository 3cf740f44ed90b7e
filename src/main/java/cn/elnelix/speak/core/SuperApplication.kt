/*
 * Application that writes one log line with the process id at startup, only when
 * AppConstants.isDebugMode() is true.
 */
package cn.elnelix.speak.core

import android.app.Application
import android.os.Process
import cn.elnelix.speak.kt.KtHttpRequest
import cn.nb.base.bus.LogUtil
import java.util.Locale

class SuperApplication: Application(), KtHttpRequest {

    companion object {
        private const val TAG = "SuperApplication"
    }

    override fun onCreate() {
        super.onCreate()
        if (AppConstants.isDebugMode()) {
            // Application.onCreate runs once per process, so each process logs its own pID here.
            val mainPID = "pID=%d".format(Locale.getDefault(), Process.myPid())
            LogUtil.i(TAG, "onCreate(),$mainPID")
        }
    }
}
