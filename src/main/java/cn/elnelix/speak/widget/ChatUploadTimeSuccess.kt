/*
 * Success callback for the chat time upload: it logs the returned talkTime and passes it to the
 * user settings. A null result is only logged.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import kotlin.Unit

object ChatUploadTimeSuccess : Function1<ChatExtResp?, Unit> {
    override fun invoke(result: ChatExtResp?) {
        LogUtil.i("_Chat_View_","startChatUploadTime_suc(),result.talkTime=${result?.talkTime}")
        if (result != null) {
            // talkTime is converted with toInt before it is handed to proxySetTalkTime.
            MySpUtils.user.proxySetTalkTime(result.talkTime.toInt(), "结束对话")
        }
    }
}
