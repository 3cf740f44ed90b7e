/*
 * Suspending request that claims a chat task's reward by sending the chat id, the task's id and
 * the task response's temporary chat duration.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.resp.ChatExtResp

/**
 * chatView.handOnChildClickByReceivedReward()
 */
suspend fun receiveReward(chatId: Long, chatTaskInfo: ChatTaskInfo, taskResp: ChatTaskResp): ChatExtResp? {
    // The nullable response is handed back as HttpService returns it.
    return HttpService.receivedReward(chatId, chatTaskInfo.id, taskResp.tmpChatDuration)
}
