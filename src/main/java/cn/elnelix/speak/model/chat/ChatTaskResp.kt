/*
 * Holds a chat session's task list and free-time limit from the server, plus counters kept only in
 * memory: chat seconds, word totals and the current segment's duration. Events come in through the
 * receiveType methods. Each one filters the pending tasks of one type, advances their progress and
 * returns the tasks that this call finished. The free-time checks compare the user's stored talk
 * time from MySpUtils with maxTalkTime and tmpChatDuration. resetTmpPartDuration starts a new
 * segment, so freeTalkTimeText counts down from the full stored time again.
 */
package cn.elnelix.speak.model.chat

import cn.elnelix.speak.audio.TimerManager
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.google.gson.annotations.SerializedName
import kotlin.math.max

/**
 * SerializedName maps JSON keys to properties with other names, e.g. task_lists to taskInfoLst;
 * the tmp fields start at zero and only the methods below change them.
 */
data class ChatTaskResp(
    @SerializedName("id")
    var chatId:Long = 0,
    @SerializedName("chat_ai_detail_id")
    var leftMsgId:String = "",
    var content:String = "",
    @SerializedName("max_talk_time")
    var maxTalkTime:Int = 0,//免费用户最大聊天时间 s
    @SerializedName("task_lists")
    var taskInfoLst:List<ChatTaskInfo>? = null,

    //以下字段是临时字段(非后台下发字段)
    var tmpChatDuration:Int = 0,//聊天状态响应时累加,注意未区分分段聊天时长
    var tmpWordsTotalCount:Int = 0,//总字数统计
    var tmpWordsNewCount:Int = 0,//新词统计
    var tmpPartDuration:Int = 0,//分段时间
){
    companion object{
        private const val TAG = "ChatTaskResp"
    }

    //内部使用
    private fun filterTaskInfoLst(
        taskType: ChatTaskType
    ):List<ChatTaskInfo>? {
        var tmpTaskInfoLst = this.taskInfoLst
        if(null == tmpTaskInfoLst)
            return null
        if(tmpTaskInfoLst.isEmpty())
            return null

        // Keeps only entries of the requested type that are neither received nor finished. An
        // empty result becomes null, so each receive method can leave early with ?: return null.
        val resLst = ArrayList<ChatTaskInfo>()
        for(item in tmpTaskInfoLst) {
            if(item.type == taskType.type //任务类型
                && !item.isReceived //未领奖
                && !item.isFinished //未完成
            ){
                resLst.add(item)
            }
        }

        if(resLst.isEmpty())
            return null
        return resLst
    }

    private fun proxyFreeTalkTime():Int{
        return MySpUtils.getUser().proxyGetTalkTime()
    }
    private fun proxyMaxTalkTime():Int{
        return maxTalkTime
    }
    /**
     * Advances both the whole-chat total and the segment counter by one per call and returns the
     * new total, e.g. 59 becomes 60.
     */
    fun addChatTime():Int{
        tmpChatDuration++
        tmpPartDuration++
        return  tmpChatDuration
    }
    fun addWordsTotalCount(wordsCount:Int){
        tmpWordsTotalCount = tmpWordsTotalCount + wordsCount
    }
    fun addWordsNewCount(wordsCount:Int){
        tmpWordsNewCount = tmpWordsNewCount + wordsCount
    }
    /**
     * A maxTalkTime of zero or less always gives false. Otherwise the result is true once the
     * stored talk time reaches it, e.g. 600 stored with a max of 600 gives true.
     */
    fun checkFreeTimeIsReachedMax():Boolean{
        val maxTime = proxyMaxTalkTime()
        if(maxTime <= 0)
            return false
        return proxyFreeTalkTime() >= proxyMaxTalkTime()
    }
    /**
     * Uses the whole-chat total, not the segment counter.
     */
    fun checkFreeTimeIsUseEnd():Boolean {
        return tmpChatDuration >= proxyFreeTalkTime()
    }
    /**
     * Stored free time minus this segment's seconds, clamped at zero. For example, 300 free and
     * 120 used gives 180, which TimerManager formats; 120 free and 150 used gives the fixed
     * zero-second text.
     */
    fun freeTalkTimeText():String {
        var free = proxyFreeTalkTime() - tmpPartDuration
        free = max(0, free)
        return if (free <= 0) "0秒"
        else TimerManager.toHmsInfo(free).toMsTextZh()
    }
    fun resetTmpPartDuration(){
        tmpPartDuration = 0
    }
    fun taskCount():Int {
        return taskInfoLst?.size ?: 0
    }

    //对外
    fun receiveType1to6(
        taskType: ChatTaskType,
        from:String
    ):List<ChatTaskInfo>? {

        // Null means no pending task of taskType exists. Otherwise the result is a list, possibly
        // empty, of the tasks this call completed.
        val tmpTaskInfoLst = filterTaskInfoLst(taskType) ?: return null
        LogUtil.i(TAG,"receiveType1to6(),taskType=${taskType.name},from=$from")

        val resLst = ArrayList<ChatTaskInfo>()
        for(oneTaskInfo in tmpTaskInfoLst) {
            if(oneTaskInfo.isFinished)
                continue
            if(oneTaskInfo.isReceived)
                continue
            // Types 1 to 6 are plain counters, and each call adds one step. Any other type falls
            // into the empty else branch and gets no progress.
            if (oneTaskInfo.type > 0 && oneTaskInfo.type < 7) {
                //1.普通计数
                when (taskType) {
                    ChatTaskType.T1_CHAT_EN_COUNT -> {
                        oneTaskInfo.addNum(1)//累加
                    }
                    ChatTaskType.T2_TRANSLATE -> {
                        oneTaskInfo.addNum(1)
                    }
                    ChatTaskType.T3_CHAT_TIPS -> {
                        oneTaskInfo.addNum(1)
                    }
                    ChatTaskType.T4_USED_YU_FA -> {
                        oneTaskInfo.addNum(1)
                    }
                    ChatTaskType.T5_USED_FA_YIN -> {
                        oneTaskInfo.addNum(1)
                    }
                    ChatTaskType.T6_USED_RUN_SE -> {
                        oneTaskInfo.addNum(1)
                    }
                    else -> {}
                }
                // Checked after addNum, so only tasks finished by this call are returned.
                if(oneTaskInfo.isFinished)
                    resLst.add(oneTaskInfo)
            }
        }
        return resLst
    }

    /**
     * Adds the whole word count in one step, e.g. 12 words take progress from 90 to 102. Only T7
     * entries advance, so another taskType with pending tasks yields an empty list, not null.
     */
    fun receiveType7(
        taskType: ChatTaskType,
        wordsCount:Int
    ):List<ChatTaskInfo>? {

        val tmpTaskInfoLst = filterTaskInfoLst(taskType) ?: return null

        val resLst = ArrayList<ChatTaskInfo>()
        for(oneTaskInfo in tmpTaskInfoLst) {
            if(oneTaskInfo.isFinished)
                continue
            if(oneTaskInfo.isReceived)
                continue
            if(oneTaskInfo.type == ChatTaskType.T7_WORDS_COUNT_ALL.type) {
                oneTaskInfo.addNum(wordsCount)
                if(oneTaskInfo.isFinished)
                    resLst.add(oneTaskInfo)
            }
        }
        return resLst
    }

    /**
     * Counts one step only when score is at least the task's c1, e.g. with c1 of 80 a score of 85
     * counts and 79 does not.
     */
    fun receiveType8(
        taskType: ChatTaskType,
        score:Int
    ):List<ChatTaskInfo>? {

        val tmpTaskInfoLst = filterTaskInfoLst(taskType) ?: return null


        val resLst = ArrayList<ChatTaskInfo>()
        for(oneTaskInfo in tmpTaskInfoLst) {
            if(oneTaskInfo.isFinished)
                continue
            if(oneTaskInfo.isReceived)
                continue
            if(oneTaskInfo.type == ChatTaskType.T8_FA_YIN_PING_CE.type) {
                if(score >= oneTaskInfo.c1) {//分数大于目标值
                    oneTaskInfo.addNum(1)//累加
                }
                if(oneTaskInfo.isFinished)
                    resLst.add(oneTaskInfo)
            }
        }
        return resLst
    }

    /**
     * Adds one step per call for T9 entries.
     */
    fun receiveType9(
        taskType: ChatTaskType
    ):List<ChatTaskInfo>? {

        val tmpTaskInfoLst = filterTaskInfoLst(taskType) ?: return null


        val resLst = ArrayList<ChatTaskInfo>()
        for(oneTaskInfo in tmpTaskInfoLst) {
            if(oneTaskInfo.isFinished)
                continue
            if(oneTaskInfo.isReceived)
                continue
            if(oneTaskInfo.type == ChatTaskType.T9_CHAT_TIME.type) {
                oneTaskInfo.addNum(1)//累加
                if(oneTaskInfo.isFinished)
                    resLst.add(oneTaskInfo)
            }
        }
        return resLst
    }

    /**
     * Follows the same flow as receiveType7, but advances T10 entries by wordsCount.
     */
    fun receiveType10(
        taskType: ChatTaskType,
        wordsCount:Int
    ):List<ChatTaskInfo>? {

        val tmpTaskInfoLst = filterTaskInfoLst(taskType) ?: return null


        val resLst = ArrayList<ChatTaskInfo>()
        for(oneTaskInfo in tmpTaskInfoLst) {
            if(oneTaskInfo.isFinished)
                continue
            if(oneTaskInfo.isReceived)
                continue
            if(oneTaskInfo.type == ChatTaskType.T10_WORDS_COUNT_NEW.type) {
                oneTaskInfo.addNum(wordsCount)//累加
                if(oneTaskInfo.isFinished)
                    resLst.add(oneTaskInfo)
            }
        }
        return resLst
    }

}
