/*
 * Holds one group's translations together with its example sentences and similar words.
 */
package cn.elnelix.speak.http.resp

data class TrGroup(
    val example: List<String>,
    val similar_word: List<String>,
    val tr: List<String>
)
