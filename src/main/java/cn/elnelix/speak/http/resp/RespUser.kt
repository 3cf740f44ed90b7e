/*
 * Gson maps the JSON keys expires_time and user_info onto camelCase properties, while the token
 * may stay null.
 */
package cn.elnelix.speak.http.resp

import cn.elnelix.speak.model.UserInfo
import com.google.gson.annotations.SerializedName

data class RespUser(
    var token: String? = null,
    @SerializedName(value = "expires_time")
    var expireTime: Long = 0,
    @SerializedName(value = "user_info")
    var userInfo: UserInfo
)
