/*
 * Listener a SuperDialog reports to: onDisplayed once its views are set up, onBtnClick when one of
 * its buttons is tapped (with the dialog's result bundle), and onDismissed when its view is
 * destroyed. Every method has an empty default, so a listener overrides only what it needs.
 */
package cn.elnelix.speak.core

import android.os.Bundle

interface OnDialogStateChangeListener {

    fun onDisplayed() {}

    fun onBtnClick(btnType: ButtonType, result: Bundle) {}

    fun onDismissed(result: Bundle) {}

    /**
     * Which dialog button was tapped; each dialog documents the values it reports.
     */
    enum class ButtonType {
        OK,
        CANCEL,
        BTN_1,
        BTN_2,
        ONLY_SCAN,
        BTN_BOTTOM,
        BTN_TOP
    }
}
