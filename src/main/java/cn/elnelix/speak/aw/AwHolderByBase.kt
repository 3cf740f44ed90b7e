/*
 * Provides the base for widget holders. A subclass supplies the layout, the RemoteViews and the
 * suspend binding. The base gives it click PendingIntents that open MainActivity and carry the
 * real target intent, keyed by the widget id currently held in curAppWidgetId. It also renders a
 * bound ViewBinding off-screen into a Bitmap sized for a 2x2 or 4x2 widget.
 */
package cn.elnelix.speak.aw

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RemoteViews
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.kt.KtHttpRequest
import cn.nb.base.bus.LogUtil
import java.util.concurrent.atomic.AtomicInteger

abstract class AwHolderByBase : KtHttpRequest {

    val mCtx: Context by lazy { AppConstants.context }
    @JvmField protected val TAG = this.javaClass.simpleName

    /**
     * Subclasses may override this, and every log line in viewToBitmap uses it.
     */
    open fun getTAG(): String = this.TAG

    // 当前操作的Widget Id
    val curAppWidgetId: AtomicInteger = AtomicInteger(0)

    abstract fun buildRemoteViews(): RemoteViews

    abstract fun resLayoutId(): Int

    abstract suspend fun bindView(updateParam: AwUpdateParam)

    /**
     * The target intent is turned into a URI string and passed through MainActivity. The request
     * code is the current widget id plus appendCode, so widget 12 with appendCode 3 uses 15. This
     * keeps PendingIntents for different widgets or buttons apart.
     */
    fun getPendingIntentByMainActivity(targetIntent: Intent, appendCode: Int = 0): PendingIntent {
        val uri = targetIntent.toUri(Intent.URI_INTENT_SCHEME)
        val mainIntent = MainActivity.createIntentByWidget(mCtx, uri)
        return PendingIntent.getActivity(mCtx, curAppWidgetId.get() + appendCode, mainIntent, PendingIntent.FLAG_MUTABLE)
    }

    /**
     * The container is measured and laid out once to size the bitmap, then data is bound, then it
     * is measured and laid out again before drawing. This way the drawing reflects content changed
     * by bindData.
     */
    fun <T, VB : ViewBinding> viewToBitmap(
            awSize: AwSize,
            item: T,
            vb: VB,
            bindData: (T, VB) -> Unit
    ): Bitmap {
        val isSmall = awSize == AwSize.SMALL
        val styleId = if (isSmall) R.layout.layout_style_2x2_pub else R.layout.layout_style_4x2_pub
        val contentContainer: ViewGroup = LayoutInflater.from(mCtx).inflate(styleId, null) as ViewGroup
        val dataView: View = vb.root
        val width = if (isSmall) {
            mCtx.resources.getDimensionPixelSize(R.dimen.aw_2x2_widget_width)
        } else {
            mCtx.resources.getDimensionPixelSize(R.dimen.aw_4x2_widget_width)
        }
        val height = if (isSmall) {
            mCtx.resources.getDimensionPixelSize(R.dimen.aw_2x2_widget_height)
        } else {
            mCtx.resources.getDimensionPixelSize(R.dimen.aw_4x2_widget_height)
        }

        // The data view gets the widget's exact pixel size from dimension resources.
        contentContainer.addView(dataView, LinearLayout.LayoutParams(width, height))

        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        contentContainer.measure(widthSpec, heightSpec)
        contentContainer.layout(0, 0, contentContainer.measuredWidth, contentContainer.measuredHeight)
        LogUtil.i(this@AwHolderByBase.getTAG(), "viewToBitmap_1(),width=${contentContainer.measuredWidth},height=${contentContainer.measuredHeight}")
        // The bitmap takes its size from the first measurement, before binding.
        val bitmap = Bitmap.createBitmap(contentContainer.measuredWidth, contentContainer.measuredHeight, Bitmap.Config.ARGB_8888)
        // If bindData throws, the error is only logged, and the view is still drawn in whatever
        // state it was left in.
        try {
            LogUtil.i(this@AwHolderByBase.getTAG(), "viewToBitmap_2(),draw before")
            bindData(item, vb)
            LogUtil.i(this@AwHolderByBase.getTAG(), "viewToBitmap_3(),draw after")
        } catch (e: Exception) {
            LogUtil.e(this@AwHolderByBase.getTAG(), "viewToBitmap_err(),errMsg=${e.message}")
        }
        // Binding can change text or visibility, so layout is run again before drawing onto the
        // canvas.
        contentContainer.measure(widthSpec, heightSpec)
        contentContainer.layout(0, 0, contentContainer.measuredWidth, contentContainer.measuredHeight)
        val canvas = Canvas(bitmap)
        contentContainer.draw(canvas)
        return bitmap
    }

}
