/*
 * Holds a token, its expiry time and an app key, defaulting to empty or zero.
 */
package cn.elnelix.speak.http.resp

data class RespAudioTokenAli(var token: String = "",
                             var expire_time: Long = 0,
                             var app_key: String = ""

)
