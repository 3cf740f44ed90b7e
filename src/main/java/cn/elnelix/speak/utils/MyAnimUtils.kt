/*
 * Small helpers for view animations.
 */
package cn.elnelix.speak.utils

import android.animation.LayoutTransition
import android.view.ViewGroup

object MyAnimUtils {

    /**
     * Animates the group's children appearing and disappearing and the group's own size changes.
     */
    fun applyLayoutTransition(vg: ViewGroup) {
        vg.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }
}
