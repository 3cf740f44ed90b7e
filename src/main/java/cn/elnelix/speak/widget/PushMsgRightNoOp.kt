/*
 * Stateless singleton callback that takes no arguments and does nothing.
 */
package cn.elnelix.speak.widget

object PushMsgRightNoOp:(()->Unit) {
    override fun invoke() {
    }
}
