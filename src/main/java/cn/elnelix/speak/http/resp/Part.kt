/*
 * Pairs a list of meaning strings with an optional, nullable part label.
 */
package cn.elnelix.speak.http.resp

data class Part(
    val means: List<String>,
    val part: String?
)
