/*
 * Empty pre step given to the chat start request, where no action is wanted before it.
 */
package cn.elnelix.speak.widget

/**
 * chatView.startChatInit()
 */
object StartChatInitPre : () -> Unit {
    override fun invoke() {

    }
}
