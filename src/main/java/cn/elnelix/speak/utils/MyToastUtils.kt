/*
 * Shows short toasts from any thread (they are posted to the main thread). The info, fail and
 * success variants name the kind of message at the call site; all show the plain text. A null or
 * empty message shows nothing.
 */
package cn.elnelix.speak.utils

import android.widget.Toast
import cn.elnelix.speak.core.AppConstants
import com.blankj.utilcode.util.ThreadUtils

object MyToastUtils {

    fun showToast(msg: String?) {
        show(msg)
    }

    fun showInfoToast(msg: String?) {
        show(msg)
    }

    fun showFailToast(msg: String?) {
        show(msg)
    }

    fun showSucToast(msg: String?) {
        show(msg)
    }

    private fun show(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        ThreadUtils.runOnUiThread {
            Toast.makeText(AppConstants.context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
