/*
 * Holds a grammar-check result for a source sentence and renders it either as corrected plain text
 * or as colored spans on a TextView. A status of 0 or 2 counts as having errors; any other status
 * uses the source text unchanged. Both renderers split srcText into words, index the errLst
 * entries by word position, and rebuild the sentence word by word with single spaces between
 * words.
 */
package cn.elnelix.speak.model.chat

import android.graphics.Color
import android.widget.TextView

import cn.nb.base.utils.StringUtils

import com.blankj.utilcode.util.SpanUtils
import com.google.gson.annotations.SerializedName

data class R1YuFaCheckResp(
    // 原始文本
    var srcText: String = "",

    // 语法检查之后的文本
    @SerializedName(value = "text")
    var rightText: String? = "",

    // 检查之后的状态
    var status: Int = 0,

    // 错误项目 不再使用
    @Deprecated("废弃")
    @SerializedName(value = "error_detail")
    var errLst: List<R1YuFaErrorInfo>? = null,
) {

    // 是否有错误项目
    fun hasError(): Boolean {
        return status == 2 || status == 0
    }

    fun buildRightText(): String {
        if (!hasError()) {
            return srcText
        }
        val tmpMap = mutableMapOf<Int, R1YuFaErrorInfo>()
        // A later entry with the same pos replaces an earlier one.
        errLst?.forEach { tmpMap[it.pos] = it }
        val build = StringBuilder()
        val originList = StringUtils.spiltWords(srcText)
        for (i in 0 until originList.size) {
            val s = originList[i]
            if (tmpMap.containsKey(i)) {
                val errInfo = tmpMap[i] ?: continue
                build.append(errInfo.newText)
            } else {
                build.append(s)
            }
            if (i != originList.size - 1) {
                build.append(" ")
            }
        }
        return build.toString()
    }

    fun setWrongTextWithTv(tv: TextView) {
        if (!hasError()) {
            tv.text = srcText
            return
        }
        val tmpMap = mutableMapOf<Int, R1YuFaErrorInfo>()
        errLst?.forEach { tmpMap[it.pos] = it }
        val spanUtils = SpanUtils.with(tv)
        val originList = StringUtils.spiltWords(srcText)
        for (i in 0 until originList.size) {
            val s = originList[i]
            if (tmpMap.containsKey(i)) {
                val errInfo = tmpMap[i] ?: continue
                spanUtils.append(errInfo.oldText)
                // Words with an error entry keep their old text and get the error color; all other
                // words get the normal color.
                spanUtils.setForegroundColor(Color.parseColor("#F66887"))
            } else {
                spanUtils.append(s)
                spanUtils.setForegroundColor(Color.parseColor("#353C46"))
            }
            if (i != originList.size - 1) {
                spanUtils.append(" ")
            }
        }
        // create applies the built spans to the TextView that was passed to SpanUtils.with.
        spanUtils.create()
    }

}
