/*
 * Holds a token and its expiry time, both required with no defaults.
 */
package cn.elnelix.speak.http.resp

data class RespTransToken(val expire_time: Long, val token: String)
