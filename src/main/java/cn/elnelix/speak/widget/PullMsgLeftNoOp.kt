/*
 * Stateless singleton callback that takes no arguments and does nothing.
 */
package cn.elnelix.speak.widget

object PullMsgLeftNoOp:(()->Unit) {
    override fun invoke() {
    }
}
