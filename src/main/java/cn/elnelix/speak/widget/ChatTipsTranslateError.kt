/*
 * Error callback for the tips translation that only logs the exception message and leaves the view
 * unchanged.
 */
package cn.elnelix.speak.widget

import cn.nb.base.bus.LogUtil
import kotlin.Unit

object ChatTipsTranslateError : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        LogUtil.e("_Chat_View_","startChatTipsTranslate_err(),errMsg=${e.message}")
    }
}
