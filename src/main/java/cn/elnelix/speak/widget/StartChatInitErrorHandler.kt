/*
 * On a failed chat start, logs and toasts the error, marks the left message as failed with the
 * error text, and redraws that message's row.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil

/**
 * chatView.startChatInit()
 */
class StartChatInitErrorHandler(private val msgLeftInfo: MsgLeftInfo, private val view: ChatView) : (Exception) -> Unit {
    override fun invoke(msg: Exception) {
        LogUtil.e("_Chat_View_", "startChatInit_err(),errMsg=${msg.message}")
        MyToastUtils.showFailToast(msg.message.toString())
        // 2: 失败状态
        msgLeftInfo.changeState(2, msg.message ?: "")
        // tmpAtPos is used as the adapter row to redraw.
        view.mAdapter.notifyItemChanged(msgLeftInfo.tmpAtPos)
    }
}
