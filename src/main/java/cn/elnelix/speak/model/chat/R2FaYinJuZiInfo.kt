package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

//发音评测后句子级得分信息
data class R2FaYinJuZiInfo(
    var content: String? = "",//句子
    @SerializedName("word") var wordLst: List<R2FaYinWordInfo>? = null,//单词级得分信息
    var status: Int = 2,
)
