/*
 * Wraps a translation result with a log id, error message and error code.
 */
package cn.elnelix.speak.http.resp

data class RespTranslate(
    val log_id: Long,
    val error_msg: String,
    val error_code: Long,
    val result: Result
)
