/*
 * Error callback for the chat time upload. It logs the message at info level and does nothing
 * else.
 */
package cn.elnelix.speak.widget

import cn.nb.base.bus.LogUtil
import kotlin.Unit

object ChatUploadTimeError : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        LogUtil.i("_Chat_View_","startChatUploadTime_err(),errMsg=${e.message}")
    }
}
