/*
 * Runs once at app start through androidx.startup and depends on no other initializer. It gives
 * the shared AppInitHelper the context and runs its early init. The second-stage init runs only
 * when the stored view mode is AGREED_MODE, and the helper is returned as this initializer's
 * result.
 */
package cn.elnelix.speak.init

import android.content.Context
import androidx.startup.Initializer
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil

class AppStartUpInitializer : Initializer<AppInitHelper> {
    companion object {
        private const val TAG = "App_Start_Up_Initializer"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return arrayListOf()
    }

    override fun create(ctx: Context): AppInitHelper {
        val helper = AppInitHelper.instance
        helper.initContext(ctx)

        helper.initBefore()

        // Any stored mode other than AGREED_MODE skips initAfter here.
        val isAgreed = MySpUtils.checkViewMode() == ViewMode.AGREED_MODE
        LogUtil.i(TAG, "create(),isAgreed=$isAgreed")
        if (isAgreed) {
            AppConstants.initAfter("已同意", InitCallType.SECOND)
        }

        return helper
    }

}
