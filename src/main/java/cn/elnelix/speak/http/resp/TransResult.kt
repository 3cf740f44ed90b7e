/*
 * Pairs source and destination text, each with its own tts string, plus dict.
 */
package cn.elnelix.speak.http.resp

data class TransResult(
    val dict: String,
    val dst: String,
    val dst_tts: String,
    val src: String,
    val src_tts: String
)
