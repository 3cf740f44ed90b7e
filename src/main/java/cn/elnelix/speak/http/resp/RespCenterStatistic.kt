/*
 * Groups three integer counters (talk time, finished tasks, words), each defaulting to zero.
 */
package cn.elnelix.speak.http.resp

data class RespCenterStatistic(var talk_time: Int = 0,
                               var over_task_number: Int = 0,
                               var word_number: Int = 0

)
