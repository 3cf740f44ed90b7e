/*
 * Ticks once per second, disabling the code button and showing the seconds left; onFinish
 * re-enables it with its label. It writes into the activity's viewModel and dataBinding.
 */
package cn.elnelix.speak.activity

import android.os.CountDownTimer

class CodeCountDownTimer(
    private val timeAll: Long, private val activity: LoginPhoneActivity
) : CountDownTimer(timeAll, 1000L) {
    override fun onFinish() {
        activity.viewModel.canGetCode.value = true
        activity.dataBinding.loginViewGetCode.isEnabled = true
        activity.dataBinding.loginViewGetCode.text = "获取验证码"

    }

    /**
     * Whole seconds minus whole seconds elapsed, e.g. timeAll 60000 with 45500 ms left gives 60 -
     * 14 = 46s.
     */
    override fun onTick(millisUntilFinished: Long) {
        activity.dataBinding.loginViewGetCode.isEnabled = false
        activity.dataBinding.loginViewGetCode.text =
            "${(timeAll / 1000 - (timeAll - millisUntilFinished) / 1000)}s"
        activity.dataBinding.loginViewGetCode.background = null
        activity.viewModel.canGetCode.value = false
    }
}
