/*
 * Callbacks for the voice input stages: prepare, cancel and send.
 */
package cn.elnelix.speak.widget

interface ChatInputVoiceCallback {
    fun handOnVoicePrepare()

    fun handOnVoiceCancel()

    fun handOnVoiceSend()
}
