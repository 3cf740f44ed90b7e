/*
 * Carries the task list and free talk-time limit from a deserialized response and checks the
 * stored talk time against that limit.
 */
package cn.elnelix.speak.model.chat

import cn.elnelix.speak.utils.MySpUtils

import com.google.gson.annotations.SerializedName

data class ChatTaskInfoLstResp(
    @SerializedName("max_talk_time")
    var maxTalkTime: Int = 0,
    @SerializedName("task_lists")
    var taskInfoLst: List<ChatTaskInfo>? = null,
) {
    /**
     * 检查用户免费时长是否已经达到了上限
     */
    fun checkFreeTimeIsReachedMax(): Boolean {
        if (maxTalkTime <= 0) {
            // 配置为0（无限制）
            return false
        }
        // Reaching the limit exactly already counts as reached.
        return MySpUtils.user.proxyGetTalkTime() >= maxTalkTime
    }
}
