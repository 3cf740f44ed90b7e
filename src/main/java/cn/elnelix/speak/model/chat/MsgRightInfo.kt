/*
 * Holds one message the user sends on the right side of the chat: its text or recognized speech,
 * how it was entered, temporary upload state and the new-word result from the server. The new-word
 * set is stored as a JSON string in newWordText, with its size in newWordCount. The newWordLst
 * property converts between the two with Gson in both directions, so both fields must stay in step
 * for the getter and hasNewWords to see the words. changeState moves the temporary state, and adr
 * joins tmpAtPos with a per-object value into a key.
 */
package cn.elnelix.speak.model.chat

import androidx.annotation.IntRange

import cn.nb.base.utils.MyGsonUtils
import cn.nb.base.utils.StringUtils

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

// 右边用户说的话
data class MsgRightInfo(
    var text: String, // 发送的文本 或者 语音识别的文本
    var tmpFileSavePath: String? = null, // 语音消息的音频文件
    @SerializedName(value = "chat_user_detail_id")
    var msgId: String = "", // 这条消息的现在的 id
    var inputType: Int = 0, // 输入方式 1是键盘，2是语音，3是对话提示
    var durTime: Long = 0, // 如果是语音的话语音的时长

    // 临时的数据
    var tmpState: Int = 0, // 0是初始状态，1是上传了，2是有结果了
    var tmpAtPos: Int = 0, // 外部记录入参时的位置
    var tmpTipMsg: String = "", // 获取的错误异常的提示信息

    // 服务器响应的数据
    var newWordText: String? = null, // json 数组字符串
    var newWordCount: Int = 0, // 替换出来的生词数量，根据这个可以知道需不需要处理结果
    ) : MsgBaseInfo() {

    var newWordLst: Set<String>?
        get() {
            // Returns null when the JSON is absent or the count is zero, so a non-empty JSON with
            // a count of 0 still gives null.
            if (newWordText.isNullOrEmpty() || newWordCount == 0) {
                return null
            }
            val typeToken: TypeToken<Set<String>> = object : TypeToken<Set<String>>() {}
            val kt: Set<String>? = MyGsonUtils.getGson().fromJson(newWordText, typeToken.type)
            return kt
        }
        set(value) {
            // A null or empty set clears both fields; otherwise a set like {"a","b"} becomes its
            // JSON array and a count of 2.
            if (value.isNullOrEmpty()) {
                newWordCount = 0
                newWordText = null
                return
            }
            newWordText = MyGsonUtils.getGson().toJson(value)
            newWordCount = value.size
        }

    override fun itemType(): Int {
        return 2
    }

    override fun msgText(): String {
        return text
    }

    fun changeState(@IntRange(from = 0L, to = 2L) st: Int, tipsMsg: String = "") {
        tmpState = st
        // An empty tip keeps the previous tip message in place.
        if (tipsMsg.isNotEmpty()) {
            tmpTipMsg = tipsMsg
        }
    }

    fun adr(): String {
        // For tmpAtPos 3 the key is "3_" followed by what StringUtils.getObjAddress returns for
        // this object.
        return "${tmpAtPos}_${StringUtils.getObjAddress(this)}"
    }

    fun hasNewWords(): Boolean {
        return getWordsNewCount() > 0
    }

    fun inputTypeText(): String {
        return when (inputType) {
            1 -> {
                "键盘"
            }
            2 -> {
                "语音"
            }
            3 -> {
                "对话提示"
            }
            else -> {
                "$inputType"
            }
        }
    }

    fun isEmpty(): Boolean {
        return tmpState != 0
    }

    // 是键盘的输入
    fun checkInputTypeIsKeyboard(): Boolean {
        return inputType == 1
    }

    // 是语音
    fun checkInputTypeIsAudio(): Boolean {
        return inputType == 2
    }

    // 是提示
    fun checkInputTypeIsTip(): Boolean {
        return inputType == 3
    }

    fun getWordsNewCount() = this.newWordCount

    companion object {
        fun createTest(msg: String, inputType: Int, durTime: Long = 0): MsgRightInfo {
            // Gives each test message a new UUID as msgId; the !! throws if buildUUID returns
            // null.
            return MsgRightInfo(text = msg, msgId = StringUtils.buildUUID()!!, inputType = inputType, durTime = durTime)
        }
    }

}
