/*
 * Runs after a task reward is claimed. It marks the task received, redraws its list row, shows a
 * success toast, broadcasts the talk-time change and records a stats event. The broadcast pairs
 * numStart, captured by the caller, with the talk time read here.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus

/**
 * chatView.handOnChildClickByReceivedReward()
 */
class RewardReceivedHandler(
    private val chatTaskInfo: ChatTaskInfo, private val view: ChatView, private val adapterPos: Int,
    private val taskResp: ChatTaskResp, private val numStart: Int
) : (ChatExtResp?) -> Unit {
    override fun invoke(resp: ChatExtResp?) {
        chatTaskInfo.setReceivedTrue()
        view.mAdapter.notifyItemChanged(adapterPos)
        MyToastUtils.showToast("领取成功~")

        // numEnd is read at handling time and sent beside the caller's numStart as the event's two
        // int values.
        val numEnd: Int = MySpUtils.user.proxyGetTalkTime()
        val eventBus = BaseEvent(WhatHelper.WHAT_REWARD_RECEIVED)
        eventBus.intValue1 = numStart
        eventBus.intValue2 = numEnd
        eventBus.from = view.eventLocation
        EventBus.get().sendEvent(eventBus)
        TDHelper.setRewardEvent("任务奖励", "对话页", "领取奖励", chatTaskInfo.name, chatTaskInfo.rewardTime)

        taskResp.resetTmpPartDuration() //清空对话时长
        // A null response or null talkTime gives 0. That 0 is then written to both reward totals,
        // so a missing value resets them rather than keeping old ones.
        val rewardSum = resp?.talkTime?.toInt() ?: 0
        view.statUserInfo.run {
            setTotalRewardDur(rewardSum)
            setTotalTaskRewardCount()
            setTotalTaskRewardDur(rewardSum)
        }
    }
}
