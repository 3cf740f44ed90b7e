/*
 * Applies a fetched AI reply to the left message by copying its content and message id, then asks
 * the chat view to update that item.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.MsgLeftPullResp

/**
 * chatView.startChatPullMsgLeftInfo()
 */
class PullMsgLeftHandler(private val msgLeftInfo: MsgLeftInfo, private val view: ChatView) : (MsgLeftPullResp?) -> Unit {
    override fun invoke(resp: MsgLeftPullResp?) {
        // A null response leaves the message unchanged and triggers no update.
        if (resp != null) {
            msgLeftInfo.run {
                text = resp.content
                msgId = resp.leftMsgId
                view.updateItemByMsgLeftInfo(this, "AI_回复")
            }
        }
    }
}
