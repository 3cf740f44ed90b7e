/*
 * Mutable response holder of seven string fields, each of which can be reassigned after parsing.
 */
package cn.elnelix.speak.http.resp

data class OssResp(
    var `accessid`: String,
    var `host`: String,
    var `policy`: String, //oss 相关政策
    var `signature`: String,
    var `callback`: String,
    var `expire`: String,
    var `dir`: String
)
