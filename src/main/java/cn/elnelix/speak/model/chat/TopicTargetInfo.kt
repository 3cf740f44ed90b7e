/*
 * Topic target with English and Chinese text; Gson reads the Chinese from zh_text.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

/** 话题 target info */
data class TopicTargetInfo(
    var text: String, // 英文
    @SerializedName("zh_text")
    var zhText: String // 中文
) : HtItemType {
    override fun itemType(): Int {
        return 2
    }
}
