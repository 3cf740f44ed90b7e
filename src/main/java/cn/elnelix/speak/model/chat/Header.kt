/*
 * Message header fields, all nullable, each defaulting to null.
 */
package cn.elnelix.speak.model.chat

data class Header(
    val message_id: String? = null,
    val name: String? = null,
    val namespace: String? = null,
    val status: Int? = null,
    val status_text: String? = null,
    val task_id: String? = null
)
