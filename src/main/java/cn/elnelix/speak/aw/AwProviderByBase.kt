/*
 * Shared base for the app-widget providers. Every system callback is final here, and each one that
 * should redraw the widget packs its ids or action into an AwUpdateParam and passes it to
 * updateAppWidget. Subclasses only supply their AwSize, which picks the proxy holder that binds
 * the views inside mainScope. Deleting widgets removes each one's stored config through
 * WidgetConfigDao on the IO dispatcher, while enabling, disabling and restoring only log.
 */
package cn.elnelix.speak.aw

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.v1.dao.WidgetConfigDao
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.MyGsonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AwProviderByBase : AppWidgetProvider(), KtHttpRequest {

    open val TAG = "Aw_Provider_By_Base"

    /**
     * Decides which proxy holder updateAppWidget uses; only SMALL and MIDDLE lead to a bind.
     */
    abstract fun buildAwSize(): AwSize

    /**
     * Every broadcast triggers a refresh carrying only the action and no ids. super.onReceive also
     * dispatches system updates to onUpdate, so one update broadcast leads to two updateAppWidget
     * calls, one with ids and one without.
     */
    final override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        LogUtil.i(TAG, "onReceive(),action=$action")
        updateAppWidget(AwUpdateParam(CallFromType.ON_RECEIVE, action = action))
    }

    final override fun onEnabled(context: Context?) {
        LogUtil.i(TAG, "onEnabled()")
    }

    final override fun onDisabled(context: Context?) {
        LogUtil.i(TAG, "onDisabled()")
    }

    final override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtil.i(TAG, "onRestored()")
    }

    final override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        LogUtil.i(TAG, "onDeleted()")
        // The config removal is launched and not awaited, so onDeleted returns before the DAO work
        // finishes.
        mainScope.launch {
            removeByAppWidgetIds(appWidgetIds)
        }
    }

    /**
     * Each id is removed in its own IO switch, and a failure for one id is printed without
     * stopping the rest.
     */
    private suspend fun removeByAppWidgetIds(ids: IntArray) {
        ids.forEach {
            withContext(Dispatchers.IO) {
                try {
                    WidgetConfigDao.get().removeByAppWidgetId(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        LogUtil.i(TAG, "onUpdate()")
        // A null appWidgetIds array yields an empty list, so the param never carries null ids from
        // here.
        val idLst = mutableListOf<Int>()
        appWidgetIds?.forEach {
            idLst.add(it)
        }
        updateAppWidget(
            AwUpdateParam(
                callFromType = CallFromType.ON_UPDATE,
                appWidgetIdLst = idLst
            )
        )
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        LogUtil.i(TAG, "onAppWidgetOptionsChanged()")
        val idLst = mutableListOf<Int>()
        idLst.add(appWidgetId)
        updateAppWidget(
            AwUpdateParam(
                callFromType = CallFromType.ON_APPWIDGET_OPTIONS_CHANGED,
                appWidgetIdLst = idLst
            )
        )
    }


    private fun updateAppWidget(
        updateParam: AwUpdateParam
    ) {
        val awSize = buildAwSize()
        // ON_RECEIVE params carry no ids, so this falls back to an empty list; idLst is only used
        // for the debug log below.
        val idLst = updateParam.appWidgetIdLst ?: mutableListOf<Int>()
        val fromType = updateParam.callFromType
        if (AppConstants.isDebugMode()) {
            val ids = MyGsonUtils.getGson().toJson(idLst)
            when (fromType) {
                CallFromType.ON_UPDATE -> {
                    LogUtil.i(
                        TAG,
                        "updateAppWidget_A(),awSize=${awSize.name},from=${fromType.name},idLst=${ids}"
                    )
                }
                CallFromType.ON_RECEIVE -> {
                    LogUtil.i(
                        TAG,
                        "updateAppWidget_B(),awSize=${awSize.name},from=${fromType.name},action=${updateParam.action}"
                    )
                }
                CallFromType.ON_APPWIDGET_OPTIONS_CHANGED -> {
                    LogUtil.i(
                        TAG,
                        "updateAppWidget_C(),awSize=${awSize.name},from=${fromType.name},idLst=${ids}"
                    )
                }
                else -> {
                    //NOP
                }
            }
        }
        // Binding is launched asynchronously, so this method returns before the views are bound;
        // BIG and any other size have no holder and bind nothing.
        mainScope.launch {
            when (awSize) {
                AwSize.SMALL -> {
                    AwHelper.createProxyHolderByS().bindView(updateParam)
                }
                AwSize.MIDDLE -> {
                    AwHelper.createProxyHolderByM().bindView(updateParam)
                }
                else -> {

                }
            }
        }
    }
}
