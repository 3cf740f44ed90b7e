/*
 * Loads the token and the chat list concurrently, returning the list only after both complete.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 读取对话列表，Async
 */
suspend fun CoroutineScope.loadChatTaskLst(): ChatTaskInfoLstResp {
    val deferredAudioToken = async { loadAliTokenOnIo() }
    val deferredChatList = async { loadChatTaskOnIo() }

    // 先等待AudioToken完成，再取对话列表
    deferredAudioToken.await()

    // The token value itself is discarded.
    return deferredChatList.await()
}
