/*
 * Suspends on HttpService.stopChat, sending the chat id and chat time.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.resp.ChatExtResp

suspend fun stopChatUpload(chatId: Long, chatTime: Long): ChatExtResp? {
    return HttpService.stopChat(chatId, chatTime)
}
