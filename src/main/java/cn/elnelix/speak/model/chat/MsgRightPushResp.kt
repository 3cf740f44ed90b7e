/*
 * Server reply to a sent user message, carrying the set of new words.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class MsgRightPushResp(
    // 新生词集合
    @SerializedName(value = "new_word")
    var newWordLst: Set<String>? = null,
)
