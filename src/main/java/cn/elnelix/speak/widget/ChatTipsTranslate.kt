/*
 * Requests the server's translation of a text; a null result becomes empty.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService

/**
 * 翻译句子
 */
suspend fun chatTipsTranslate(chatId:Long,msgId:String,text:String):String {
    return HttpService.translateText(chatId,msgId,text,type = 2).text?:""
}
