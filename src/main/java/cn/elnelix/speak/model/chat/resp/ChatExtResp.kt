/*
 * Holds Gson-parsed chat text plus talk time, read from JSON key user_talk_time.
 */
package cn.elnelix.speak.model.chat.resp

import com.google.gson.annotations.SerializedName

data class ChatExtResp(
    var text: String? = null,
    @SerializedName("user_talk_time")
    var talkTime: Long = 0L
)
