/*
 * Splits a word's tag strings into two separate lists, core and other.
 */
package cn.elnelix.speak.http.resp

data class Tags(
    val core: List<String>,
    val other: List<String>
)
