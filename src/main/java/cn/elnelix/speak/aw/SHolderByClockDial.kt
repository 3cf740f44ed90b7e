/*
 * Renders the 2x2 dial clock widget. It paints a rounded rectangle in the template's background
 * colour into a bitmap and sets that bitmap on the layout's background image. One lazily created
 * RemoteViews is changed by bindView and returned by buildRemoteViews, so the returned views
 * reflect the last bind.
 */
package cn.elnelix.speak.aw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.RemoteViews

import cn.elnelix.speak.R
import cn.elnelix.speak.model.WidgetTemplateInfo
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class SHolderByClockDial(
    private val template: WidgetTemplateInfo
) : AwHolderByBase() {

    private val mRemoteViews by lazy { RemoteViews(mCtx.packageName, resLayoutId()) }

    override suspend fun bindView(updateParam: AwUpdateParam) {
        val from = updateParam.callFromType.name
        // The bitmap is a square half the screen width, so a 1080 px wide screen gives a 540x540
        // bitmap.
        val size = ScreenUtils.getScreenWidth() / 2
        val bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val rectF = RectF(
            0f, 0f, size.toFloat(), size.toFloat()
        )
        // The corner radius is 10dp in pixels; pixels outside the rounded corners stay
        // transparent.
        val radius: Float = SizeUtils.dp2px(10f).toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setColor(template.bgColor)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        mRemoteViews.setImageViewBitmap(R.id.widget_style_2x2_clock_bg_iv, bm)
        LogUtil.i(TAG, "bindView(),from=${from}")
    }

    override fun buildRemoteViews(): RemoteViews {
        return mRemoteViews
    }

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_2x2_clock_2
    }
}
