/*
 * Handles a failed message pull: toasts and logs the error, sets the message to state 2 with a
 * reason, then redraws its row through the chat view's adapter.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.ServerTipException
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil

/**
 * 拉取客户端消息，失败发生的回调
 */
class PullMsgLeftInfoFailed(
    private val msgLeftInfo: MsgLeftInfo,
    private val view: ChatView,
) : ((Exception) -> Unit) {
    override fun invoke(err: Exception) {
        MyToastUtils.showToast("拉取失败：" + err.message)
        LogUtil.e("_Chat_View_", "handOnChatMsgLeftPullFail(),errMsg=" + err.message)
        msgLeftInfo.apply {
            // 状态 2：拉取失败
            changeState(
                2,
                when (err) {
                    is ServerTipException -> {
                        // Server tips keep their own text; other errors get fixed text; null
                        // becomes empty.
                        err.message
                    }

                    else -> {
                        "opps，人太多啦，"
                    }
                } ?: ""
            )
            view.mAdapter.notifyItemChanged(tmpAtPos)
        }
    }

}
