/*
 * Shows a top-anchored dialog with a talk-time string and a sentence giving the storage cap in
 * minutes, and slides its panel down from above on open and back up on close. The companion create
 * puts the fragment manager, time text and cap on a fresh instance, so they are set before
 * initViews reads them. initViews reports a view stat, fills the texts, pulls the content up by
 * the status-bar height and posts the entry slide. The close icon runs the exit slide, whose end
 * listener calls closeSelf.
 */
package cn.elnelix.speak.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogChatTimeDesLayoutBinding
import cn.elnelix.speak.kt.getDp
import cn.elnelix.speak.stat.ChatStatEventInfo
import com.blankj.utilcode.util.BarUtils

class ChatTimeDesV1Dialog : SuperDialog<DialogChatTimeDesLayoutBinding>(), View.OnClickListener {

    private var talkTime: String = ""

    private var maxTime = 0

    private fun enterAnim() {
        // Animates from minus the panel's own height to 0, so the panel starts fully above its
        // laid-out spot. Before layout the height is 0 and nothing would move, which is why
        // initViews posts this call.
        val animator = ObjectAnimator.ofFloat(
            mBinding.linearAnim,
            "translationY",
            -mBinding.linearAnim.height.toFloat(),
            0f
        )
        animator.duration = DUR_TIME
        animator.start()
    }

    private fun exitAnim() {
        val animator = ObjectAnimator.ofFloat(
            mBinding.linearAnim,
            "translationY",
            0f,
            -mBinding.linearAnim.height.toFloat()
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Dismissal waits for the slide-out to finish; closing before the end would cut
                // the animation off.
                closeSelf()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animator.duration = DUR_TIME
        animator.start()
    }

    override fun genPageName(): String {
        return "时长展示弹窗"
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        ChatStatEventInfo.statUiView(statInfo)
        mBinding.tvMaxTime.text = "对话时长是指和AI朋友对话聊天的时间，存储上限为${maxTime}分钟"
        mBinding.txtLeaveTime.text = talkTime
        mBinding.ivClose.setOnClickListener {
            exitAnim()
        }
        val lp = mBinding.layoutLeaveTime.layoutParams as ConstraintLayout.LayoutParams
        // Subtracts the status-bar height from 48f.getDp(): if that yields 144 and the status bar
        // is 72 px, the margin is 72. toInt drops any fraction, and a status bar taller than the
        // first value gives a negative margin.
        lp.topMargin = (48f.getDp() - BarUtils.getStatusBarHeight()).toInt()
        mBinding.layoutLeaveTime.layoutParams = lp
        // post defers the slide until after the panel is measured, so enterAnim reads its real
        // height.
        mBinding.linearAnim.post {
            enterAnim()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun inflateViewBinding(): DialogChatTimeDesLayoutBinding {
        return DialogChatTimeDesLayoutBinding.inflate(layoutInflater)
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getStyle(): Int {
        return R.style.dg_parent_by_chat_msg_setting
    }

    companion object {
        /**
         * The dialog is not shown here; the caller shows the returned instance.
         */
        fun create(fm: FragmentManager, time: String, maxTime: Int): ChatTimeDesV1Dialog {
            val dialog = ChatTimeDesV1Dialog()
            dialog.fm = fm
            dialog.talkTime = time
            dialog.maxTime = maxTime
            return dialog
        }
    }

}
