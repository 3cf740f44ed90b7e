/*
 * Holds a phrase with its Chinese text and an optional audio URL, filled by Gson from JSON keys.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class C2PhraseInfo(var id: Long = 0,
                       var text: String = "",
                       @SerializedName("zh_text")
                       var zhText: String = "",
                       @SerializedName("audio_url")
                       var audioURL: String? = "",
                       var label: String? = ""){

    companion object {
        fun createTest(): C2PhraseInfo {
            // The positional arguments set id, text and zhText. audioURL and label keep their ""
            // defaults.
            return C2PhraseInfo(11, "think of", "想到")
        }
    }
}
