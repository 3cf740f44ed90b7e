/*
 * Countdown timer that reports the remaining time to a weakly held listener as hours, minutes,
 * seconds and leftover milliseconds. proxyStart stores the listener and starts the underlying
 * CountDownTimer. Each onTick splits the remaining millis, and onFinish passes the end on.
 * proxyCancel drops the listener and cancels the timer, and an AtomicBoolean limits it to one run.
 * The companion also turns a whole-second count into an HmsInfo.
 */
package cn.elnelix.speak.audio

import android.os.CountDownTimer
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class TimerManager(
    private val millisInFuture: Long,
    interval: Long
) : CountDownTimer(millisInFuture, interval) {

    // 剩余时间改变监听
    interface TimerChangeListener {
        /**
         * millis 剩余时间中不足一秒的毫秒部分
         */
        fun onTimerTick(hour: Long, minute: Long, second: Long, millis: Long)

        fun onTimerFinish()
    }

    /**
     * The reference is weak, so the timer does not keep the listener alive.
     */
    private var wrCb: WeakReference<TimerChangeListener>? = null

    private val abCanceled = AtomicBoolean(false)
    val isCanceled: Boolean
        get() = abCanceled.get()

    override fun onFinish() {
        wrCb?.get()?.onTimerFinish()
    }

    /**
     * Once the listener has been collected, the timer cancels itself. Example: 3,723,456 ms splits
     * into 1 h, 2 min, 3 s and 456 ms.
     */
    override fun onTick(freeTime: Long) {
        val wrCb = wrCb?.get()
        if (wrCb == null) {
            cancel()
            return
        }
        val hour = freeTime / HOUR
        var rem = (freeTime % HOUR)

        // 分
        val min = rem / MINUTE
        rem %= MINUTE

        // 秒
        val sec = rem / SECOND
        rem %= SECOND

        // 千分之一秒
        val ms = rem
        this.wrCb?.get()?.onTimerTick(hour, min, sec, ms)
    }


    // 取消计时，只生效一次
    fun proxyCancel() {
        if (abCanceled.get()) return

        wrCb?.clear()
        wrCb = null
        cancel()
        abCanceled.set(true)
    }

    fun proxyStart(cb: TimerChangeListener) {
        // A duration that is zero or negative never starts the timer and leaves no listener set.
        if (millisInFuture <= 0) return
        wrCb = WeakReference(cb)
        start()
    }

    companion object {

        fun createInstance(
            millisInFuture: Long,
            interval: Long
        ): TimerManager {
            return TimerManager(
                millisInFuture,
                interval
            )
        }

        fun toHmsInfo(timeInSeconds: Int): HmsInfo {
            // Multiplying by a Long keeps the product in Long range. For example, 3725 s gives 1
            // h, 2 min and 5 s.
            val time = timeInSeconds * SECOND.toLong()
            val hour = time / HOUR
            var remTime = (time % HOUR)
            val min = remTime / MINUTE
            remTime %= MINUTE
            val sec = remTime / SECOND
            return HmsInfo(hour, min, sec)
        }

        private const val SECOND = 1000
        private const val MINUTE = SECOND * 60
        private const val HOUR = MINUTE * 60
    }
}
