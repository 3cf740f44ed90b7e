/*
 * Response data made of four string lists, one for each word field.
 */
package cn.elnelix.speak.http.resp

data class Exchange(
    val word_done: List<String>,
    val word_ing: List<String>,
    val word_past: List<String>,
    val word_third: List<String>
)
