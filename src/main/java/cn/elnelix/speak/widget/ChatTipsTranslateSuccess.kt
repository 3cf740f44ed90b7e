/*
 * Success callback for the tips translation: it logs the chat id and text, then puts the text into
 * mTipsZhTv.
 */
package cn.elnelix.speak.widget

import cn.nb.base.bus.LogUtil
import kotlin.Unit

class ChatTipsTranslateSuccess(private val chatId: Long, private val chatView: ChatView) :
    Function1<String?, Unit> {
    override fun invoke(zhText: String?) {
        LogUtil.i("_Chat_View_","startChatTipsTranslate_suc(),chatId=$chatId,zhText=$zhText")
        // zhText may be null and is assigned unchanged.
        chatView.mTipsZhTv.text=zhText
    }
}
