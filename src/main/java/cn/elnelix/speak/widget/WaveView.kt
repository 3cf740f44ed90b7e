/*
 * Draws ripple circles that grow from the centre and fade out while started. setWaveStart(true)
 * starts the ripples and setWaveStart(false) clears them; each frame requests the next one only
 * while started, so a stopped view costs nothing.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private var started = false
    private var startTime = 0L

    fun setWaveStart(start: Boolean) {
        if (started == start) return
        started = start
        startTime = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!started) return
        val maxRadius = min(width, height) / 2f
        val elapsed = SystemClock.uptimeMillis() - startTime
        // Each ripple is a third of a period behind the previous one, so three are always visible.
        for (i in 0 until WAVE_COUNT) {
            val fraction = ((elapsed + i * PERIOD / WAVE_COUNT) % PERIOD) / PERIOD.toFloat()
            paint.alpha = ((1f - fraction) * MAX_ALPHA).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, paint)
        }
        postInvalidateOnAnimation()
    }

    companion object {
        private const val WAVE_COUNT = 3
        private const val PERIOD = 2100L
        private const val MAX_ALPHA = 150f
    }
}
