/*
 * Task level constants held as compile-time integers.
 */
package cn.elnelix.speak.task

/**
 * 任务等级
 */
object WorkLevel {
    const val LEVEL_BY_996 = 996

    const val LEVEL_BY_997 = 997

    const val LEVEL_BY_998 = 998
}
