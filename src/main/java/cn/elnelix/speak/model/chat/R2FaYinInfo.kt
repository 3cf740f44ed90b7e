/*
 * Holds assessment scores that Gson fills from snake_case keys as strings, and converts them to
 * numbers on demand. Each helper returns zero for a null or empty string and otherwise parses the
 * string as a float.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

//每次发音评测后的结果
data class R2FaYinInfo(
    @SerializedName("accuracy_score") var scoreByAccuracy: String? = "",
    @SerializedName("fluency_score") var scoreByFluency: String? = "",
    @SerializedName("integrity_score") var scoreByIntegrity: String? = "",
    @SerializedName("standard_score") var scoreByStandard: String? = "",
    @SerializedName("total_score") var scoreByTotal: String? = "",
    @SerializedName("sentence") var sentenceLst: List<R2FaYinJuZiInfo>? = null,//句子级得分信息
    var status: Int = 2,
) {
    fun scoreByAccuracyNum(): Int {
        // A value like "87.6" becomes 87 because toInt truncates toward zero; a non-numeric string
        // throws NumberFormatException.
        return if (scoreByAccuracy.isNullOrEmpty()) 0 else scoreByAccuracy!!.toFloat().toInt()
    }

    fun scoreByFluencyNum(): Int {
        return if (scoreByFluency.isNullOrEmpty()) 0 else scoreByFluency!!.toFloat().toInt()
    }

    fun scoreByIntegrityNum(): Int {
        return if (scoreByIntegrity.isNullOrEmpty()) 0 else scoreByIntegrity!!.toFloat().toInt()
    }

    fun scoreByStandardNum(): Int {
        return if (scoreByStandard.isNullOrEmpty()) 0 else scoreByStandard!!.toFloat().toInt()
    }

    /**
     * Unlike the other helpers, the total keeps its fraction, so "87.6" stays 87.6f.
     */
    fun scoreByTotalNum(): Float {
        return if (scoreByTotal.isNullOrEmpty()) 0f else scoreByTotal!!.toFloat()
    }
}
