/*
 * Fetches the chat task list on the IO dispatcher, suspending the caller until the server call
 * returns.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取对话列表，IO
 */
suspend fun loadChatTaskOnIo(): ChatTaskInfoLstResp = withContext(Dispatchers.IO) {
    HttpService.loadChatTask()
}
