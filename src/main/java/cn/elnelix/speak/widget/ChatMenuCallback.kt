/*
 * Joins the voice, text and tip callbacks; a change in keyboard visibility does nothing by
 * default.
 */
package cn.elnelix.speak.widget

interface ChatMenuCallback : ChatInputVoiceCallback, ChatInputTextCallback, ChatTipCallback {
    fun handOnKeyBoardStateChanged(isShow: Boolean) {}
}
