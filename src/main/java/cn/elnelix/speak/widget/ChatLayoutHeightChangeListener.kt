/*
 * Receives a chat layout's new height after it changes.
 */
package cn.elnelix.speak.widget

interface ChatLayoutHeightChangeListener {
    fun onChatLayoutHeightChanged(newHeight: Int)
}
