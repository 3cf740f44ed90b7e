/*
 * Medium-size proxy holder: it inflates the 4x2 layout and reports AwSize.MIDDLE, so the base
 * class uses the 4x2 container. It targets the provider component from AwProviderByM.
 */
package cn.elnelix.speak.aw

import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import cn.elnelix.speak.R
import cn.elnelix.speak.model.WidgetTemplateInfo

class AwHolderByProxyM : AwHolderByProxyBase() {

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_4x2
    }

    override fun proxyBuildAwSize(): AwSize {
        return AwSize.MIDDLE
    }

    override fun buildRemoteViews(): RemoteViews {
        return RemoteViews(mCtx.packageName, resLayoutId())
    }

    override fun proxyBuildComponentName(ctx: Context): ComponentName {
        return AwProviderByM.buildComponentName(ctx)
    }

    override fun proxyBuildChildHolder(templateInfo: WidgetTemplateInfo): AwHolderByBase {
        val awType = templateInfo.awType.let {
            AwType.valueOfByInt(it)
        }
        // The when has only an else branch, so every template type, the empty template included,
        // yields MHolderByEmpty.
        return when (awType) {
            else -> {
                return MHolderByEmpty()
            }
        }
    }
}
