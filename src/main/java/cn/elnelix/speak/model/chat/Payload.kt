/*
 * Pairs a duration, zero by default, with an optional result string, null by default.
 */
package cn.elnelix.speak.model.chat

data class Payload(
    val duration: Long = 0,
    val result: String? = null
)
