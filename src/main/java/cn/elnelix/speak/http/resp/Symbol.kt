/*
 * Holds one pronunciation entry, where ph_am and ph_en may be null but ph_other may not.
 */
package cn.elnelix.speak.http.resp

data class Symbol(
    val parts: List<Part>,
    val ph_am: String?,
    val ph_en: String?,
    val ph_other: String
)
