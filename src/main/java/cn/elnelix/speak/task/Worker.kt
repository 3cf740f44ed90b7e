/*
 * Base for queued work: ordering puts higher priorityLevel first, and getType defaults to 0, which
 * WorkManager holds back while a dialog is showing.
 */
package cn.elnelix.speak.task

import android.content.Context
import cn.elnelix.speak.kt.KtHttpRequest

abstract class Worker : Comparable<Worker>, KtHttpRequest {

    // 优先级高的排在前面
    override fun compareTo(other: Worker): Int {
        val otherLevel = other.priorityLevel
        val selfLevel = this.priorityLevel
        if (selfLevel < otherLevel) return 1
        if (selfLevel > otherLevel) return -1
        return 0
    }

    abstract fun startWork(ctx: Context)
    abstract val priorityLevel: Int
    open fun getType(): Int = 0
}
