/*
 * Renders the 2x2 digital clock widget. bindView writes the current date, time and weekday text in
 * the template's text colour. It then paints a rounded background bitmap in the template's
 * background colour. Every change goes onto one lazily created RemoteViews that buildRemoteViews
 * returns, so the widget shows whatever the last bindView wrote.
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
import cn.nb.base.ui.date.DateUtil
import cn.nb.base.utils.DateUtils

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

import java.util.Calendar

open class SHolderByClockNum(
    private val template: WidgetTemplateInfo
) : AwHolderByBase() {

    private val mRemoteViews by lazy { RemoteViews(mCtx.packageName, resLayoutId()) }

    override fun buildRemoteViews(): RemoteViews {
        return mRemoteViews
    }

    override suspend fun bindView(updateParam: AwUpdateParam) {
        val from = updateParam.callFromType.name
        val currentTime = System.currentTimeMillis()
        // The date and time come from one formatted string split on '#', so they share a single
        // instant: index 0 holds the yyyy-MM-dd part and index 1 holds HH:mm.
        val dateDesc = DateUtils.formatDate(currentTime, "yyyy-MM-dd#HH:mm")
            .split("#")
        // The weekday is read from a separate Calendar instance rather than from currentTime.
        val weekDesc = DateUtil.getDayOfWeek(Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        mRemoteViews.setTextViewText(R.id.widget_2x2_clock_date_tv, dateDesc[0])
        mRemoteViews.setTextViewText(R.id.widget_2x2_clock_time_tv, dateDesc[1])
        mRemoteViews.setTextViewText(R.id.widget_2x2_clock_week_tv, weekDesc)
        mRemoteViews.setTextColor(R.id.widget_2x2_clock_date_tv, template.textColor)
        mRemoteViews.setTextColor(R.id.widget_2x2_clock_time_tv, template.textColor)
        mRemoteViews.setTextColor(R.id.widget_2x2_clock_week_tv, template.textColor)
        // The background is drawn as in the dial holder: a square half the screen width with 10dp
        // rounded corners on a transparent ARGB_8888 bitmap.
        val size = ScreenUtils.getScreenWidth() / 2
        val bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val rectF = RectF(
            0f, 0f, size.toFloat(), size.toFloat()
        )
        val radius: Float = SizeUtils.dp2px(10f).toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setColor(template.bgColor)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        mRemoteViews.setImageViewBitmap(R.id.widget_style_2x2_clock_bg_iv, bm)
        LogUtil.i(TAG, "bindView(),from=${from}")
    }

    override fun resLayoutId(): Int {
        return R.layout.app_widget_style_2x2_clock_1
    }
}
