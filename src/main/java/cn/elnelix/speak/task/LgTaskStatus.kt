/*
 * Task outcome states, each with a fixed integer value.
 */
package cn.elnelix.speak.task

//自定义任务状态
enum class LgTaskStatus(val intValue:Int) {
    IDLE(0),//默认初始状态
    SUC(1),//成功后
    FAIL(2)//失败后
}
