/*
 * Success callback for translating one message: it saves the translated text on the message info,
 * refreshes that list row, then checks for a translate chat task.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.ChatTaskType
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.nb.base.bus.LogUtil
import kotlin.Unit

class ChatTranslateSuccess(
    private val msgLeftInfo: MsgLeftInfo,
    private val chatId: Long,
    private val chatView: ChatView,
    private val pos: Int
) : Function1<ChatExtResp?, Unit> {

    override fun invoke(resp: ChatExtResp?) {
        // A null response or null text becomes an empty string, so zhText is never set to null
        // here.
        msgLeftInfo.zhText = resp?.text ?: ""
        LogUtil.i("_Chat_View_","startChatTranslate_suc(),chatId=$chatId,text=${msgLeftInfo.zhText}")
        // Runs after zhText is set, so the row shows the new text when it is rebound.
        chatView.mAdapter.notifyItemChanged(pos)
        chatView.checkAddChatTaskByType1to6(ChatTaskType.T2_TRANSLATE, "翻译")
    }

}
