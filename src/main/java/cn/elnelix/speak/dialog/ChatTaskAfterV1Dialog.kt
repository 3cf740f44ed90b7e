/*
 * A dialog docked at the top that outside taps cannot cancel; it lists chat tasks from the
 * ChatTaskResp held by ChatTaskViewModel and lets the user claim finished ones. initViews reads
 * the response once, fills the free-time text and the list, then slides the panel in after layout.
 * Closing slides it back out and dismisses only when that animation ends. A claim calls
 * HttpService.receivedReward, marks the item received, refreshes its row and broadcasts
 * WHAT_REWARD_RECEIVED with the talk time before and after, which executeEvent passes to the
 * free-time view. Inside ChatActivity it also listens to the chat view's timer until
 * onDestroyView.
 */
package cn.elnelix.speak.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatTaskAfterBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.jetpack.ChatTaskViewModel
import cn.elnelix.speak.jetpack.VMHelper
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.widget.ChatTimeListener
import cn.elnelix.speak.widget.ChatView
import cn.elnelix.speak.widget.TimeChangeTextView
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Chat任务完成奖励弹窗
 * */
class ChatTaskAfterV1Dialog : SuperDialog<DgChatTaskAfterBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<ChatTaskInfo>, ChatTimeListener {

    companion object {

        /**
         * Only builds the instance and attaches fm; nothing is displayed here.
         */
        fun create(fm: FragmentManager): ChatTaskAfterV1Dialog {
            val dialog = ChatTaskAfterV1Dialog()
            dialog.fm = fm
            return dialog
        }
    }

    /**
     * Being lazy, this reads mBinding only on first use, after the binding has been inflated.
     */
    private val mFreeTimeTv: TimeChangeTextView by lazy {
        mBinding.actChatFreeTimeTv
    }

    /**
     * Snapshot taken in initViews. While it is null, clicks are ignored and the free-time text
     * falls back to the default.
     */
    private var mChatTaskResp: ChatTaskResp? = null

    private val mChatTaskViewModel: ChatTaskViewModel by lazy { VMHelper.createChatTaskViewModel(this) }

    private val mAdapter: ChatTaskAfterInfoAdapter by lazy {
        // Shares the dialog's page name so the adapter's display events and the claim events carry
        // the same page.
        ChatTaskAfterInfoAdapter(genPageName())
    }

    override fun getStyle(): Int {
        // 弹窗样式
        return R.style.dg_parent_by_chat_msg_setting
    }

    override fun getGravity(): Int {
        // 弹窗靠近顶部（靠上）停靠
        return Gravity.TOP
    }

    override fun getCancelOutside(): Boolean {
        // 点击外部不可取消
        return false
    }

    override fun getDimAmount(): Float {
        // 背景遮罩透明度
        return 0.8f
    }

    override fun inflateViewBinding(): DgChatTaskAfterBinding {
        return DgChatTaskAfterBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        mChatTaskResp = mChatTaskViewModel.getChatTaskResp()
        mFreeTimeTv.text = mChatTaskResp?.freeTalkTimeText() ?: "0秒"

        // Only taps on the row's button reach onItemClick.
        mAdapter.addOnItemChildClickListener(R.id.item_dct_after_btn_tv, this)
        mBinding.dgCtbRv.adapter = mAdapter

        ClickUtils.applySingleDebouncing(mBinding.dgCtbCloseIv) {
            exitAnim()
        }


        startLoadData()

        statInfo.addProp("option", "有任务")
        ChatStatEventInfo.statUiView(statInfo)

        // Posting waits until layout has run, so layoutAnim.height is measured; for a height of
        // 600 the panel moves from translationY -600 to 0.
        mBinding.root.post {
            enterAnim()
        }

        // The listener is registered only when the host is ChatActivity; otherwise no timer
        // updates arrive.
        getChatView()?.addChatTimeListener(this)
    }

    private fun getChatView(): ChatView? {
        return if (activity is ChatActivity) {
            (activity as ChatActivity).mChatVv
        } else {
            null
        }
    }

    private fun enterAnim() {
        ObjectAnimator.ofFloat(mBinding.layoutAnim, "translationY", -mBinding.layoutAnim.height.toFloat(), 0f)
            .apply {
                duration = DUR_TIME
            }
            .start()
    }

    private fun exitAnim() {
        // closeSelf runs from onAnimationEnd, so the dialog is dismissed only after DUR_TIME has
        // passed.
        ObjectAnimator.ofFloat(mBinding.layoutAnim, "translationY", 0f, -mBinding.layoutAnim.height.toFloat())
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        closeSelf()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
            .apply {
                duration = DUR_TIME
            }
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in initViews, so timer ticks stop reaching this destroyed
        // view.
        getChatView()?.removeChatTimeListener(this)
    }

    private fun startLoadData() {
        // 这里是多个任务情况
        val mChatTaskInfoLst = mChatTaskResp?.taskInfoLst ?: mutableListOf<ChatTaskInfo>()
        mAdapter.submitList(mChatTaskInfoLst)
    }

    override fun executeEvent(evt: BaseEvent) {
        super.executeEvent(evt)
        if (evt.what == WhatHelper.WHAT_REWARD_RECEIVED) {
            // intValue1 and intValue2 are the talk times read before and after a claim in
            // onItemClick; the second is passed reduced by 2.
            mFreeTimeTv.setNumberString(evt.intValue1, evt.intValue2 - 2)
        }
    }

    override fun genPageName(): String {
        return "对话任务奖励弹窗"
    }


    override fun onItemClick(adapter: BaseQuickAdapter<ChatTaskInfo, *>, view: View, position: Int) {
        val mChatTaskResp = mChatTaskResp ?: return

        val chatId = mChatTaskResp.chatId
        // position indexes taskInfoLst directly, which works because startLoadData submitted this
        // same list to the adapter.
        val info = mChatTaskResp.taskInfoLst?.get(position) ?: return
        if (info.isReceived) {
            LogUtil.e(TAG, "onItemClick(),奖励已领取")
            return
        }

        if (!info.isFinished) {
            LogUtil.e(TAG, "onItemClick(),任务未完成")
            return
        }

        if (info.isFinished) {
            // The talk time is read before the request, so the event can carry the value before
            // and after the claim.
            val numStart = MySpUtils.user.proxyGetTalkTime()
            // The three lambdas are the request, the success handling and the failure handling;
            // they capture the local mChatTaskResp and info.
            launchStart({
                HttpService.receivedReward(chatId, info.id, mChatTaskResp.tmpChatDuration)
            }, {
                info.setReceivedTrue()
                mAdapter.notifyItemChanged(position)

                MyToastUtils.showToast("领取成功~")

                // Runs only after tmpChatDuration has been sent with the successful request.
                mChatTaskResp.resetTmpPartDuration()

                val numEnd = MySpUtils.user.proxyGetTalkTime()
                val event = BaseEvent(WhatHelper.WHAT_REWARD_RECEIVED)
                event.intValue1 = numStart
                event.intValue2 = numEnd
                event.from = getLocation()
                EventBus.get().sendEvent(event)

                TDHelper.setRewardEvent("任务奖励", genPageName(), "领取奖励", info.name, info.rewardTime)
            }, {
                MyToastUtils.showToast("领取失败,请重试~")
                LogUtil.e(TAG, "onItemClick_err(),errMsg=${it.message}")
            })
        }
    }

    override fun onChatTimeChanged(seconds: Long) {
        // The text is rebuilt from the response snapshot, not from the seconds argument.
        mFreeTimeTv.text = mChatTaskResp?.freeTalkTimeText() ?: "0秒"
    }
}
