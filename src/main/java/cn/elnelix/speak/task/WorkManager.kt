/*
 * Singleton that queues Workers by priority and starts them one at a time on the injected
 * activity. Callers add workers, then call doNextWorker or doLazyWork, and each call starts at
 * most one worker, taken from the head. Nothing starts while the queue is empty, the main activity
 * is absent, the injected activity is gone, or a dialog is showing and the head worker has type 0.
 * setDialogShow(false) schedules a delayed check, so the next worker runs after a dialog closes.
 */
package cn.elnelix.speak.task

import android.app.Activity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.kt.KtHttpRequest
import cn.nb.base.bus.LogUtil
import cn.nb.base.core.AsyncTask
import com.blankj.utilcode.util.ActivityUtils
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class WorkManager : KtHttpRequest {

    companion object {
        private const val TAG = "WorkManager"
        private val mInstance by lazy { WorkManager() }
        fun get() = mInstance
    }

    private var wrAct: WeakReference<Activity>? = null
    /**
     * The head is the worker with the highest priorityLevel, per Worker.compareTo.
     */
    private val workQueue = PriorityBlockingQueue<Worker>()
    private val dialogIsShow = AtomicBoolean(false)
    /**
     * Created once, so removeCallbacks in doLazyWork matches the same Runnable that was posted.
     */
    private val mDelayCheckWorker by lazy {
        TempWorkerRunnable(WeakReference(this))
    }

    fun addWorker(worker: Worker): WorkManager {
        LogUtil.i(TAG, "addWorker(),worker=${worker::class.java.simpleName}")
        workQueue.add(worker)
        return this
    }

    /**
     * 懒人执行方式
     * @param delayMillis Long
     */
    fun doLazyWork(delayMillis: Long = 500L) {
        val mh = AsyncTask.getTaskHandler()
        // Dropping the pending check first means several calls within the delay lead to one check,
        // e.g. calls at 0 ms and 300 ms run once at 800 ms.
        mh.removeCallbacks(mDelayCheckWorker)
        mh.postDelayed(mDelayCheckWorker, delayMillis)
    }

    /**
     * 开始执行队列中的工作
     * @param from String
     */
    fun doNextWorker(from: String) {
        if (workQueue.isEmpty()) {
            LogUtil.d(TAG, "doNextWorker_1(),from=${from},workQueue is empty")
            return
        }
        if (dialogIsShow.get()) {
            //如果flag为true,代表当前有dialog在展示,这时候不执行type为0的工作
            val tempWorker = workQueue.peek()
            if (tempWorker == null || tempWorker.getType() == 0) {
                LogUtil.w(TAG, "doNextWorker_2(),from=${from},当前有弹窗正在显示")
                return
            }
        }
        if (!MainActivity.checkMainActivityIsExists()) {
            LogUtil.w(TAG, "doNextWorker_3(),from=${from},act not started")
            return
        }
        val act = getActivity()
        if (act == null || !ActivityUtils.isActivityAlive(act)) {
            LogUtil.w(TAG, "doNextWorker_4(),from=${from},act is null")
            return
        }
        val worker = workQueue.poll()
        if (worker == null) {
            LogUtil.w(TAG, "doNextWorker_5(),from=${from},workQueue.poll() is null")
            return
        }
        LogUtil.i(TAG, "doNextWorker_6(),from=${from},开始执行,act=${act::class.java.simpleName}")
        worker.startWork(act)
    }

    fun getActivity() = wrAct?.get()

    fun injectActivity(act: Activity) {
        wrAct = WeakReference(act)
    }

    /**
     * 设置当前的dialog状态
     * @param show Boolean
     */
    fun setDialogShow(show: Boolean, from: String) {
        LogUtil.i(TAG, "setDialogShow(${show}),from=${from}")
        dialogIsShow.set(show)
        if (!show) {
            doLazyWork()
        }
    }

    private class TempWorkerRunnable(val wr: WeakReference<WorkManager>) : Runnable {
        override fun run() {
            wr.get()?.doNextWorker("延时检查")
        }
    }

}
