/*
 * Holds one teacher entry that Gson parses from JSON. Annotated fields map snake_case keys such as
 * text_color onto camelCase properties, and the others are matched by their own names.
 */
package cn.elnelix.speak.model.response

import cn.elnelix.speak.v1.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class TeacherResponse(
    var id: Long = 0,
    var background_url: String? = null,
    var avatar: String? = null,
    var image_url: String? = null,
    var name: String? = null,
    var introduction: String? = null,
    var label: String? = null,
    var address: String? = null,
    var call: String? = null,
    @SerializedName("text_color")
    var colorName: String = "#7F5700",
    @SerializedName("label_color")
    var colorLabel: String = "#DFBE28",
    @SerializedName("chat_time")
    var chatTime: Int = 0,
    var timbre: String? = null,
    @SerializedName("chat_url")
    var chatUrl: String? = null,
    @SerializedName("timbre_obj")
    var timbreObj: TimbreObj? = null,
    var showAvatar: Boolean = false,
) : ApiResponse<Any>()
