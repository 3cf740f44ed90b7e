/*
 * An image view that starts its background frame animation once inflation from XML finishes.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    /**
     * The cast runs at construction. A missing background, or one that is not an
     * AnimationDrawable, makes the constructor throw.
     */
    private val rocketAnimation = background as AnimationDrawable

    companion object {
        const val TAG = "LoadView"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rocketAnimation.start()
    }
}
