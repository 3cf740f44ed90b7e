/*
 * Describes MotionEvent values for log output.
 */
package cn.elnelix.speak.utils

import android.view.MotionEvent

object MotionEventUtils {

    /**
     * The action's name, for example "ACTION_DOWN".
     */
    fun actionText(action: Int): String {
        return MotionEvent.actionToString(action)
    }
}
