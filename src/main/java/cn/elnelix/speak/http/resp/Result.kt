/*
 * Holds from and to values plus a list of TransResult entries.
 */
package cn.elnelix.speak.http.resp

data class Result(
    val from: String,
    val to: String,
    val trans_result: List<TransResult>
)
