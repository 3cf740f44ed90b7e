package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.model.chat.MsgRightPushResp

/**
 * 通知服务器，记录本次对话（发送点）
 */
suspend fun pushChatMsgRight(
    chatId: Long,
    chatTime: Long,
    msgRightInfo: MsgRightInfo,
): MsgRightPushResp = HttpService.pushChatMsgRight(
    chatId = chatId,
    chatTime = chatTime,
    msgInfo = msgRightInfo,
)
