/*
 * Shows the report screen after a chat, built from a ChatTaskResp that travels as JSON in the
 * launching intent. All setup waits for handOnGlobalLayout, so the ticket layout already has a
 * measured height; initViews then reads the intent, binds the task list, starts the animations and
 * fills the stat texts. One ValueAnimator drives two image views in lockstep through a callback
 * that holds the activity weakly, and onDestroy cancels it. Claiming a task reward calls
 * HttpService through launchStart, then updates the row, the free-time counter and the stats.
 */
package cn.elnelix.speak.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.audio.TimerManager
import cn.elnelix.speak.core.SuperActivityByBase
import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.databinding.ActChatEndBinding
import cn.elnelix.speak.dialog.ChatTaskAfterInfoAdapter
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.pub.WebpAnimCallback
import cn.elnelix.speak.model.pub.WebpDrawableLoadListener
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.MyGsonUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseQuickAdapter
import java.lang.ref.WeakReference

class ChatEndActivity : SuperActivityByNoActionBar<ActChatEndBinding>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener<ChatTaskInfo>, WebpAnimCallback {

    override fun needShowNavigationBar(): Boolean = false

    override fun inflateBodyViewBinding(): ActChatEndBinding =
        ActChatEndBinding.inflate(layoutInflater)

    override fun genPageName(): String = "对话报告页"

    companion object {
        /**
         * Intent extra key: createIntent stores the serialized ChatTaskResp under it, and
         * initViews reads it back with getDataFromIntent.
         */
        private const val PART_ID = "_task_resp_info_"

        fun createIntent(ctx: Context, taskResp: ChatTaskResp): Intent =
            Intent(ctx, ChatEndActivity::class.java).apply {
                putExtra(PART_ID, MyGsonUtils.getGson().toJson(taskResp))
            }
    }

    /**
     * Stays null until initViews runs; updateViews and onItemClick return at once while it is
     * null.
     */
    private var mChatTaskResp: ChatTaskResp? = null
    /**
     * Assigned inside a posted runnable, so it can still be null when releaseZcAnim runs; the safe
     * calls allow for that.
     */
    private var mZcAnim: ValueAnimator? = null

    private val mAdapter by lazy { ChatTaskAfterInfoAdapter(genPageName()) }
    private val zc2 by lazy { mBinding.pbBodyZaCaoIv2 }
    private val zc3 by lazy { mBinding.pbBodyZaCaoIv3 }
    /**
     * Holds the activity through a WeakReference, so the infinitely repeating animator does not
     * keep the activity reachable through its listener.
     */
    private val mZcCallback by lazy { AnimCallback(WeakReference(this)) }
    private val mTicketLayout by lazy { mBinding.actCeTicketLayout }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SuperActivityByBase.fillStatusBarViewHeight(mBinding.actChatStatusBarView)
    }

    private fun initViews() {
        mChatTaskResp = getDataFromIntent(PART_ID, ChatTaskResp::class.java)

        mAdapter.addOnItemChildClickListener(R.id.item_dct_after_btn_tv, this)
        mBinding.actCeTaskRv.adapter = mAdapter
        ClickUtils.applySingleDebouncing(mBinding.actCeBtnLayout, this)

        startLoadData()
        startAnimByZaCao()
        startAnimByTicket()
        updateViews("A1_初始化")
        ImageLoader.with(this)
            .load(R.drawable.chat_end_gif)
            .addListener(WebpDrawableLoadListener(1, this))
            .into(mBinding.actCeAnimGifIv)
    }

    /**
     * Called through WebpDrawableLoadListener when the end animation finishes; the view is then
     * removed from layout.
     */
    override fun handOnAnimationEnd() {
        mBinding.actCeAnimGifIv.visibility = View.GONE
    }

    override fun handOnGlobalLayout() {
        // A negative full height puts the ticket just above its resting place, e.g. a height of
        // 300 gives -300. This only works after layout, which is why setup starts here.
        val firstTransY = mTicketLayout.height * -1f
        LogUtil.i(TAG, "handOnGlobalLayout(),firstTransY=$firstTransY")
        mTicketLayout.translationY = firstTransY
        // Runs before the user observer is added, so mChatTaskResp is set by the time a user
        // change calls updateViews.
        initViews()
        LoginViewModel.addUserChangedObserver(this) {
            updateViews("A3_用户数据发生变化")
        }
    }

    private fun releaseZcAnim() {
        mZcAnim?.cancel()
        mZcAnim?.removeUpdateListener(mZcCallback)
        mZcAnim?.removeAllUpdateListeners()
    }

    private fun startAnimByTicket() {
        mTicketLayout.visibility = View.VISIBLE

        // Slides from the same offset set in handOnGlobalLayout down to 0 over one second, so the
        // ticket does not jump before moving.
        val tranY = ObjectAnimator.ofFloat(
            mTicketLayout, "translationY",
            mTicketLayout.height * -1f,
            0f
        )
        tranY.duration = 1000
        tranY.start()
    }

    private fun startAnimByZaCao() {
        // Stops an earlier run before a new animator is posted.
        mZcAnim?.cancel()
        // Posted so zc2.width is measured; with a width of 400 the value runs from 0 to -400 in 3
        // seconds, then starts again, and zc2 and zc3 move together.
        zc2.post {
            val oa = ValueAnimator.ofFloat(0f, zc2.width * -1f)
            oa.duration = 3000
            oa.repeatCount = 1
            oa.repeatCount = ValueAnimator.INFINITE
            oa.interpolator = LinearInterpolator()
            oa.addUpdateListener(mZcCallback)
            oa.start()
            mZcAnim = oa
        }
    }

    private fun startLoadData() {
        // A null list counts as empty; the empty-state layout is set before submitList so the
        // adapter can show it instead of rows.
        val taskInfoLst = mChatTaskResp?.taskInfoLst ?: mutableListOf()
        if (taskInfoLst.isEmpty()) {
            mAdapter.isStateViewEnable = true
            mAdapter.setStateViewLayout(this, R.layout.layout_chat_task_empty)
        }
        mAdapter.submitList(taskInfoLst)

        // The page-view stat event records whether any tasks came with the report.
        val option = if (taskInfoLst.isEmpty()) "无任务" else "有任务"
        statInfo.addProp("option", option)
        ChatStatEventInfo.statUiView(statInfo)
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews(from: String) {
        // Each number is drawn large and bold, followed by a smaller unit character; minutes and
        // seconds come from TimerManager.toHmsInfo.
        val chatResp = mChatTaskResp ?: return

        LogUtil.i(TAG, "updateViews(),from=$from")

        val hmsInfo =
            TimerManager.toHmsInfo(chatResp.tmpChatDuration)
        SpanUtils.with(mBinding.actCeItemATv)
            .append(hmsInfo.mm.toString())
            .setFontSize(16, true)
            .setBold()
            .append("分")
            .setFontSize(11, true)
            .append(hmsInfo.ss.toString())
            .setFontSize(16, true)
            .setBold()
            .append("秒")
            .setFontSize(11, true)
            .create()
        SpanUtils.with(mBinding.actCeItemBTv)
            .append(chatResp.tmpWordsTotalCount.toString())
            .setFontSize(16, true)
            .setBold()
            .append("个")
            .setFontSize(11, true)
            .create()
        SpanUtils.with(mBinding.actCeItemCTv)
            .append(chatResp.tmpWordsNewCount.toString())
            .setFontSize(16, true)
            .setBold()
            .append("个")
            .setFontSize(11, true)
            .create()

        // Read from the stored user, so it shows the latest talk time after a claim or a user
        // change.
        mBinding.actCeFreeTimeTv.text = MySpUtils.user.proxyGetTalkTimeByMinuteText()
    }

    private class AnimCallback(val wr: WeakReference<ChatEndActivity>) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(va: ValueAnimator) {
            val activity = wr.get() ?: return
            // A non-Float value falls back to 0, which puts both views back at their start.
            val value = (va.animatedValue as? Float) ?: 0F
            activity.zc2.translationX = value
            activity.zc3.translationX = value
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        releaseZcAnim()
    }

    /**
     * Only the bottom button layout is handled, and it closes the page; initViews debounces it
     * against repeated taps.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.actCeBtnLayout -> {
                finish()
            }
        }
    }

    /**
     * The adapter delivers only taps on item_dct_after_btn_tv to this method.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<ChatTaskInfo, *>,
        view: View,
        position: Int
    ) {
        val chatResp = mChatTaskResp ?: return

        val chatId = chatResp.chatId
        // The position indexes the same list that was submitted to the adapter; a null list ends
        // the call.
        val taskInfo = chatResp.taskInfoLst?.get(position) ?: return
        // Captured before the request, so the counter can animate from the old value to the new
        // one.
        val numStart = MySpUtils.user.proxyGetTalkTime()

        // Claimed or unfinished tasks send no request; they are only logged.
        if (taskInfo.isReceived) {
            LogUtil.e(TAG, "onItemClick(),奖励已领取")
            return
        }

        if (!taskInfo.isFinished) {
            LogUtil.e(TAG, "onItemClick(),任务未完成")
            return
        }

        // the fourth parameter keeps its default; the last lambda runs on completion
        launchStart(
            {
                HttpService.receivedReward(chatId, taskInfo.id, chatResp.tmpChatDuration)
            },
            {
                // On success the task is marked locally and only its row is redrawn, then the
                // report's temporary duration is reset.
                taskInfo.setReceivedTrue()
                mAdapter.notifyItemChanged(position)
                MyToastUtils.showToast("领取成功~")
                chatResp.resetTmpPartDuration()

                val endTime = MySpUtils.user.proxyGetTalkTime()
                // Animates the free-time text from the value before the claim to the value read
                // after it.
                mBinding.actCeFreeTimeTv.setNumberString(numStart, endTime)

                TDHelper.setRewardEvent(
                    "任务奖励",
                    genPageName(),
                    "领取奖励",
                    taskInfo.name,
                    taskInfo.rewardTime
                )
            },
            {
                MyToastUtils.showToast("领取失败,请重试~")
                LogUtil.e(TAG, "onItemClick_err(),errMsg=${it.message}")
            }
        ) {
            // Re-renders the stat texts, so the reset duration shows whether the claim succeeded
            // or failed.
            updateViews("A2_领取任务奖励")
        }
    }
}
