/*
 * Gson-mapped record pairing oldText and newText from the snake_case JSON keys, with pos and type
 * defaulting to zero.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class R1YuFaErrorInfo(
    var pos: Int = 0,
    @SerializedName("old_text")
    var oldText: String = "",
    @SerializedName("new_text")
    var newText: String = "",
    var type: Int = 0
)
