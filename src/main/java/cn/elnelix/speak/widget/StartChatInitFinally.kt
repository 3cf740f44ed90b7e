/*
 * Empty final step given to the chat start request, where no action is wanted after it.
 */
package cn.elnelix.speak.widget

/**
 * chatView.startChatInit()
 */
object StartChatInitFinally : () -> Unit {
    override fun invoke() {

    }
}
