/*
 * Renders the empty 2x2 widget placeholder. It paints a fixed-colour rounded square into a bitmap
 * and sets it as the layout's background image. The lazily created RemoteViews is reused across
 * binds and returned by buildRemoteViews.
 */
package cn.elnelix.speak.aw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.widget.RemoteViews

import cn.elnelix.speak.R
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

open class SHolderByEmpty : AwHolderByBase() {
    private val rv by lazy { RemoteViews(mCtx.packageName, resLayoutId()) }
    override fun buildRemoteViews(): RemoteViews {
        return rv
    }

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_2x2_empty
    }

    override suspend fun bindView(updateParam: AwUpdateParam) {
        val from = updateParam.callFromType.name
        // The square is half the screen width, so a 720 px wide screen gives a 360x360 bitmap, and
        // the corners outside the 10dp radius stay transparent.
        val size = ScreenUtils.getScreenWidth() / 2
        val bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val rectF = RectF(
            0f, 0f,
            size.toFloat(), size.toFloat()
        )
        val radius: Float = SizeUtils.dp2px(10f).toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        // This colour is hard-coded, whereas the clock holders take their background colour from
        // the template's bgColor.
        paint.setColor(Color.parseColor("#529bff"))
        canvas.drawRoundRect(rectF, radius, radius, paint)
        rv.setImageViewBitmap(R.id.widget_style_2x2_empty_bg_iv, bm)
        LogUtil.i(TAG, "bindView(),from=${from}")
    }
}
