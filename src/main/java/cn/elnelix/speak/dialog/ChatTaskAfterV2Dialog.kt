/*
 * Shows a top-anchored dialog whose body slides down from above the screen edge and slides back up
 * before the dialog closes. initViews reports a view event tagged as having no task, then posts
 * the enter animation so that it runs after layout has measured the body. The close button starts
 * the exit animation, and that animation's end callback hides the body and calls closeSelf. Both
 * animations move translationY between minus the body height and zero over DUR_TIME.
 */
package cn.elnelix.speak.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatTaskAfterV2Binding
import cn.elnelix.speak.stat.ChatStatEventInfo
import com.blankj.utilcode.util.ClickUtils

class ChatTaskAfterV2Dialog : SuperDialog<DgChatTaskAfterV2Binding>() {

    override fun getGravity(): Int = Gravity.TOP
    override fun getCancelOutside(): Boolean = false
    override fun getStyle(): Int = R.style.dg_parent_by_chat_msg_setting

    companion object{

        fun create(fm:FragmentManager):ChatTaskAfterV2Dialog{
            val dialog = ChatTaskAfterV2Dialog()
            dialog.fm = fm
            return dialog
        }
    }

    override fun genPageName(): String {
        return "对话任务奖励弹窗"
    }

    override fun initViews() {

        // Debounced so that quick repeat taps don't start several overlapping exit animations and
        // close calls.
        ClickUtils.applySingleDebouncing(mBinding.dgCtbCloseIv) {
            startExitAnim()
        }

        statInfo.addProp("option","无任务")
        ChatStatEventInfo.statUiView(statInfo)

        // Posted because the body's height is zero until it has been laid out; run any earlier,
        // the slide would go from 0 to 0 and show no motion.
        mBinding.dgCtaBodyLayout.post {
            startEnterAnim()
        }

    }

    override fun inflateViewBinding(): DgChatTaskAfterV2Binding {
        return DgChatTaskAfterV2Binding.inflate(layoutInflater)
    }

    // Slides the body in from above the top edge
    private fun startEnterAnim() {
        // With a body 300 px tall this gives -300, so the body starts one full height above its
        // resting place.
        val endY = mBinding.dgCtaBodyLayout.height * -1f
        mBinding.dgCtaBodyLayout.also { vBody ->
            val enterAnim = AnimatorSet()
            enterAnim.playTogether(
                ObjectAnimator.ofFloat(
                    vBody,
                    "translationY",
                    endY,
                    0f
                )
            )
            enterAnim.duration = DUR_TIME
            enterAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The body is moved off-screen before it is made visible, so it never shows at
                    // its resting position for a frame.
                    vBody.translationY = endY
                    vBody.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {}
            })
            enterAnim.start()
        }
    }

    // Slides the body back up out of view, then closes the dialog
    private fun startExitAnim() {
        mBinding.dgCtaBodyLayout.also { vBody ->
            val oldY = vBody.translationY
            val endY = mBinding.dgCtaBodyLayout.height * -1f
            val exitAnim = AnimatorSet()
            // Animates from wherever the body is now to one height above the edge, so an exit
            // started while the enter slide is still running continues from that point.
            exitAnim.playTogether(ObjectAnimator.ofFloat(vBody,"translationY",oldY,endY))
            exitAnim.duration = DUR_TIME
            exitAnim.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Hidden before closeSelf so that the body stays out of view while the dialog
                    // goes away.
                    vBody.visibility = View.INVISIBLE

                    closeSelf()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
            exitAnim.start()
        }
    }
}
