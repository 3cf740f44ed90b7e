package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

/**
 * 聊天 气泡，对方回复 拉取接口对象
 * */
data class MsgLeftPullResp(
    //消息id，用于唯一标识 文本气泡
    @SerializedName("chat_ai_detail_id")
    var leftMsgId: String = "",
    var content:String = "",
)
