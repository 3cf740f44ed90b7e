/*
 * Suspending request that fetches the AI's left-side reply for the given right message, chat id
 * and chat time, returning HttpService's nullable result.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.MsgLeftPullResp
import cn.elnelix.speak.model.chat.MsgRightInfo

/**
 * chatView.startChatPullMsgLeftInfo()
 * 获取左侧AI回复内容
 */
suspend fun pullMsgLeftRequest(chatId: Long, chatTime: Long, msgRightInfo: MsgRightInfo): MsgLeftPullResp? {
    return HttpService.pullChatMsgLeft(chatId, chatTime, msgRightInfo)
}
