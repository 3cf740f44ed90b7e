/*
 * Acts as the shared entry point for the home-screen widgets. It lazily gets the app-wide context
 * and AppWidgetManager, and works out which of the two providers (AwProviderByS or AwProviderByM)
 * owns a widget id. It also sends start and style-change update broadcasts to both providers, S
 * first and then M.
 */
package cn.elnelix.speak.aw

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import cn.elnelix.speak.core.AppConstants

object AwHelper {

    private const val TAG = "AwHelper"
    const val PARAM_APP_WIDGET_ID = "_app_widget_id_"
    const val ACTION_UPDATE_START = "cn.elnelix.jfyd.action.START_UPDATE"
    const val ACTION_UPDATE_TIMER = "cn.elnelix.jfyd.action.TIMER_UPDATE"
    const val ACTION_STYLE_CHANGE = "cn.elnelix.jfyd.action.STYLE_CHANGE"

    /**
     * This is resolved on first use, so AppConstants.context must already be set when any member
     * that touches the manager first runs.
     */
    private val mCtx: Context by lazy { AppConstants.context }
    val widgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(mCtx) }


    fun createProxyHolderByM() = AwHolderByProxyM()

    fun createProxyHolderByS() = AwHolderByProxyS()

    /**
     * A null result becomes an empty array, so callers can loop over it without a null check.
     */
    fun getWidgetIds(provider: ComponentName): IntArray {
        return widgetManager.getAppWidgetIds(provider) ?: IntArray(0)
    }

    /**
     * The S provider's ids are checked before the M provider's. An id found only under M gives
     * MIDDLE, and an id under neither also falls back to SMALL.
     */
    fun measureAwSize(appWidgetId: Int): AwSize {
        val widgetIds_s = widgetManager.getAppWidgetIds(AwProviderByS.buildComponentName(mCtx))
        if (widgetIds_s.isNotEmpty() && widgetIds_s.contains(appWidgetId)) return AwSize.SMALL
        val widgetIds_m = widgetManager.getAppWidgetIds(AwProviderByM.buildComponentName(mCtx))
        if (widgetIds_m.isNotEmpty() && widgetIds_m.contains(appWidgetId)) return AwSize.MIDDLE
        return AwSize.SMALL
    }

    fun sendBroadcastByAppStart() {
        AwProviderByS.sendUpdateBroadCast(ACTION_UPDATE_START, mCtx)
        AwProviderByM.sendUpdateBroadCast(ACTION_UPDATE_START, mCtx)
    }

    fun sendBroadcastByStyleChanged() {
        AwProviderByS.sendUpdateBroadCast(ACTION_STYLE_CHANGE, mCtx)
        AwProviderByM.sendUpdateBroadCast(ACTION_STYLE_CHANGE, mCtx)
    }

}
