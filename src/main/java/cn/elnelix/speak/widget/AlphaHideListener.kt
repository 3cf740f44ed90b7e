/*
 * Animator listener that sets the target view INVISIBLE when the animation ends; other callbacks
 * do nothing.
 */
package cn.elnelix.speak.widget

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

/**
 * chatView.setVisibleWithAlpha() 中动画结束时隐藏目标 View
 */
class AlphaHideListener(private val target: View) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE. onAnimationEnd also fires after a
     * cancel, so a cancelled fade still hides the view.
     */
    override fun onAnimationEnd(animator: Animator) {
        target.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
