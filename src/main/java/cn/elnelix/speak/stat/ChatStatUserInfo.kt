/*
 * Records per-user statistics as user-property events through TDHelper: topic titles are appended
 * as unique list values, counts and durations are added to running totals, settings and remaining
 * talk time overwrite stored values, and the first speak time is sent once. A lazily created
 * shared instance is exposed. Its only state is the first-speak timestamp, so the once-only check
 * holds only when callers go through the same instance.
 */
package cn.elnelix.speak.stat

import cn.elnelix.speak.model.chat.ChatSettingInfo
import cn.nb.base.utils.DateUtils
import java.util.concurrent.atomic.AtomicLong

data class ChatStatUserInfo(
    var topic1List: Set<String>? = null,
    var topic2List: Set<String>? = null
) {

    companion object {

        /**
         * Created on first access; Kotlin's default lazy is synchronized, so every thread gets
         * this one instance.
         */
        val singleInstance by lazy { ChatStatUserInfo() }
    }

    fun addTopic1Info(title: String) {
        TDHelper.createUserUniqueAppendEvent("first_topic_list", title)
    }

    fun addTopic2Info(title: String) {
        TDHelper.createUserUniqueAppendEvent("second_topic_list", title)
    }

    fun addTotalChatCount() {
        TDHelper.createUserAddEvent("toal_dialogue_cnt", 1)
    }

    fun addTotalChatDur(seconds: Int) {
        // Zero or negative durations are dropped, so the duration totals only ever grow.
        if (seconds <= 0) return
        TDHelper.createUserAddEvent("toal_dialogue_dur", seconds)
    }

    fun addTotalNewWordCount(count: Int) {
        TDHelper.createUserAddEvent("toal_new_word_cnt", count)
    }

    fun addTotalSpeakCount() {
        TDHelper.createUserAddEvent("toal_speak_cnt", 1)
    }

    fun addTotalWordCount(count: Int) {
        TDHelper.createUserAddEvent("toal_word_cnt", count)
    }

    fun setChatSettingInfo(setting: ChatSettingInfo) {
        // The settings object is turned into a map, so several user properties are set in one
        // event.
        TDHelper.createUserSetEvent(setting.toStatMap())
    }

    fun setFreeTalkTime(talkTime: Int) {
        TDHelper.createUserSetEvent("dialogue_remain_dur", talkTime)
    }

    private val abFirstSpeakTime = AtomicLong(0)

    fun setSpeakTimeByFirst() {
        // Once the timestamp is nonzero, later calls send nothing for the life of this instance.
        if (abFirstSpeakTime.get() > 0L) return
        abFirstSpeakTime.set(System.currentTimeMillis())
        TDHelper.createUserOnceEvent(
            "speak_time", DateUtils.formatDate(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            )
        )
    }

    fun setTotalRewardDur(seconds: Int) {
        if (seconds <= 0) return
        TDHelper.createUserAddEvent("toal_reward_dur", seconds)
    }

    fun setTotalTaskRewardCount() {
        TDHelper.createUserAddEvent("toal_task_rewad_cnt", 1)
    }

    fun setTotalTaskRewardDur(seconds: Int) {
        if (seconds <= 0) return
        TDHelper.createUserAddEvent("toal_task_rewad_dur", seconds)
    }

}
