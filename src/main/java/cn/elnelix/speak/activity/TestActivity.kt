/*
 * TestActivity shows four demo entries in a list and opens the matching demo screen when one is
 * tapped. startLoadData builds the fixed list and gives it to FmAdapter, which binds each title
 * into an item_fun_module row. The click listener reads the tapped model back from the adapter and
 * switches on its id. The activity also keeps a repeating EventBus event and a TimerTaskV1 that
 * ThreadUtils runs on an IO thread. The task holds the activity only weakly and cancels itself
 * once the activity is gone or finishing, and onDestroy cancels the event if one was started.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActTestBinding
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.LogUtil
import cn.nb.base.bus.WorkerEvent
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class TestActivity : SuperActivityByDefaultActionBar<ActTestBinding>() {

    /**
     * Stays null until testEventBus runs, which is why onDestroy cancels it through a null-safe
     * call.
     */
    private var mWorkerEvent: WorkerEvent? = null
    private val mAdapter: FmAdapter by lazy { FmAdapter() }
    /**
     * The WeakReference lets the periodic task run without keeping the activity strongly reachable
     * after it is destroyed.
     */
    private val timerTaskV1 by lazy { TimerTaskV1(WeakReference(this)) }

    private fun startLoadData() {
        val list = mutableListOf(
            FunctionModel(1, "小组件"),
            FunctionModel(2, "属性动画"),
            FunctionModel(3, "音频录制"),
            FunctionModel(4, "MVVM")
        )
        // The ids in this list must match the branches of the click listener in onCreate, because
        // rows are dispatched by id and not by position.
        mAdapter.submitList(list)
    }

    private fun testEventBus() {
        LogUtil.i(TAG, "testEventBus()")
        val evt = BaseEvent(location, 1002)
        // The returned WorkerEvent is kept so the repeating send can be cancelled later.
        mWorkerEvent = EventBus.get().sendEventWithFixedDelay(evt, 2, 5, TimeUnit.SECONDS)
    }

    private fun testTimerTaskV1() {
        LogUtil.i(TAG, "testTimerTaskV1()")
        // The same lazy instance is scheduled every second, so its idx counter keeps growing
        // across runs instead of restarting.
        ThreadUtils.executeByIoAtFixRate(timerTaskV1, 1, TimeUnit.SECONDS)
    }

    override fun inflateBodyViewBinding() = ActTestBinding.inflate(layoutInflater)

    override fun executeEvent(evt: BaseEvent) {
        super.executeEvent(evt)
        LogUtil.i(TAG, "executeEvent(),evt.what=${evt.what}")
        when (evt.what) {
            else -> {

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActionBarViewBinding.layoutActionBarTitleTv.text = "Test"

        mBinding.actTestRv.adapter = mAdapter
        // The cast holds because the adapter only ever receives FunctionModel items. Ids outside
        // 1..4 fall into else and do nothing; tapping the row with id 3, for example, starts
        // TestAudioRecordActivity.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as FunctionModel
            val ctx = getThis()
            when (model.id) {
                1 -> {
                    startActivity(TestWidgetActivity.createIntent(ctx))
                }
                2 -> {
                    startActivity(TestAnimActivity.createIntent(ctx))
                }
                3 -> {
                    startActivity(TestAudioRecordActivity.createIntent(ctx))
                }
                4 -> {
                    startActivity(TestMvvmActivity.createIntent(ctx))
                }
                else -> {}
            }
        }

        LogUtil.i(TAG, "onCreate(),taskId=${this.taskId},hashCode=${this.hashCode()}")
        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if testEventBus created the event; otherwise mWorkerEvent is null and nothing
        // happens.
        mWorkerEvent?.cancel()
    }

    /**
     * Android calls this instead of onCreate when an existing instance is brought to the front
     * with a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.i(TAG, "onNewIntent()")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume()")
    }

    companion object {
        fun createIntent(ctx: Context): Intent {
            val intent = Intent(ctx, TestActivity::class.java)
            MainActivity.addSingleTaskFlags(intent)
            return intent
        }
    }

    /**
     * id selects the target screen in the click listener, and title is the only text shown in a
     * row.
     */
    private data class FunctionModel(val id: Int, val title: String)

    private class FmAdapter : BaseQuickAdapter<FunctionModel, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: FunctionModel?
        ) {
            // A null item returns early, so the recycled row keeps whatever text it showed before.
            item ?: return
            holder.getView<TextView>(R.id.item_fm_title).text = item.title
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            // Every row inflates the same layout, whatever viewType is passed.
            return QuickViewHolder(R.layout.item_fun_module, parent)
        }
    }

    private class TimerTaskV1(val wr: WeakReference<TestActivity>) :
        ThreadUtils.Task<Int>() {
        /**
         * Read once at construction; it is null if the activity reference has already been cleared
         * by then.
         */
        private val TAG = wr.get()?.TAG

        /**
         * Atomic because doInBackground updates it on a worker thread while onSuccess and onCancel
         * read it from another thread.
         */
        private val idx: AtomicInteger = AtomicInteger(0)

        override fun onCancel() {
            LogUtil.i(TAG, "onCancel(),idx=${idx.get()}")
        }

        override fun doInBackground(): Int {
            // Increments before logging, so the first run logs and returns 1, the second returns
            // 2, and so on.
            LogUtil.i(TAG, "doInBackground(),idx=${idx.incrementAndGet()}")
            return idx.get()
        }

        override fun onSuccess(result: Int) {
            LogUtil.i(TAG, "onSuccess(),idx=${idx.get()}")
            // Cancelling here is what stops the fixed-rate schedule, either once the activity is
            // destroyed or finishing, or once the weak reference has been cleared.
            wr.get()?.let {
                if (it.isDestroyed || it.isFinishing) {
                    ThreadUtils.cancel(this)
                }
            } ?: let {
                ThreadUtils.cancel(this)
            }
        }

        override fun onFail(t: Throwable?) {
        }

    }
}
