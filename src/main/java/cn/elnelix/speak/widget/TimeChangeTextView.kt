/*
 * Animates text from a start number to an end number, showing each step through
 * MySpUtils.user.proxyGetTalkTimeByMinuteText. Over the same duration it fades the view from half
 * to full opacity. setNumberString stores both bounds and starts at once, and setDuration affects
 * only later calls.
 */
package cn.elnelix.speak.widget

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import cn.elnelix.speak.utils.MySpUtils
import java.math.BigDecimal

class TimeChangeTextView : AppCompatTextView {

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    /**
     * In milliseconds, and shared by the value and alpha animators.
     */
    private var duration: Long = 2000

    private var numStart: Int = 0;
    private var numEnd: Int = 0

    private fun start() {
        val animation = ValueAnimator.ofObject(
            BigDecimalEvaluator(),
            BigDecimal(numStart),
            BigDecimal(numEnd)
        )
        animation.duration = duration
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.addUpdateListener {
            val decimal = it.animatedValue as BigDecimal
            // toInt truncates, so going from 0 to 10 at an interpolated 5.5 shows 5.
            text = MySpUtils.user.proxyGetTalkTimeByMinuteText(decimal.toInt())
        }
        animation.start()

        // Each call starts new animators without cancelling earlier ones.
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f)
        alphaAnim.duration = duration
        alphaAnim.start()
    }


    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**内部类实现TypeEvaluator */
    class BigDecimalEvaluator : TypeEvaluator<Any> {
        /**
         * Linear interpolation start plus (end minus start) times fraction, with the fraction
         * parsed from its string form. For example, 0 to 10 at 0.25 gives 2.50.
         */
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            val start = startValue as BigDecimal
            val end = endValue as BigDecimal
            return end.subtract(start).multiply(BigDecimal("$fraction")).add(start)
        }
    }

    fun setNumberString(numStart: Int,numberEnd: Int) {
        this.numStart = numStart
        this.numEnd = numberEnd
        start()
    }

}
