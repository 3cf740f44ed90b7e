/*
 * One recognized text with its integer confidence; defaults are 0 and empty text.
 */
package cn.elnelix.speak.model.chat

data class AsrResult(
    val confidence: Int = 0,
    val text: String? = ""
)
