/*
 * Runs stored tasks on a shared scheduled thread pool and keeps each task's future under its task
 * name. When the lifecycle owner is created, all saved task infos are loaded off the main thread,
 * and any not already tracked are added again. addTaskInfo saves the info, builds its runnable,
 * and schedules it as repeating, immediate or delayed. removeTaskInfo can delete the info from
 * storage, then drops the map entry. On destroy, every tracked future is cancelled and the pool is
 * shut down.
 */
package cn.elnelix.speak.task

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.model.LgTaskInfo
import cn.elnelix.speak.v1.dao.TaskInfoDao
import cn.nb.base.bus.LogUtil
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 任务管理
 */
object LgTaskManager: KtHttpRequest,DefaultLifecycleObserver {

    private const val TAG = "LgTaskManager"
    private val CPU_COUNT by lazy {
        Runtime.getRuntime().availableProcessors()
    }
    private val CORE_POOL_SIZE by lazy {
        // One thread per available processor, and never fewer than one; for example, 4 cores gives
        // a pool of 4 threads.
        1.coerceAtLeast(CPU_COUNT)
    }




    //核心线程池
    private val mThreadPool by lazy<ScheduledExecutorService> {
        //创建可调度的线程池
        Executors.newScheduledThreadPool(CORE_POOL_SIZE)
    }


    /**
     * 任务封装，taskName->LgWrapperInfo
     *  任务封装信息
     */
    private val mWrapperInfoMap by lazy<ConcurrentHashMap<String,LgWrapperInfo>> {
        ConcurrentHashMap<String,LgWrapperInfo>()
    }

    init {
        LogUtil.i(TAG,"init()")

    }

    /** 取消所有任务  */
    private fun cancelAllTask() {
        if (mWrapperInfoMap.isEmpty()) return
        // Copy the wrappers and clear the map before cancelling, so the cancel loop works on a
        // fixed list.
        val lst: ArrayList<LgWrapperInfo> =
            ArrayList<LgWrapperInfo>()
        for (item in mWrapperInfoMap.entries) {
            lst.add(item.value)
        }
        mWrapperInfoMap.clear()

        for (item in lst) {
            val fu = item.fu
            // Futures that have finished or were already cancelled are skipped; any others are
            // cancelled with interruption.
            if(fu.isDone || fu.isCancelled) continue
            fu.cancel(true)
        }
    }

    /** 检查任务列表  */
    private fun checkTaskLst() {
        LogUtil.i(TAG, "checkTaskLst()")
        mainScope.launch {
            val infoLst: MutableList<LgTaskInfo> =
                withContext(Dispatchers.IO) {
                    val dao = TaskInfoDao.get()
                    dao.getAll()
                }
            LogUtil.i(TAG, "checkTaskLst(),infoLst.size=" + infoLst.size)
            for (item in infoLst) {
                // A name that is already in the map keeps the same task from being scheduled
                // twice.
                if (mWrapperInfoMap.containsKey(item.taskName)) continue
                addTaskInfo("添加未完成的任务", item)
            }
        }
    }

    /** 停止任务管理相关操作  */
    private fun shutdown() {
        cancelAllTask()
        // After shutdownNow the pool takes no new work, so later addTaskInfo calls are rejected by
        // the executor.
        mThreadPool.shutdownNow()
    }

    suspend fun addTaskInfo(from: String, info: LgTaskInfo,delay: Int=0) {
        LogUtil.i(TAG, "addTaskInfo(),from=$from")
        val task =
            withContext(Dispatchers.IO) {
                val dao = TaskInfoDao.get()
                // The info is saved before it is scheduled, so checkTaskLst can restore it the
                // next time onCreate runs.
                dao.addOrUpdate(info)
                return@withContext info.buildTask()
            }

        var fu: Future<*>
        if (info.isRepeatMode) { //重复模式
            // The first run is after 1 second, and each later run starts repeatIntervalTime
            // seconds after the previous run ends.
            fu = mThreadPool.scheduleWithFixedDelay(
                task, 1, info.repeatIntervalTime.toLong(), TimeUnit.SECONDS
            )
        } else { //非重复模式
            // A delay of zero or less submits the task at once; a delay of 5 runs it after 5
            // seconds.
            fu = if (delay <= 0) {
                mThreadPool.submit(task)
            } else {
                mThreadPool.schedule(task, delay.toLong(), TimeUnit.SECONDS)
            }
        }
        val wrapperInfo = LgWrapperInfo(info, task, fu)
        // A task with the same name replaces the earlier wrapper in the map.
        mWrapperInfoMap[info.taskName] = wrapperInfo
    }

    suspend fun removeTaskInfo(
        lgTaskInfo: LgTaskInfo,
        needRemoveFromDb: Boolean
    ) {
        LogUtil.i(TAG, "removeTaskInfo()")
        if(needRemoveFromDb){
            withContext(Dispatchers.IO) {
                val dao = TaskInfoDao.get()
                dao.remove(lgTaskInfo)
            }
        }
        mWrapperInfoMap.remove(lgTaskInfo.taskName)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        checkTaskLst()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        shutdown()
    }




}
