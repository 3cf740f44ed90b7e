/*
 * Requests a hint for a message; a null reply text becomes empty.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService

/**
 * 提示语句
 */
suspend fun chatTips(chatId:Long,msgId:String,msgText:String): String {
    return HttpService.chatHint(chatId,msgId,msgText).text?:""
}
