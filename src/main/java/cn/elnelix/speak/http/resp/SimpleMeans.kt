/*
 * Immutable record grouping a word's name, meanings, phonetic symbols, tags and origin.
 */
package cn.elnelix.speak.http.resp

data class SimpleMeans(
    val exchange: Exchange,
    val from: String,
    val symbols: List<Symbol>,
    val tags: Tags,
    val word_means: List<String>,
    val word_name: String
)
