/*
 * Animator listener that makes the tips layout VISIBLE when the animation starts; other callbacks
 * do nothing.
 */
package cn.elnelix.speak.widget

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import android.widget.LinearLayout

/**
 * chatView.showDialogByTips() 中动画开始时显示提示布局
 */
class TipsShowListener(private val target: LinearLayout) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // This is set at start so the tips are already on screen while the animation runs.
        target.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
