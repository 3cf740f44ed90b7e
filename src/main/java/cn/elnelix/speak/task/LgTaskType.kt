/*
 * Numeric codes for a task's type: single versus repeat.
 */
package cn.elnelix.speak.task

enum class LgTaskType(val intValue: Int) {
    SINGLE(1),
    REPEAT(2)
}
