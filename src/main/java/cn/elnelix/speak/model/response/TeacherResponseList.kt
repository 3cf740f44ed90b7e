/*
 * Pairs the teacher list with a day task; either stays null when absent.
 */
package cn.elnelix.speak.model.response

data class TeacherResponseList(
    var lists: List<TeacherResponse>? = null,
    var day_task: DayTask? = null
)
