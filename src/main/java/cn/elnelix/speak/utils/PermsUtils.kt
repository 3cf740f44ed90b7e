/*
 * Checks runtime permissions the app needs.
 */
package cn.elnelix.speak.utils

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils

object PermsUtils {

    /**
     * True when microphone recording is granted.
     */
    fun checkHasAudioPerms(): Boolean {
        return PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
    }
}
