/*
 * Receives a chat time value as a count of seconds.
 */
package cn.elnelix.speak.widget

interface ChatTimeListener {
    fun onChatTimeChanged(seconds:Long)
}
