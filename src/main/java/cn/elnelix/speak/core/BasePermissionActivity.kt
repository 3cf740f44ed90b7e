/*
 * Activity base that asks for Android runtime permissions. checkHasPerArray tells whether every
 * permission of an array is already granted. showAskDialogByPerArray first explains the need in a
 * PubSwitchDialog; its OK button starts the system request with the given request code, and
 * onRequestPermissionsResult passes the permissions the user granted to onPermissionsGranted,
 * which subclasses override to continue.
 */
package cn.elnelix.speak.core

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.elnelix.speak.dialog.PubSwitchDialog
import cn.elnelix.speak.fg.DisplayParams
import cn.nb.base.core.BaseActivity

abstract class BasePermissionActivity : BaseActivity() {

    //是否已获得全部权限
    fun checkHasPerArray(perms: Array<String>): Boolean {
        return perms.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 先弹窗说明，用户同意后再向系统申请权限
     */
    fun showAskDialogByPerArray(requestCode: Int, perms: Array<String>, text: String) {
        val params = DisplayParams(text)
        params.btnOkText = "去授权"
        params.btnCancelText = "取消"
        val dialog = PubSwitchDialog.create(supportFragmentManager, params)
        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(btnType: ButtonType, result: Bundle) {
                // Only the OK button (BTN_TOP) asks the system; either button closes the dialog.
                if (btnType == ButtonType.BTN_TOP) {
                    ActivityCompat.requestPermissions(this@BasePermissionActivity, perms, requestCode)
                }
                dialog.closeSelf()
            }
        }
        dialog.startShow()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
        }.toMutableList()
        if (granted.isNotEmpty()) {
            onPermissionsGranted(requestCode, granted)
        }
    }

    //已获得的权限，子类按 requestCode 处理
    open fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }
}
