/*
 * Tracks one chat task within the current session: addNum accumulates toward the deserialized
 * totalCount, setReceivedTrue marks the reward claimed, and helpers format progress and reward for
 * a message list item.
 */
package cn.elnelix.speak.model.chat

import com.google.gson.annotations.SerializedName

data class ChatTaskInfo(
    var id: Long = 0,
    var type: Int = 0,
    var name: String = "",
    @SerializedName("condition")
    var totalCount: Int = 0,
    @SerializedName("other_condition")
    var c1: Int = 0,
    var unit: String = "次",
    @SerializedName("reward_time")
    var rewardTime: Int = 0,       // 单位-秒
    /**
     * 用来标明在当次会话中的任务完成情况
     */
    var tmpCurCount: Int = 0,
    var tmpReceived: Int = 0,
) : MsgBaseInfo() {

    fun addNum(num: Int): Boolean {
        // The count is uncapped and may pass totalCount.
        tmpCurCount += num
        return isFinished
    }

    val isFinished: Boolean get() {
        return tmpCurCount >= totalCount
    }

    val isReceived: Boolean get() {
        return tmpReceived == 1
    }

    override fun msgText(): String {
        return name
    }

    fun progressText(): String {
        // A totalCount of 0 or 1, or the T5_USED_FA_YIN task, shows no progress; otherwise 2 of 5
        // shows "(2/5)".
        if (totalCount <= 1 || type == ChatTaskType.T5_USED_FA_YIN.type) {
            return ""
        }
        return "($tmpCurCount/$totalCount)"
    }

    fun rewardText(): String {
        // Integer division drops leftover seconds, so 90 becomes "1分钟".
        return "${rewardTime / 60}分钟"
    }

    fun setReceivedTrue() {
        tmpReceived = 1
    }

    override fun itemType(): Int {
        return 3
    }

    fun typeText(): String {
        return ChatTaskType.valueOfByInt(type).name
    }
}
