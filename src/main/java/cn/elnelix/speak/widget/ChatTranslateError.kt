/*
 * Error callback for message translation: it shows a "translation failed" toast and logs the
 * exception message.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import kotlin.Unit

object ChatTranslateError : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        MyToastUtils.showToast("翻译失败~")
        LogUtil.e("_Chat_View_","startTranslate_err(),errMsg=${e.message}")
    }
}
