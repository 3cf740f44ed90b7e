/*
 * Reports this list's height to a listener whenever a layout pass leaves it different from the
 * last reported value. attachCallback registers the listener and ties it to a lifecycle, whose
 * destroy event drops it.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class ChatRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs),DefaultLifecycleObserver {

    /**
     * Starts at 0, so the first layout with a nonzero height is always reported.
     */
    private var mLastHeight = 0
    private var mHeightChangeListener: ChatLayoutHeightChangeListener? = null

    fun attachCallback(cb:ChatLayoutHeightChangeListener,owner:LifecycleOwner){
        mHeightChangeListener = cb
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mHeightChangeListener = null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val height = this.height
        if(mLastHeight != height){
            mHeightChangeListener?.onChatLayoutHeightChanged(height)
            mLastHeight = height
        }
    }
}
