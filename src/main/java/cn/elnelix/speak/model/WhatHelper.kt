/*
 * Gives each message code a distinct integer when the object first loads, by incrementing a shared
 * counter. The constants therefore run from 101 to 106 in declaration order, and inserting a new
 * one shifts every value after it.
 */
package cn.elnelix.speak.model

import java.util.concurrent.atomic.AtomicInteger

/**
 * 消息what值，从101开始递增
 */
object WhatHelper {
    private val num = AtomicInteger(100)

    /**
     * 500毫秒轮询的
     */
    val WHAT_TIME_LOOP_MILLIS_500 = num.incrementAndGet()

    /**
     * 关闭所有的activity
     */
    val WHAT_CLOSE_ALL_ACTIVITY = num.incrementAndGet()

    /**
     * 聊天设置变化了
     */
    val WHAT_CHAT_SETTING_CHANGED = num.incrementAndGet()

    /**
     * 做任务报告积分了
     */
    val WHAT_CHAT_TASK_REPORT_SCORE = num.incrementAndGet()

    /**
     * 上线/断网了
     */
    val WHAT_ON_OFF_LINE = num.incrementAndGet()

    /**
     * 收到奖励了
     */
    val WHAT_REWARD_RECEIVED = num.incrementAndGet()

}
