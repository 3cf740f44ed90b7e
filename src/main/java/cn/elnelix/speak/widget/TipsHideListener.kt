/*
 * Animator listener that sets the tips layout INVISIBLE when the animation ends; other callbacks
 * do nothing.
 */
package cn.elnelix.speak.widget

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import android.widget.LinearLayout

/**
 * chatView.showDialogByTips() 中动画结束时隐藏提示布局
 */
class TipsHideListener(private val target: LinearLayout) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // INVISIBLE keeps the layout's space. onAnimationEnd also fires after a cancel, so a
        // cancelled animation still hides the tips.
        target.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
