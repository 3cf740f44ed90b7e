/*
 * Holds a daily task's status, talk time and total talk time, all defaulting to zero.
 */
package cn.elnelix.speak.model.response

data class DayTask(
    var status: Int = 0,
    var talk_time: Int = 0,
    var max_talk_time: Int = 0 //总时间
)
