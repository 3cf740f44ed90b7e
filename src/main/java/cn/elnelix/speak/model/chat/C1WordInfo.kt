/*
 * Holds one word entry with its spelling, two phonetic texts (apa and bpa), an audio URL for each,
 * and a list of meaning strings. Gson fills it from JSON, taking the snake_case keys named in the
 * annotations. Fields without an annotation, such as id and label, use their own names as keys.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class C1WordInfo(var id: Long = 0,
                      @SerializedName("word_text")
                      var wordText: String = "",
                      @SerializedName("apa_text")
                      var apaText: String = "",
                      @SerializedName("apa_audio_url")
                      var apaAudioURL: String = "",
                      @SerializedName("bpa_text")
                      var bpaText: String = "",
                      @SerializedName("bpa_audio_url")
                      var bpaAudioURL: String = "",
                      @SerializedName("word_attr_list")
                      var wordAttr: MutableList<String> = ArrayList(),
                      var label: String? = ""){

    companion object {
        /**
         * Builds a fixed sample word with id 11 and two meaning strings. Both audio URLs stay
         * empty and label stays "".
         */
        fun createTest(): C1WordInfo{
            return C1WordInfo(
                    id = 11,
                    wordText = "abandon",
                    apaText = "美[əbændən]",
                    bpaText = "英[əˈbændən]",
                    wordAttr = listOf("vt.放弃(信念);(不顾责任、义务等)离弃，遗弃，抛弃;(不得已而)舍弃，丢弃，离开;停止(支持或帮助);中止;陷入，沉湎于（某种情感）;",
                    "n.放任;放纵;").toMutableList())
        }
    }
}
