/*
 * TestAnimActivity plays property animations on one TextView, targetView, from handlers that
 * receive the clicked View. One handler chains movement, rotation and scaling, another plays a
 * bouncing rotation, and a third moves the view up and down by the clicked view's height. The
 * activity registers as the listener for that vertical move and logs targetView's position before
 * the move and again when it ends, so the two logs can be compared. A click on targetView itself
 * shows a toast.
 */
package cn.elnelix.speak.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActTestAnimBinding
import cn.elnelix.speak.kt.dp
import cn.elnelix.speak.kt.dpInt
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil

class TestAnimActivity : SuperActivityByDefaultActionBar<ActTestAnimBinding>()
    , Animator.AnimatorListener, View.OnClickListener {

    private val targetView by lazy { mBinding.actTestAnimTv }


    /**
     * y equals top plus translationY. scrollY scrolls the view's content and is not changed by
     * translation animations, so only y and translationY move here.
     */
    private fun logAttr() {
        targetView.apply {
            LogUtil.i(TAG, "y=${this.y}" +
                ",top=${this.top}" +
                ",translationY=${this.translationY}" +
                ",scrollY=${this.scrollY}")
        }
    }

    fun handClickByAnimatorSet(v: View) {
        // These five steps run one after another: a full turn, a move down 100dp, a move left
        // 50dp, then a move back up and a move back right, so the view ends where it started.
        val animatorSet1 = AnimatorSet().apply {
            //顺序播放
            playSequentially(
                ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(targetView, "translationY", 0f, 100f.dp),
                ObjectAnimator.ofFloat(targetView, "translationX", 0f, 50f.dpInt * -1f),
                ObjectAnimator.ofFloat(targetView, "translationY", 100f.dp, 0f),
                ObjectAnimator.ofFloat(targetView, "translationX", 50f.dpInt * -1f, 0f)
            )
        }
        // scaleX and scaleY run in parallel from 1 to 2 and back to 1, so the view doubles in size
        // and then returns to normal.
        val animatorSet2 = AnimatorSet().apply {
            //一起playTogether
            playTogether(
                ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 2f, 1f),
                ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 2f, 1f)
            )
        }

        val animatorSet = AnimatorSet().apply {
            // animatorSet2 starts only after animatorSet1 ends. The 2000 ms duration is passed
            // down to every child animation, so the first set takes 5 × 2 s = 10 s, the scaling
            // takes 2 s more, and the whole run takes 12 s.
            play(animatorSet1).before(animatorSet2)
            duration = 2000

            start()
        }
    }

    fun handClickByRotation(v: View) {
        // The view swings to -45° and back; BounceInterpolator makes the value bounce toward the
        // end, and repeatCount 0 means it plays once.
        ObjectAnimator.ofFloat(targetView, "rotation", 0f, -45f, 0f)
            .apply {
                duration = 3000     //动画时长为3s
                repeatCount = 0
                interpolator = BounceInterpolator()
            }.run {
                start()
            }
    }

    fun handClickByTransY(v: View) {
        //属性动画 -> "视图控件属性" 移动
        logAttr()
        // Keyframes are 0, -h, 0, h, 0, where h is the clicked view's height; with h = 120 px the
        // view goes up 120 px, back, down 120 px and back over 2 s.
        ObjectAnimator.ofFloat(targetView, "translationY", 0f,
            (v.height.toFloat() * -1), 0f, (v.height.toFloat() * 1), 0f
        ).apply {
            duration = 2000
            addListener(this@TestAnimActivity)
            start()
        }
    }

    /**
     * The last keyframe is 0, so this log shows translationY back at 0, and y back equal to top.
     */
    override fun onAnimationEnd(animation: Animator) {
        logAttr()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        v?.takeIf { it == targetView }?.apply {
            MyToastUtils.showInfoToast("click")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        abSetTitleTextStr("属性动画")
    }

    override fun inflateBodyViewBinding() = ActTestAnimBinding.inflate(layoutInflater)

    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, TestAnimActivity::class.java)
        }
    }
}
