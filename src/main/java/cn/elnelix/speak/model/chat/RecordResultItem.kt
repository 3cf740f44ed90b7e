/*
 * Holds a request id, result text and word count, each with a default.
 */
package cn.elnelix.speak.model.chat

data class RecordResultItem(
    var RequestId: String? = "",
    var Result: String? = "",
    var WordSize: Int = 0
)
