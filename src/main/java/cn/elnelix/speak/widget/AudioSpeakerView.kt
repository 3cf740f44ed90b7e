/*
 * Turns a text view into a press-and-hold record button. Touch events feed a gesture detector, and
 * its long-press callback marks recording as started and calls onRecordStart. When the finger
 * lifts or the gesture is cancelled, onTouchEvent calls onRecordStop only if that mark is set,
 * then resets it. Each ACTION_DOWN resets the mark first, so every press starts idle. The down/up
 * handling runs only once a callback has been attached.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GestureDetectorCompat

import cn.nb.base.bus.LogUtil

import java.util.concurrent.atomic.AtomicInteger

class AudioSpeakerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs),GestureDetector.OnGestureListener {

    private var mCallback: OnBtnCallback? = null
    /**
     * Created on first touch, with this view as its gesture listener.
     */
    private val mGestureDetector: GestureDetectorCompat by lazy { GestureDetectorCompat(context, this) }
    private val abRecordStatus: AtomicInteger = AtomicInteger(0)/*
       * 0 :初始状态
       * 1:开始录音
       * */

    interface OnBtnCallback {
        fun onRecordStart()
        fun onRecordStop()
    }

    companion object {
        const val TAG = "AudioSpeakerView"
    }

    override fun onShowPress(e: MotionEvent) {}

    /**
     * The only place the status becomes 1. A tap released before the long-press timeout never
     * reaches it, so it sends neither start nor stop.
     */
    override fun onLongPress(e: MotionEvent) {
        abRecordStatus.set(1)
        mCallback?.onRecordStart()
        LogUtil.i(TAG, "onLongPress()")
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        LogUtil.i(TAG, "onScroll()")
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        LogUtil.i(TAG, "onFling()")
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        LogUtil.i(TAG, "onSingleTapUp()")
        return true
    }

    /**
     * Returning true claims the gesture, so later move and up events keep reaching this view.
     */
    override fun onDown(e: MotionEvent): Boolean {
        LogUtil.i(TAG, "onDown()")
        return true
    }

    /**
     *修改按钮状态
     */
    private fun changeStatus(status: Int) {
        abRecordStatus.set(status)
    }

    /**
     * 判断是否已开始录音
     */
    private fun checkIsStartRecord(): Boolean {
        return abRecordStatus.get() == 1
    }

    fun attachCallback(cb: OnBtnCallback) {
        mCallback = cb
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rr = mGestureDetector.onTouchEvent(event)
        mCallback?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    changeStatus(0)
                    return rr
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (checkIsStartRecord()) {
                        mCallback!!.onRecordStop()
                    }
                    changeStatus(0)
                }

            }
        }
        return rr
    }
}
