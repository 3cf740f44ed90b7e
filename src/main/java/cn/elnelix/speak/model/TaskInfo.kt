/*
 * Holds a user's accumulated talk time in seconds; null until set.
 */
package cn.elnelix.speak.model

data class TaskInfo(
    //累计对话时长(秒)
    var user_talk_time: Int? = null,
)
