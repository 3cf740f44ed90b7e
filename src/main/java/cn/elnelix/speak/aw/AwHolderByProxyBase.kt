/*
 * Updates home-screen widgets by nesting one layout inside another. For each widget id, it loads
 * that widget's saved template on the IO dispatcher and asks the subclass for a child holder that
 * matches the template. It then binds the child and places the child's RemoteViews inside the
 * size-specific container of its own layout. bindView decides which ids to update: those listed in
 * the update param, or every id registered for the subclass's provider component when that list is
 * null or empty. Subclasses supply the child holder, the provider component and the size, which
 * picks the container view id. A tap on the container starts an activity through a PendingIntent.
 */
package cn.elnelix.speak.aw

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.TestActivity
import cn.elnelix.speak.model.WidgetTemplateInfo
import cn.elnelix.speak.v1.dao.WidgetConfigDao
import cn.elnelix.speak.v1.dao.WidgetTemplateDao
import cn.nb.base.bus.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class AwHolderByProxyBase : AwHolderByBase() {
    /**
     * Called once per widget id with that widget's template, which may be the empty template, to
     * choose the holder whose RemoteViews fill the container.
     */
    abstract fun proxyBuildChildHolder(templateInfo: WidgetTemplateInfo): AwHolderByBase
    abstract fun proxyBuildComponentName(ctx: Context): ComponentName
    abstract fun proxyBuildAwSize(): AwSize

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildPendingIntent(appWidgetId: Int): PendingIntent {
        val intentGuide = TestActivity.createIntent(mCtx);
        val intentReal = GuideActivity.createIntentByWidget(mCtx, intentGuide);

        //requestCode 按 appWidgetId 区分，避免不同 widget 的 PendingIntent 混用
        val pendingIntentResult =
            PendingIntent.getActivity(mCtx, appWidgetId, intentReal, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntentResult;
    }

    private val mAppWidgetManager: AppWidgetManager
        get() = AwHelper.widgetManager

    private suspend fun updateByAppWidgetId(appWidgetId: Int, updateParam: AwUpdateParam) {
        LogUtil.i(TAG, "updateByAppWidgetId_begin(),appWidgetId=$appWidgetId");

        //加载模板配置文件==========
        val template = withContext(Dispatchers.IO) {
            val configInfo = WidgetConfigDao.get().getConfigInfoByAppWidgetId(appWidgetId)
                ?: run {
                    LogUtil.e(TAG, "updateByAppWidgetId_1a(),configInfo is null")
                    return@withContext WidgetTemplateInfo.createEmpty()
                }
            LogUtil.i(TAG, "updateByAppWidgetId_1b(),configInfo.templateId=${configInfo.templateId}");

            WidgetTemplateDao.get().getTemplateInfoById(configInfo.templateId)
                ?: WidgetTemplateInfo.createEmpty()
        }

        //获取子holder，并且更新
        val childHolder = proxyBuildChildHolder(template)
        // The child's views are built first, and the widget id is stored on the child before its
        // bindView runs.
        val childRemoteViews = childHolder.buildRemoteViews()
        childHolder.curAppWidgetId.set(appWidgetId)
        childHolder.bindView(updateParam)

        val selfRemoteViews = buildRemoteViews();
        val widgetContainer =
            if (proxyBuildAwSize() == AwSize.SMALL) R.id.widget_style_2x2_container else R.id.widget_style_4x2_container
        // Clearing the container before addView keeps repeated updates of the same widget from
        // stacking child views.
        selfRemoteViews.removeAllViews(widgetContainer)
        selfRemoteViews.addView(widgetContainer, childRemoteViews)

        //设置点击事件
        selfRemoteViews.setOnClickPendingIntent(widgetContainer, buildPendingIntent(appWidgetId))
        mAppWidgetManager.updateAppWidget(appWidgetId, selfRemoteViews)

        // awType is computed only for the closing log line.
        val awType = template.awType.let {
            AwType.valueOfByInt(it)
        }
        LogUtil.i(TAG, "updateByAppWidgetId_end(),appWidgetId=$appWidgetId,awType=${awType.name}");
    }

    override suspend fun bindView(updateParam: AwUpdateParam) {
        val callFrom = updateParam.callFromType.name
        //更新部分widget时，采用updateParam.appWidgetIdLst
        //更新全部widgetIds时，直接采用AwHelper.getWidgetIds(awProviderComponentName)
        val finalAppWidgetIds = updateParam.appWidgetIdLst.let {
            // Example: appWidgetIdLst = [7] updates only widget 7, while null or [] updates every
            // id registered for the provider component.
            if (null == it || it.isEmpty()) {
                AwHelper.getWidgetIds(proxyBuildComponentName(mCtx)).toMutableList()
            } else {
                it
            }
        }

        if (finalAppWidgetIds.isEmpty()) {
            LogUtil.w(TAG, "bindView(),ids is empty,from=$callFrom")
            return
        }
        LogUtil.i(TAG, "bindView(),ids.size=${finalAppWidgetIds.size},from=$callFrom")
        finalAppWidgetIds.forEach {
            // The same updateParam is reused for every id, so its appWidgetId is overwritten on
            // each pass before the child is bound. The updates run one after another, each awaited
            // before the next.
            updateParam.appWidgetId = it
            updateByAppWidgetId(it, updateParam)
        }
    }

}
