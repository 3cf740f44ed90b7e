/*
 * Recognition reply split into a Header and a Payload, both null when absent.
 */
package cn.elnelix.speak.model.chat

data class AsrRecordResultByZFB(
    val header: Header? = null,
    val payload: Payload? = null
)
