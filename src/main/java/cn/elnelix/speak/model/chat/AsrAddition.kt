/*
 * Extra details of a recognition reply; every field is a nullable string.
 */
package cn.elnelix.speak.model.chat

data class AsrAddition(
    val duration: String? = "",
    val logid: String? = "",
    val split_time: String? = null
)
