/*
 * Empty callback given to chat start where no action is wanted.
 */
package cn.elnelix.speak.widget

/**
 * chatView.startChatInit()
 */
object StartChatInitNoop6 : () -> Unit {
    override fun invoke() {

    }
}
