/*
 * Pairs a language string with a nested WordResult object.
 */
package cn.elnelix.speak.http.resp

data class RespWords(
    val lang: String,
    val word_result: WordResult
)
