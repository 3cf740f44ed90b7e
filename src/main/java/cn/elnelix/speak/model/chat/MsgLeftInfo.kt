/*
 * Models a left-side chat bubble, which is either a normal message or a temporary placeholder
 * marked by a nonzero tmpState. Gson fills msgId from the chat_ai_detail_id key. The factories
 * build each kind, changeState moves a bubble between states 0 to 2, and isEmpty reports whether
 * the bubble is still temporary.
 */
package cn.elnelix.speak.model.chat

import androidx.annotation.IntRange
import cn.nb.base.utils.StringUtils
import com.google.gson.annotations.SerializedName

/*
 * 聊天 气泡，左侧 Ai说
 * */
data class MsgLeftInfo(
    // ---- 正常场景 ----
    // 显示文本
    var text:String = "",
    // 消息id，用于唯一标识 文本气泡，特别注意：服务端返回的对象字段为：chat_ai_detail_id
    @SerializedName("chat_ai_detail_id")
    var msgId:String = "",
    // 翻译文本
    var zhText:String?= null,
    // 当前气泡 自动翻译次数
    var autoTransCount:Int = 0,
    // 当前气泡 自动播放次数
    var autoPlayCount: Int = 0,

    // 是否需要自动播放
    var needAutoPlay: Boolean = true,

    // ---- 临时场景 默认0 ----
    // 临时状态，取值 0~2
    @IntRange(from = 0, to = 2)
    var tmpState: Int = 0,
    // 段落在对话数组中位置
    var tmpAtPos: Int = 0,
    // 提示语
    var tmpTipMsg: String = ""
) : MsgBaseInfo() {

    /**
     * createMsg collapses runs of newlines before trimming, so "a\n\n\nb" becomes "a\nb"; the !!
     * throws if replaceTrim yields null.
     */
    companion object{

        /*
        * 创建左侧聊天对象 MsgLeftInfo
        *
        * 主要是替换连续的空行为1个空行，处理trim空内容
        * */
        fun createMsg(text:String, msgId: String): MsgLeftInfo {
            // 将连续多个换行替换为1个换行
            val newText = text.replace("\n{2,}".toRegex(), "\n")
            // 去掉多余空格空行
            return MsgLeftInfo(text = StringUtils.replaceTrim(newText)!!, msgId = msgId )
        }

        /*
        * 创建左侧聊天临时对象 MsgLeftInfo
        *
        * */
        fun createTempMsg(tipMsg: String): MsgLeftInfo {
            // A placeholder keeps empty text and msgId and starts in state 1.
            return MsgLeftInfo(tmpState = 1, tmpAtPos = 0, tmpTipMsg = tipMsg )
        }
    }

    /*
    * 修改状态
    * */
    fun changeState(@IntRange(from = 0, to = 2) st: Int, tipsMsg:String = "") {
        tmpState = st
        // An empty tipsMsg keeps the previous tip text.
        if(tipsMsg.isNotEmpty()){
            tmpTipMsg = tipsMsg
        }
    }

    /*
    * 判断是否处于临时状态（tmpState 不为0）
    * */
    fun isEmpty() = (tmpState != 0)

    override fun msgText(): String = text
    /**
     * Always returns MSG_TYPE_LEFT, even for placeholders.
     */
    override fun itemType(): Int = MsgInfo.MSG_TYPE_LEFT
}
