/*
 * Holds text and zhText, the latter read from JSON key zh_text; itemType always returns 3.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class TopicGuideInfo(

    var text : String,
    @SerializedName("zh_text") var zhText : String
): HtItemType{
    override fun itemType(): Int = 3
}
