/*
 * Response data holding a word and its list of Item entries.
 */
package cn.elnelix.speak.http.resp

data class Edict(
    val item: List<Item>,
    val word: String
)
