/*
 * Holds a sentence with its Chinese text and an optional audio URL, matching the phrase shape
 * field for field.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class C3SentenceInfo(var id: Long = 0,
                          var text: String = "",
                          @SerializedName("zh_text")
                          var zhText: String = "",
                          @SerializedName("audio_url")
                          var audioURL: String? = "",
                          var label: String? = ""){

    companion object {
        fun createTest(): C3SentenceInfo {
            // Builds a fixed sample: id 12 plus the English and Chinese text. audioURL and label
            // stay "".
            return C3SentenceInfo(12, "I have a very good friend", "我有一个很好的朋友")
        }
    }
}
