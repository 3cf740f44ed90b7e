/*
 * Supplies the empty 4x2 widget layout, whose bindView adds no content and only logs which
 * callback triggered it.
 */
package cn.elnelix.speak.aw

import android.widget.RemoteViews

import cn.elnelix.speak.R
import cn.nb.base.bus.LogUtil

open class MHolderByEmpty : AwHolderByBase() {
    /**
     * Created on first access and then reused by every buildRemoteViews call, so mCtx must be
     * usable before then.
     */
    private val rv by lazy { RemoteViews(mCtx.packageName, resLayoutId()) }
    override fun buildRemoteViews(): RemoteViews {
        return rv
    }

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_4x2_empty
    }

    override suspend fun bindView(updateParam: AwUpdateParam) {
        val from = updateParam.callFromType.name
        LogUtil.i(TAG, "bindView(),from=${from}")
    }

}
