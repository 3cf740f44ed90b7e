/*
 * On a failed reward claim, shows the exception message in a toast and logs it; a null message
 * appears as the text null.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil

/**
 * chatView.handOnChildClickByReceivedReward()
 */
object RewardErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        MyToastUtils.showToast("领取失败：${e.message}")
        LogUtil.e("_Chat_View_", "handOnClickByReceivedReward_err(),errMsg=" + e.message)
    }
}
