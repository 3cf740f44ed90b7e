/*
 * Carries an optional ad channel and a status flag that defaults to true.
 */
package cn.elnelix.speak.http.resp

data class RespAdActive(var ad_channel: String? = null, val status: Boolean = true)
