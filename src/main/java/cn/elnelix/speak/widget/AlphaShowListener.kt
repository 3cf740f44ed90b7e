/*
 * Animator listener that makes the target view VISIBLE when the animation starts; other callbacks
 * do nothing.
 */
package cn.elnelix.speak.widget

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

/**
 * chatView.setVisibleWithAlpha() 中动画开始时显示目标 View
 */
class AlphaShowListener(private val target: View) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // This is set at start rather than end, since a hidden view would not show the fade-in.
        target.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
