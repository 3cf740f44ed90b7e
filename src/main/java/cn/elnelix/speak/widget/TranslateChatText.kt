/*
 * Suspends on HttpService.translateText for one chat message and always passes 1 as the last
 * argument.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.resp.ChatExtResp

suspend fun translateChatText(chatId: Long, msgId: String, text: String): ChatExtResp? {
    return HttpService.translateText(chatId, msgId, text, 1)
}
