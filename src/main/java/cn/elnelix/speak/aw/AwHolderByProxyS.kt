/*
 * Small-size proxy holder: it inflates the 2x2 layout and reports AwSize.SMALL, so the base class
 * uses the 2x2 container. It targets the provider component from AwProviderByS.
 */
package cn.elnelix.speak.aw

import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import cn.elnelix.speak.R
import cn.elnelix.speak.model.WidgetTemplateInfo

class AwHolderByProxyS : AwHolderByProxyBase() {

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_2x2
    }

    override fun proxyBuildAwSize(): AwSize {
        return AwSize.SMALL
    }

    override fun buildRemoteViews(): RemoteViews {
        return RemoteViews(mCtx.packageName, resLayoutId())
    }

    override fun proxyBuildComponentName(ctx: Context): ComponentName {
        return AwProviderByS.buildComponentName(ctx)
    }

    override fun proxyBuildChildHolder(templateInfo: WidgetTemplateInfo): AwHolderByBase {
        val awType = templateInfo.awType.let {
            AwType.valueOfByInt(it)
        }
        // Only the two small clock types get a real child holder, and both receive the template.
        // Any other type value, including whatever the empty template maps to, falls back to
        // SHolderByEmpty, which gets no template.
        return when (awType) {
            AwType.TYPE_SMALL_CLOCK_NUM -> {
                return SHolderByClockNum(templateInfo)
            }
            AwType.TYPE_SMALL_CLOCK_DIAL -> {
                return SHolderByClockDial(templateInfo)
            }
            else -> {
                return SHolderByEmpty()
            }
        }
    }
}
