/*
 * Callbacks for preparing and cancelling the tip.
 */
package cn.elnelix.speak.widget

interface ChatTipCallback {
    fun handOnTipPrepare()
    fun handOnTipCancel()
}
