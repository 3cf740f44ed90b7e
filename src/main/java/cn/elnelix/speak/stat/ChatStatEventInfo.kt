/*
 * Accumulates one chat session's counters and timings and reports them as analytics events through
 * TDHelper. Each per-action method sends its own event right away, and some of them also add to
 * the session fields. statAddUserSessionInfo later reports all of those totals, plus the current
 * chat settings, in one "dialogue" event. Callers must set pageComingTime and pageExtTime before
 * that report, and must set aiSpeakStartTime before statAddAiSpeakTime.
 */
package cn.elnelix.speak.stat

import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.utils.MySpUtils

/**
 * The constructor properties are mutable session accumulators and start at zero or null.
 */
data class ChatStatEventInfo(
    var aiSpeakStartTime : Long = 0L,
    var aiSpeakTotalWords : Int = 0,
    var lastPlayType : Int  = 0,
    var userSpeakTotalWords : Int = 0,

    var chatExtParam : ChatExtParam? = null,
    var pageComingTime : Long = 0L,
    var pageExtTime : Long = 0L,

    var newWordsCount : Int = 0,
    var speakCount : Int = 0,
    var translateCount : Int = 0,
    var wordQueryCount : Int = 0,
    var voicePlayCount : Int = 0,
    var answerHintCount : Int = 0,
    var usedYuFaCount : Int = 0,
    var usedFaYinCount : Int = 0,
    var usedRunSeFaCount : Int = 0
){

    companion object{
        fun statUiView(statInfo: StatInfo){
            val evName = "ui_launch"
            TDHelper.createNormalEvent(evName,statInfo.toMap())
        }
        fun statUiClick(statInfo: StatInfo){
            val evName = "ui_click"
            TDHelper.createNormalEvent(evName,statInfo.toMap())
        }
    }

    /**
     * Clears only the AI speech start time and lastPlayType, so word totals and action counters
     * carry over.
     */
    fun resetALL(){
        aiSpeakStartTime = 0L
        lastPlayType = 0
    }

    fun statAddAiSessionInfo(){

        // Sends nothing while no AI words have been counted.
        if(aiSpeakTotalWords > 0){
            val evName = "ai_dialogue"
            TDHelper.createNormalEvent(evName,"ai_dialogue_word_cnt",aiSpeakTotalWords)
        }
    }

    fun statAddAiSpeakTime(){
        if(aiSpeakStartTime <= 0){
            return
        }
        // Duration is reported in whole seconds, truncated. For example, a start of 10000 and a
        // current time of 12500 give 2500 ms, which becomes 2.
        val durMs = System.currentTimeMillis() - aiSpeakStartTime
        // A span under one second returns early and leaves the start time set, so a later call
        // still measures from the same start.
        if(durMs < 1000){
            return
        }
        val  evKeyName = "ai_speak"
        val evValName = "ai_speak_dur"
        val dur = durMs / 1000
        TDHelper.createNormalEvent(evKeyName,evValName,dur)
        // Clearing the start time after reporting means a repeated call returns at the first check
        // and sends nothing.
        aiSpeakStartTime = 0
    }

    fun statAddAiSpeakWordCount(wordCount: Int){
        // Adds this chunk to the session total and also sends an event for the chunk alone.
        aiSpeakTotalWords += wordCount
        val  evKeyName = "ai_speak"
        val evValName = "ai_speak_word_cnt"
        val wc = wordCount
        TDHelper.createNormalEvent(evKeyName,evValName,wc)
    }

    fun statAddUserSessionInfo(){

        val  evKeyName = "dialogue"
        val map = mutableMapOf<String,Any>()
        val teacherInfo = HomePageModel.teacherInfo()
        // When chatExtParam is null, the type and topic keys are left out of the event.
        chatExtParam?.also {
            // The dialogue counts as topic-based only when a second topic title is present.
            map["dialogue_type"] = (if(it.topicTitle2.isNullOrEmpty() ) "自由对话" else "话题对话")
            map["first_topic_title"] = ( it.topicTitle1 ?: "")
            map["second_topic_title"] = ( it.topicTitle2 ?: "")
        }
        map["teacher"] = ( teacherInfo.name ?: "")
        // Page times are in milliseconds and are truncated to seconds. For example, times of 5000
        // and 65900 give 60.
        val dur = (pageExtTime - pageComingTime) / 1000
        map["dialogue_dur"] = (dur)
        map["dialogue_word_cnt"] = (userSpeakTotalWords)
        map["dialogue_new_word_cnt"] = (newWordsCount)
        map["dialogue_speak_cnt"] = (speakCount)
        map["translate_cnt"] = (translateCount)
        map["query_cnt"] = (wordQueryCount)
        map["dialogue_voice_paly_cnt"] = (voicePlayCount)
        map["answer_hint_cnt"] = (answerHintCount)
        map["grammer_cnt"] = (usedYuFaCount)
        map["pronounce_cnt"] = (usedFaYinCount)
        map["polish_cnt"] = (usedRunSeFaCount)

        val settingInfo = MySpUtils.getChatSettingInfo()
        val sttInfoMap = settingInfo.toStatMap()
        // The settings are nested as a map value inside the event map.
        map["dialogue_set"] = sttInfoMap

        TDHelper.createNormalEvent(evKeyName,map)
    }

    fun statAddUserSpeakInfo(rightMsgInfo: MsgRightInfo){
        val durTime = rightMsgInfo.durTime
        val wordCount = rightMsgInfo.wordsTotalCount
        val inputType = rightMsgInfo.inputTypeText()
        val  evKeyName = "speak"
        val map = mutableMapOf<String,Any>()
        map["speak_dur"] = ( durTime )
        map["speak_word_cnt"] = ( wordCount )
        map["speak_pattern"] = (inputType)
        // Sends the per-message event, then updates the session totals that statAddUserSessionInfo
        // reports.
        TDHelper.createNormalEvent(evKeyName,map)
        userSpeakTotalWords += wordCount
        newWordsCount += rightMsgInfo.newWordCount
        speakCount++
    }

    fun statFaYinInfoV1(from: String,score: Float){
        val  evKeyName = "pronounce"
        val map = mutableMapOf<String,Any>()
        map["pronounce_from"] = (from)
        // The score is truncated toward zero, so 87.9 is reported as 87.
        map["num_pronounce"] = (score.toInt())
        TDHelper.createNormalEvent(evKeyName,map)
    }

    fun statFaYinInfoV2(actionText: String){
        val  evKeyName = "pronounce"
        val map = mutableMapOf<String,Any>()
        map["action"] = (actionText)
        TDHelper.createNormalEvent(evKeyName,map)
    }

    fun statRunSeInfo(from: String,typeText: String){
        val  evKeyName = "polish"
        val map = mutableMapOf<String,Any>()
        map["polish_from"] = (from)
        map["polish_type"] = (typeText)
        TDHelper.createNormalEvent(evKeyName,map)
    }

    fun statWordQuery(word: String){
        val  evKeyName = "query"
        val sttMap = mutableMapOf<String,Any>()
        sttMap["query_word"] = ( word )
        TDHelper.createNormalEvent(evKeyName,sttMap)
    }

    fun statYuFaInfo(from: String,hasErr: Boolean){
        val  evKeyName = "grammer"
        val sttMap = mutableMapOf<String,Any>()
        sttMap["grammer_from"] = (from)
        // The grammar result is sent as a text label rather than a boolean.
        sttMap["grammer_error"] = (if(hasErr) "有错误" else "无错误")
        TDHelper.createNormalEvent(evKeyName,sttMap)
    }
}
