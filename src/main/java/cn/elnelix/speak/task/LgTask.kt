/*
 * Runs a request task as a Runnable and records the outcome. run() passes the task's suspend body
 * and its hooks to launchStart, then blocks on a latch until the completion hook fires. It then
 * looks up the stored task record by task name and, on mainScope, updates that record's last run
 * time, run count and status and saves it. For single-mode tasks it also removes the record from
 * LgTaskManager and re-queues it when it failed and may still retry. Subclasses supply onBlock and
 * may override the hooks and the name.
 */
package cn.elnelix.speak.task

import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.model.LgTaskInfo
import cn.elnelix.speak.v1.dao.TaskInfoDao
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.DateUtils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

/** 请求任务抽象基底类
 */
abstract class LgTask : Runnable, KtHttpRequest {

    companion object {
        private const val TAG = "_Lg_Task_"
    }

    /**
     * Final, so subclasses cannot skip the status tracking and record update; they customise
     * behaviour only through the open hooks.
     */
    final override fun run() {
        val startRunTime = System.currentTimeMillis()
        val taskName = buildTaskName()
        LogUtil.i(TAG, "run_1(),====================taskName=[$taskName]====================")

        // Stays IDLE if neither the success nor the failure callback runs before the completion
        // callback.
        var tmpTaskStatus = LgTaskStatus.IDLE

        val latch = CountDownLatch(1)

        launchStart({

            //自定义实现异步内容,并且可以捕获异常
            onBlock()

        }, {

            //成功
            tmpTaskStatus = LgTaskStatus.SUC

            // Hook exceptions are swallowed here and in the other callbacks, so a throwing hook
            // cannot stop the latch from being counted down.
            try {
                // onSuccess gets true only when the result equals true; any other value is passed
                // as false.
                onSuccess(it == true)
            } catch (ignore: Exception) {
            }


        }, {

            //失败
            tmpTaskStatus = LgTaskStatus.FAIL

            try {
                onError(it)
            } catch (ignore: Exception) {
            }

        }, {

            //onBlock()前的钩子
            try {
                onPre()
            } catch (ignore: Exception) {
            }

        }, {

            //执行完毕后的回调,释放等待锁
            try {
                onComplete()
            } catch (ignore: Exception) {
            }
            // Counts down after onComplete, so the status variable is already set when run
            // resumes.
            latch.countDown()

        })

        // Blocks the thread running run() until the completion callback counts down.
        latch.await()

        val oldInfo = TaskInfoDao.get().queryTaskInfoByTaskName(taskName)

        // A task with no stored record under its name is neither updated nor retried.
        if (null == oldInfo) {
            LogUtil.e(TAG, "run_2(),oldInfo is null,usedTime=${System.currentTimeMillis() - startRunTime}毫秒")
            return
        }

        val latch2 = CountDownLatch(1)

        mainScope.launch {

            try {

                oldInfo.apply {
                    lastRunTime = startRunTime
                    alreadyRunCount += 1
                    taskStatus = tmpTaskStatus.intValue
                }.also {
                    TaskInfoDao.get().addOrUpdate(it)
                    //打印任务信息
                    val showCreateTime = DateUtils.formatDate(it.createTime, "yyyy-MM-dd HH:mm:ss")
                    LogUtil.i(TAG, "run_2(),最大执行次数=${it.maxRouCount},已执行次数=${it.alreadyRunCount},创建时间=$showCreateTime")
                    if (it.isSingleMode) {
                        //重试处理(只有单任务才会走此逻辑)
                        handOnCompleteBySingleType(tmpTaskStatus, it)
                    }
                }

            } finally {
                latch2.countDown()
            }
        }

        latch2.await()

        LogUtil.i(TAG, "run_4(),usedTime=${System.currentTimeMillis() - startRunTime}毫秒")

    }

    //单任务处理函数
    private suspend fun handOnCompleteBySingleType(taskStatus: LgTaskStatus, task: LgTaskInfo) {
        //是否还能重试
        val canRetry = task.canRetry()
        //①将单任务移除队列
        //②在执行任务成功或者重试次数达到最大时走空闲逻辑
        val moveToIdle = (taskStatus == LgTaskStatus.SUC || !canRetry)
        // For example, a failed task that can still retry gets moveToIdle false, while a
        // successful task, or one out of retries, gets true.
        LgTaskManager.removeTaskInfo(task, moveToIdle)

        //重试机制
        if (taskStatus == LgTaskStatus.FAIL) {
            if (canRetry) {
                LogUtil.w(TAG, "run_3(),已加入重试列表~")
                // The same record is queued again under a name built from its run count, for
                // example 重试_3 after the third run.
                LgTaskManager.addTaskInfo("重试_${task.alreadyRunCount}", task, 5)
            } else {
                LogUtil.e(TAG, "run_3(),已达到最大重试次数~")
            }
        }
    }

    /**
     * 构建任务名称
     */
    open fun buildTaskName(): String {
        // The default name is the subclass's fully qualified class name, which also serves as the
        // key for the record lookup in run.
        return javaClass.name
    }

    /**
     * 自定义实现的interface异步方法
     */
    abstract suspend fun onBlock(): Boolean

    /**
     * 请求结束
     */
    open fun onComplete() {}

    /**
     * 失败后的回调
     */
    open fun onError(e: Exception) {}

    /**
     * 请求成功后的回调
     * @param result 请求成功
     */
    open fun onSuccess(result: Boolean) {}

    /**
     * onBlock()执行前的钩子
     */
    open fun onPre() {}

}
