/*
 * Conversation engine of the chat screen (layout_chat_vv). bindLifeCycle ties it to the activity:
 * it loads the Ali token and the task list (retry layout on failure), shows the task dialog, then
 * starts the chat, whose ChatTaskResp is published to ChatTaskViewModel and tmpChatTaskResp. A user
 * message (voice, text or hint) is pushed for its new words, then the AI reply is pulled into a
 * placeholder bubble and spoken by TTS unless muted. A one-second tick, paused by changeTimeFlag,
 * counts talk time for the listeners and the chat-time task and opens the no-time dialog when the
 * free time is used up. Task progress comes from the chat actions and from bus events; finished
 * tasks are appended as claimable cards. On destroy the talk time is uploaded and the session
 * stats are reported.
 */
package cn.elnelix.speak.widget

import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.audio.AsrHelper
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.audio.AudioRecordCallback
import cn.elnelix.speak.audio.AudioRecordResult
import cn.elnelix.speak.audio.AudioTtsPlayCallback
import cn.elnelix.speak.audio.AudioUtils
import cn.elnelix.speak.audio.HmsInfo
import cn.elnelix.speak.audio.TimerManager
import cn.elnelix.speak.audio.TtsHelper
import cn.elnelix.speak.databinding.LayoutChatVvBinding
import cn.elnelix.speak.dialog.ChatMsgQueryDialog
import cn.elnelix.speak.dialog.ChatMsgReportDialog
import cn.elnelix.speak.dialog.ChatPageNoTimeDialog
import cn.elnelix.speak.dialog.ChatTaskBeforeV1Dialog
import cn.elnelix.speak.dialog.ChatTaskBeforeV2Dialog
import cn.elnelix.speak.dialog.TempSettingItem
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.jetpack.VMHelper
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.chat.ChatSettingInfo
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.ChatTaskType
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.ChatStatUserInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.utils.PermsUtils
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import cn.nb.base.bus.EventLocation
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.StringUtils

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 聊天窗口
 */
class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver, EventHandListener, KtHttpRequest,
    ChatMenuCallback, ChatLayoutHeightChangeListener, AudioRecordCallback, AudioTtsPlayCallback,
    AudioPlayer.OnPlayStateChangedListener, TimerManager.TimerChangeListener, OnWordClickListener {

    companion object {
        private const val TAG = "_Chat_View_"

        /**
         * 单次语音输入的最长时间，到时自动发送
         */
        private const val VOICE_MAX_MILLIS = 60_000L

        /**
         * 当前对话，报告页（语法/发音/润色）从这里取 chatId
         */
        @JvmStatic
        var tmpChatTaskResp: ChatTaskResp? = null
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout and nothing else has to add them.
     */
    private val mBinding: LayoutChatVvBinding =
        LayoutChatVvBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds user bubbles (MsgRightInfo), reply bubbles (MsgLeftInfo) and task cards
     * (ChatTaskInfo). Each bubble stores its own index as tmpAtPos, taken from itemCount just
     * before it is added.
     */
    val mAdapter: ChatMsgAdapter = ChatMsgAdapter(this)

    val mTipsZhTv: TextView by lazy { mBinding.chatWinTipsZhTv }
    private val mTipsEnTv: TextView by lazy { mBinding.chatWinTipsEnTv }
    private val mMenuVv: ChatMenuView by lazy { mBinding.chatWinBottomMenuVv }

    /**
     * Null until start_chat answers; every chat request needs its chatId.
     */
    var chatTaskResp: ChatTaskResp? = null
        private set

    /**
     * The JvmName keeps the generated getter from clashing with the explicit getStatEventInfo()
     * declared below, which already has that JVM signature.
     */
    @get:JvmName("statEventInfoByView")
    val statEventInfo: ChatStatEventInfo by lazy(ChatStatEventInfoFactory)
    val statUserInfo: ChatStatUserInfo by lazy(ChatStatUserInfoFactory)

    val eventLocation: EventLocation by lazy { EventLocation.createByObject(this) }

    /**
     * Local copy of the settings; ChatMsgSettingDialog sends each change as WHAT_CHAT_SETTING_CHANGED.
     */
    internal val settingInfo: ChatSettingInfo by lazy { MySpUtils.getChatSettingInfo() }

    /**
     * These are lazy, so each is created on first access. stopAllPlay, voice cancel, voice send
     * and onDestroy check abAudioAttached before touching ASR or TTS, so those paths do not create
     * them.
     */
    private val asrHelper: AsrHelper by lazy(AsrHelperBuilder)
    private val ttsHelper: TtsHelper by lazy(ChatTtsHelperFactory)
    private val audioPlayer: AudioPlayer by lazy(AudioPlayerProvider(context))

    /**
     * The activity is held weakly. Every use goes through get() and gives up quietly when the
     * activity is gone.
     */
    private var mWrAct: WeakReference<FragmentActivity>? = null
    private var mMenuCallback: ChatMenuCallback? = null
    private var mChatExtParam: ChatExtParam? = null

    /**
     * A set ignores duplicate listeners. The copy-on-write set lets listeners be added or removed
     * while a tick is iterating over them.
     */
    private val mTimeListeners = CopyOnWriteArraySet<ChatTimeListener>()
    /**
     * This is true while the one-second tick chain should keep running. handOnTimeTick checks it
     * before doing any work.
     */
    private val abTimeFlag = AtomicBoolean(false)
    /**
     * This is set only when onPause stopped a running tick, so onResume restarts the tick only in
     * that case.
     */
    private var tmpTimeFlagByPause = false
    private val mTimeRunnable = Runnable { handOnTimeTick() }

    /**
     * ASR and TTS are attached only after the token has loaded, and released only if attached.
     */
    private val abAudioAttached = AtomicBoolean(false)
    /**
     * The countdown for the current voice input. Each handOnVoicePrepare replaces it after
     * cancelling the old one.
     */
    private var mVoiceTimer: TimerManager? = null
    /**
     * The icon that started the current TTS playback, or null for auto play. It is used for the
     * stop-on-second-tap toggle and to show the play state.
     */
    private var tmpTtsPlayIv: ImageView? = null
    /**
     * The icon that started the current recording playback. onPlayStateChanged marks it as
     * selected while playing.
     */
    private var tmpRecordPlayIv: ImageView? = null

    fun getStatEventInfo(): ChatStatEventInfo = statEventInfo

    //<editor-fold desc="对外">
    fun bindLifeCycle(act: FragmentActivity, owner: LifecycleOwner, cb: ChatMenuCallback, param: ChatExtParam) {
        // Everything below depends on this call. The activity, menu callback and ext param stay
        // null until it runs.
        mWrAct = WeakReference(act)
        mMenuCallback = cb
        mChatExtParam = param
        // The lifecycle observer drives the tick pause and resume and the cleanup in onDestroy.
        owner.lifecycle.addObserver(this)
        // Registration makes executeEvent receive setting and score events. onDestroy unregisters
        // it.
        EventBus.get().register(this)

        mMenuVv.attachCallback(this, act)
        // The layout manager is set before the adapter so the list can lay out as soon as items
        // arrive.
        mBinding.chatWinRv.layoutManager = LinearLayoutManager(context)
        mBinding.chatWinRv.adapter = mAdapter
        mBinding.chatWinRv.attachCallback(this, owner)
        audioPlayer.attachLifecycle(owner, this)
        initClickViews()

        statEventInfo.chatExtParam = param
        statEventInfo.pageComingTime = System.currentTimeMillis()
        statUserInfo.addTotalChatCount()
        // Empty or null topic titles are not counted in the user stats.
        param.topicTitle1?.takeIf { it.isNotEmpty() }?.let { statUserInfo.addTopic1Info(it) }
        param.topicTitle2?.takeIf { it.isNotEmpty() }?.let { statUserInfo.addTopic2Info(it) }

        // This starts the chain: task list, then the dialog, then start_chat, then the tick.
        startLoadChatTaskLst()
    }

    fun addChatTimeListener(listener: ChatTimeListener) {
        mTimeListeners.add(listener)
    }

    fun removeChatTimeListener(listener: ChatTimeListener) {
        mTimeListeners.remove(listener)
    }

    /**
     * false pauses the talk-time tick, true resumes it once the chat has started.
     */
    fun changeTimeFlag(flag: Boolean) {
        abTimeFlag.set(flag)
        // Any queued tick is removed first, so calling this with true several times still leaves
        // at most one tick pending.
        removeCallbacks(mTimeRunnable)
        // Before start_chat answers, no tick is queued. handOnChatStarted calls this with true
        // once chatTaskResp is set.
        if (flag && chatTaskResp != null) {
            postDelayed(mTimeRunnable, 1000L)
        }
    }

    /**
     * Only acts while the load-failure layout is shown.
     */
    fun handOnRetryClick() {
        if (mBinding.actRootRetryLayout.visibility != View.VISIBLE) {
            return
        }
        // The layout is hidden before reloading. If the load fails again, its error branch shows
        // the layout again.
        mBinding.actRootRetryLayout.visibility = View.INVISIBLE
        startLoadChatTaskLst()
    }

    /**
     * Counts one step of a type 1..6 task; tasks finished by it are appended to the list.
     */
    fun checkAddChatTaskByType1to6(taskType: ChatTaskType, from: String) {
        // With no chat yet, the safe call gives null, and addFinishedTasks ignores it.
        addFinishedTasks(chatTaskResp?.receiveType1to6(taskType, from))
    }

    /**
     * The bubble now holds a reply: show it, then auto play and auto translate as set.
     */
    fun updateItemByMsgLeftInfo(info: MsgLeftInfo, from: String) {
        LogUtil.i(TAG, "updateItemByMsgLeftInfo(),from=$from,msgId=${info.msgId}")
        // State 1 is set while a request for the bubble is in flight. State 0 marks it as holding
        // its reply.
        info.changeState(0)
        mAdapter.notifyItemChanged(info.tmpAtPos)
        scrollToBottom()
        statEventInfo.statAddAiSpeakWordCount(info.wordsTotalCount)
        // autoPlayCount and autoTransCount guard against repeats. When this runs again for the
        // same bubble, for example after a retry, the counts are already 1, so it does not play or
        // translate a second time.
        if (!settingInfo.isMuteMode() && info.needAutoPlay && info.autoPlayCount == 0) {
            info.autoPlayCount++
            startPlayByTts(info.text, null)
        }
        if (settingInfo.autoTranslateState == 1 && info.autoTransCount == 0) {
            info.autoTransCount++
            startTranslate(info.tmpAtPos)
        }
    }
    //</editor-fold>

    //<editor-fold desc="对话流程">
    private fun startLoadChatTaskLst() {
        launchStart({
            // The arguments are the request block, the success handler and the error handler.
            loadChatTaskLst()
        }, { lst ->
            lst ?: return@launchStart
            val act = mWrAct?.get() ?: return@launchStart
            // compareAndSet attaches ASR and TTS only on the first successful load. The release
            // paths rely on this flag.
            if (abAudioAttached.compareAndSet(false, true)) {
                asrHelper.attachCallback(this, act)
                ttsHelper.ttsAttachCallback(this, act)
            }
            // The dialog is shown and the chat is started straight away. start_chat does not wait
            // for the dialog to close.
            showDialogByChatTaskBefore(act.supportFragmentManager, lst)
            startChatInit()
        }, {
            LogUtil.e(TAG, "startLoadChatTaskLst_err(),errMsg=${it.message}")
            // This is the only place the retry layout is shown, and handOnRetryClick acts only
            // while it is visible.
            mBinding.actRootRetryLayout.visibility = View.VISIBLE
            mBinding.actRootRetryTv.text = "网络繁忙"
            mBinding.actRootRetryBtn.text = "点击重试"
        })
    }

    private fun startChatInit() {
        val tmpMsg = MsgLeftInfo.createTempMsg("")
        // tmpAtPos is taken before add, so it equals the new item's index. For example, with an
        // empty list the opening placeholder gets 0.
        tmpMsg.tmpAtPos = mAdapter.itemCount
        mAdapter.add(tmpMsg)
        startChatInitRequest(tmpMsg)
    }

    /**
     * The same placeholder is reused when the opening line is retried through handOnMsgLeftRetry.
     */
    private fun startChatInitRequest(tmpMsg: MsgLeftInfo) {
        tmpMsg.changeState(1)
        mAdapter.notifyItemChanged(tmpMsg.tmpAtPos)
        // Without an ext param, or without a topicId, 0 is sent as the topic.
        val topicId = mChatExtParam?.topicId ?: 0
        launchStart({
            HttpService.startChat(HomePageModel.teacherInfo().id, topicId, settingInfo.chatLevel)
        }, { resp ->
            resp?.let { handOnChatStarted(it, tmpMsg) }
        }, StartChatInitErrorHandler(tmpMsg, this), StartChatInitPre, StartChatInitFinally)
    }

    private fun handOnChatStarted(resp: ChatTaskResp, tmpMsg: MsgLeftInfo) {
        LogUtil.i(TAG, "startChatInit_suc(),chatId=${resp.chatId}")
        // This must be assigned before updateItemByMsgLeftInfo, because its auto-translate calls
        // startTranslate, which returns early while chatTaskResp is null.
        chatTaskResp = resp
        tmpChatTaskResp = resp
        mWrAct?.get()?.let { VMHelper.createChatTaskViewModel(it).setChatTaskResp(resp) }

        tmpMsg.text = resp.content
        tmpMsg.msgId = resp.leftMsgId
        updateItemByMsgLeftInfo(tmpMsg, "开场白")

        // Listeners are reset to 0 seconds before the first tick arrives.
        for (listener in mTimeListeners) {
            listener.onChatTimeChanged(0)
        }
        // If no free time is left at the start, the no-time dialog opens with fromType 1 and the
        // tick is never started.
        if (resp.checkFreeTimeIsUseEnd()) {
            showDialogNoFreeTime(1)
            return
        }
        changeTimeFlag(true)
    }

    /**
     * Adds the user bubble and a placeholder for the reply. The new words are pushed first, and
     * the reply is pulled when that request ends either way.
     */
    private fun sendMsgRight(text: String, inputType: Int, durTime: Long = 0, filePath: String? = null) {
        // Messages sent before start_chat has answered are dropped.
        val resp = chatTaskResp ?: return
        // Any TTS or recording playback is stopped before the user's new message is shown.
        stopAllPlay()
        val info = MsgRightInfo(
            text = text, tmpFileSavePath = filePath, msgId = StringUtils.buildUUID()!!,
            inputType = inputType, durTime = durTime
        )
        // The user bubble and its reply placeholder take neighbouring indexes. For example, with 3
        // items the user bubble gets 3 and the placeholder gets 4. handOnMsgLeftRetry relies on
        // this pairing.
        info.tmpAtPos = mAdapter.itemCount
        info.changeState(1)
        mAdapter.add(info)
        val leftMsg = MsgLeftInfo.createTempMsg("")
        leftMsg.tmpAtPos = mAdapter.itemCount
        mAdapter.add(leftMsg)
        scrollToBottom()

        launchStart({
            // The talk time sent is the duration counted so far at the moment of sending.
            pushChatMsgRight(resp.chatId, resp.tmpChatDuration.toLong(), info)
        }, {
            // A null response leaves newWordLst null.
            info.newWordLst = it?.newWordLst
        }, {
            LogUtil.e(TAG, "pushChatMsgRight_err(),errMsg=${it.message}")
        }, PushMsgRightNoOp, {
            // This runs in the final step, so the word counts and task progress are applied even
            // when the push failed.
            handOnMsgRightPushed(resp, info)
            startChatPullMsgLeftInfo(info, leftMsg)
        })
    }

    private fun handOnMsgRightPushed(resp: ChatTaskResp, info: MsgRightInfo) {
        // State 2 marks the user bubble as pushed.
        info.changeState(2)
        mAdapter.notifyItemChanged(info.tmpAtPos)

        val wordsCount = info.wordsTotalCount
        val newCount = info.newWordCount
        resp.addWordsTotalCount(wordsCount)
        resp.addWordsNewCount(newCount)
        statEventInfo.statAddUserSpeakInfo(info)
        statUserInfo.run {
            setSpeakTimeByFirst()
            addTotalSpeakCount()
            addTotalWordCount(wordsCount)
            addTotalNewWordCount(newCount)
        }

        // Each user message counts as one step of the type 1 task.
        checkAddChatTaskByType1to6(ChatTaskType.T1_CHAT_EN_COUNT, "对话")
        // Type 7 and type 10 tasks receive amounts: the message's total words and new words
        // respectively.
        addFinishedTasks(resp.receiveType7(ChatTaskType.T7_WORDS_COUNT_ALL, wordsCount))
        addFinishedTasks(resp.receiveType10(ChatTaskType.T10_WORDS_COUNT_NEW, newCount))
    }

    private fun startChatPullMsgLeftInfo(rightInfo: MsgRightInfo, leftInfo: MsgLeftInfo) {
        // With no chat, the placeholder is left as it is and no request is made.
        val resp = chatTaskResp ?: return
        leftInfo.changeState(1)
        mAdapter.notifyItemChanged(leftInfo.tmpAtPos)
        launchStart({
            // The reply is requested for the given user message, together with the talk time
            // counted so far.
            pullMsgLeftRequest(resp.chatId, resp.tmpChatDuration.toLong(), rightInfo)
        }, PullMsgLeftHandler(leftInfo, this), PullMsgLeftInfoFailed(leftInfo, this), PullMsgLeftNoOp, PullMsgLeftNoOp)
    }

    /**
     * A failed opening line starts the chat again; a failed reply pulls again for the user
     * message just before it.
     */
    internal fun handOnMsgLeftRetry(pos: Int) {
        val leftInfo = mAdapter.getItem(pos) as? MsgLeftInfo ?: return
        // With no chat, the failed bubble can only be the opening line, so start_chat is sent
        // again with that bubble.
        if (chatTaskResp == null) {
            startChatInitRequest(leftInfo)
            return
        }
        // The item just before a reply placeholder is its user message, because sendMsgRight adds
        // the two back to back. If that item is not a MsgRightInfo, nothing happens.
        val rightInfo = mAdapter.items.getOrNull(pos - 1) as? MsgRightInfo ?: return
        startChatPullMsgLeftInfo(rightInfo, leftInfo)
    }

    /**
     * Null or empty lists add nothing. Cards are always appended at the end of the list.
     */
    private fun addFinishedTasks(lst: List<ChatTaskInfo>?) {
        if (lst.isNullOrEmpty()) {
            return
        }
        mAdapter.addAll(lst)
        scrollToBottom()
    }

    private fun handOnTimeTick() {
        // This guards a tick that runs after the flag was cleared.
        if (!abTimeFlag.get()) {
            return
        }
        val resp = chatTaskResp ?: return
        // The value returned by addChatTime is passed to each listener as the elapsed seconds.
        val seconds = resp.addChatTime()
        for (listener in mTimeListeners) {
            listener.onChatTimeChanged(seconds.toLong())
        }
        addFinishedTasks(resp.receiveType9(ChatTaskType.T9_CHAT_TIME))
        // Once free time is used up, the chain stops rescheduling. showDialogNoFreeTime also
        // clears the flag.
        if (resp.checkFreeTimeIsUseEnd()) {
            showDialogNoFreeTime(2)
            return
        }
        // The tick is a chain of one-shot posts, so pausing only needs removeCallbacks.
        postDelayed(mTimeRunnable, 1000L)
    }

    private fun scrollToBottom() {
        // Posting lets the adapter change take effect first. The itemCount check avoids scrolling
        // to -1 on an empty list.
        mBinding.chatWinRv.post {
            if (mAdapter.itemCount > 0) {
                mBinding.chatWinRv.smoothScrollToPosition(mAdapter.itemCount - 1)
            }
        }
    }

    private fun lastMsgLeftInfo(): MsgLeftInfo? {
        // Tips are built from the newest reply bubble whose isEmpty() is false.
        return mAdapter.items.lastOrNull { it is MsgLeftInfo && !it.isEmpty() } as? MsgLeftInfo
    }
    //</editor-fold>

    //<editor-fold desc="消息操作">
    internal fun startTranslate(pos: Int) {
        val info = mAdapter.getItem(pos) as? MsgLeftInfo ?: return
        val resp = chatTaskResp ?: return
        // A bubble that already has its Chinese text is not requested or counted again.
        if (!info.zhText.isNullOrEmpty()) {
            return
        }
        // The count is raised when the request starts, whatever its outcome.
        statEventInfo.translateCount++
        launchStart({
            translateChatText(resp.chatId, info.msgId, info.text)
        }, ChatTranslateSuccess(info, resp.chatId, this, pos), ChatTranslateError)
    }

    internal fun startPlayByPos(pos: Int, iv: ImageView) {
        // Any item's msgText can be spoken. A null item or null text does nothing.
        val text = mAdapter.getItem(pos)?.msgText() ?: return
        statEventInfo.voicePlayCount++
        startPlayByTts(text, iv)
    }

    internal fun startPlayByRecord(pos: Int, iv: ImageView) {
        val info = mAdapter.getItem(pos) as? MsgRightInfo ?: return
        val fp = info.tmpFileSavePath ?: return
        // TTS is stopped first, so only one source plays at a time.
        ttsHelper.ttsStopPlay()
        // A second tap on the icon that is already playing stops playback and does not restart it.
        if (iv === tmpRecordPlayIv && audioPlayer.checkIsPlaying()) {
            audioPlayer.stopPlay()
            return
        }
        audioPlayer.stopPlay()
        tmpRecordPlayIv = iv
        audioPlayer.startPlay(fp)
    }

    /**
     * A tap on the icon that is playing stops it.
     */
    private fun startPlayByTts(text: String, iv: ImageView?) {
        // Blank text neither stops nor starts anything.
        if (text.isBlank()) {
            return
        }
        audioPlayer.stopPlay()
        // Auto play passes a null icon, which never matches, so it cannot toggle anything off.
        val isSameIv = iv != null && iv === tmpTtsPlayIv
        // Whatever TTS is playing or paused is stopped. For example, tapping icon A while A plays
        // stops it and returns, while tapping B while A plays stops A and then plays B.
        if (ttsHelper.ttsCheckIsPlaying() || ttsHelper.ttsCheckIsPaused()) {
            ttsHelper.ttsStopPlay()
            if (isSameIv) {
                return
            }
        }
        // Auto play stores null here, so no icon reflects its state.
        tmpTtsPlayIv = iv
        ttsHelper.ttsStartPlay(text, ttsHelper.ttsBuildSavePath(text))
    }

    private fun stopAllPlay() {
        // TTS is touched only once attached, so this does not create the TtsHelper before the
        // token has loaded.
        if (abAudioAttached.get()) {
            ttsHelper.ttsStopPlay()
        }
        audioPlayer.stopPlay()
    }

    internal fun showDialogByMsgReport(pos: Int, selTitle: String) {
        val info = mAdapter.getItem(pos) as? MsgRightInfo ?: return
        val fm = getFm() ?: return
        ChatMsgReportDialog.create(fm, info, selTitle).apply {
            mDialogStateChangeListener = MsgReportDialogListener(selTitle, this@ChatView)
        }.startShow()
    }

    internal fun handOnChildClickByReceivedReward(pos: Int) {
        val info = mAdapter.getItem(pos) as? ChatTaskInfo ?: return
        val resp = chatTaskResp ?: return
        // Cards already claimed, or not yet finished, send no request.
        if (info.isReceived || !info.isFinished) {
            LogUtil.e(TAG, "handOnClickByReceivedReward(),已领取或未完成")
            return
        }
        // The talk time before the reward is read here and handed to the success handler.
        val numStart = MySpUtils.user.proxyGetTalkTime()
        launchStart({
            receiveReward(resp.chatId, info, resp)
        }, RewardReceivedHandler(info, this, pos, resp, numStart), RewardErrorHandler)
    }
    //</editor-fold>

    //<editor-fold desc="提示">
    private fun initClickViews() {
        // The buttons are debounced against double taps. The mask uses a plain listener.
        ClickUtils.applySingleDebouncing(mBinding.actRootRetryBtn) { handOnRetryClick() }
        ClickUtils.applySingleDebouncing(mBinding.chatWinTipsCloseIv) { showOrHideTips(false) }
        mBinding.chatWinMengCengVv.setOnClickListener { showOrHideTips(false) }
        ClickUtils.applySingleDebouncing(mBinding.chatWinTipsRefreshIv) { startLoadTips() }
        ClickUtils.applySingleDebouncing(mBinding.chatWinTipsPlayIv) {
            // The tips play icon is passed so that a second tap on it stops the playback.
            startPlayByTts(mTipsEnTv.text.toString(), mBinding.chatWinTipsPlayIv)
        }
        ClickUtils.applySingleDebouncing(mBinding.chatWinTipsCopyIv) {
            val text = mTipsEnTv.text.toString()
            // An empty hint is neither copied nor confirmed with a toast.
            if (text.isNotEmpty()) {
                ClipboardUtils.copyText(text)
                MyToastUtils.showToast("已复制~")
            }
        }
    }

    private fun startLoadTips() {
        val resp = chatTaskResp ?: return
        // Tips need a reply to answer, so without one nothing is requested.
        val lastInfo = lastMsgLeftInfo() ?: return
        // The old hint is cleared before loading, so it is never shown next to a newer one.
        mTipsEnTv.text = ""
        mTipsZhTv.text = ""
        launchStart({
            chatTips(resp.chatId, lastInfo.msgId, lastInfo.text)
        }, {
            // A null hint becomes an empty string. handOnTipPrepare then does not send it.
            val enText = it ?: ""
            mTipsEnTv.text = enText
            statEventInfo.answerHintCount++
            checkAddChatTaskByType1to6(ChatTaskType.T3_CHAT_TIPS, "提示")
            // The translation is chained after the English hint arrives and uses that same text
            // and msgId.
            launchStart({
                chatTipsTranslate(resp.chatId, lastInfo.msgId, enText)
            }, ChatTipsTranslateSuccess(resp.chatId, this), ChatTipsTranslateError,
                ChatTipsTranslatePre, ChatTipsTranslateFinally)
        }, {
            LogUtil.e(TAG, "startChatTips_err(),errMsg=${it.message}")
        })
    }

    private fun showOrHideTips(show: Boolean) {
        val tipsLayout = mBinding.chatWinTipsLayout
        // Nothing happens when the layout is already in the requested state, so the menu and the
        // cancel callback are not told twice.
        if ((tipsLayout.visibility == View.VISIBLE) == show) {
            return
        }
        mMenuVv.handOnTipsDialogShow(show)
        val mask = mBinding.chatWinMengCengVv
        if (show) {
            setVisibleWithAlpha(tipsLayout, true, TipsShowListener(tipsLayout))
            setVisibleWithAlpha(mask, true, AlphaShowListener(mask))
        } else {
            setVisibleWithAlpha(tipsLayout, false, TipsHideListener(tipsLayout))
            setVisibleWithAlpha(mask, false, AlphaHideListener(mask))
            // The parent is told of the cancel only when the hint is hidden.
            mMenuCallback?.handOnTipCancel()
        }
    }

    private fun setVisibleWithAlpha(vv: View, show: Boolean, listener: AnimatorListener) {
        // Showing fades alpha from 0 to 1 and hiding fades it from 1 to 0, each over 200 ms.
        val from = if (show) 0f else 1f
        ObjectAnimator.ofFloat(vv, "alpha", from, 1f - from).apply {
            duration = 200L
            addListener(listener)
        }.start()
    }
    //</editor-fold>

    //<editor-fold desc="弹窗">
    private fun getFm(): FragmentManager? = mWrAct?.get()?.supportFragmentManager

    private fun showDialogByChatTaskBefore(fm: FragmentManager, lst: ChatTaskInfoLstResp) {
        // With an empty task list, or with free time already at its maximum, the V2 dialog is
        // shown. Otherwise V1 is shown with the list.
        if (lst.taskInfoLst.isNullOrEmpty() || lst.checkFreeTimeIsReachedMax()) {
            ChatTaskBeforeV2Dialog.create(fm).startShow()
        } else {
            ChatTaskBeforeV1Dialog.create(fm, lst).startShow()
        }
    }

    /**
     * fromType 1: no time left when the chat starts; 2: used up during the chat.
     */
    private fun showDialogNoFreeTime(fromType: Int) {
        // The tick is paused first, even when the activity is gone and no dialog can be shown.
        changeTimeFlag(false)
        val act = mWrAct?.get() ?: return
        ChatPageNoTimeDialog.create(act.supportFragmentManager).apply {
            mDialogStateChangeListener = NoFreeTimeDialogListener(fromType, this@ChatView, act)
        }.startShow()
    }
    //</editor-fold>

    //<editor-fold desc="ChatMenuCallback">
    override fun handOnVoicePrepare() {
        // The parent callback is always told, even when recording then does not start.
        mMenuCallback?.handOnVoicePrepare()
        // Without the audio permission, or before the chat has started, no recording begins.
        if (!PermsUtils.checkHasAudioPerms() || chatTaskResp == null) {
            return
        }
        stopAllPlay()
        asrHelper.startRecord(context)
        // Any earlier countdown is cancelled, so only one can fire onTimerFinish.
        mVoiceTimer?.proxyCancel()
        // The countdown runs for 60 000 ms with 1 000 ms ticks. Each tick updates the menu's time
        // text, and the finish auto-sends.
        mVoiceTimer = TimerManager.createInstance(VOICE_MAX_MILLIS, 1000L).also { it.proxyStart(this) }
    }

    override fun handOnVoiceCancel() {
        mVoiceTimer?.proxyCancel()
        if (abAudioAttached.get()) {
            asrHelper.cancel()
        }
        mMenuCallback?.handOnVoiceCancel()
    }

    override fun handOnVoiceSend() {
        mVoiceTimer?.proxyCancel()
        if (abAudioAttached.get()) {
            asrHelper.stopRecord()
        }
        mMenuCallback?.handOnVoiceSend()
    }

    /**
     * The parent is told first. Empty input, or input before the chat has started, leaves the
     * field untouched.
     */
    override fun handOnTextSend(vv: EditText) {
        mMenuCallback?.handOnTextSend(vv)
        val text = vv.text.toString().trim()
        if (text.isEmpty() || chatTaskResp == null) {
            return
        }
        vv.setText("")
        // inputType 1 is text. 2 is voice and 3 is a hint, as passed elsewhere.
        sendMsgRight(text, 1)
    }

    override fun handOnTextPrepare() {
        mMenuCallback?.handOnTextPrepare()
    }

    override fun handOnTextCancel() {
        mMenuCallback?.handOnTextCancel()
    }

    /**
     * A second tap while the hint is open sends the hint as the user's message.
     */
    override fun handOnTipPrepare() {
        mMenuCallback?.handOnTipPrepare()
        if (chatTaskResp == null) {
            return
        }
        if (mBinding.chatWinTipsLayout.visibility == View.VISIBLE) {
            val text = mTipsEnTv.text.toString().trim()
            // The hint is hidden before it is sent, so the overlay is gone when the new bubbles
            // appear.
            showOrHideTips(false)
            if (text.isNotEmpty()) {
                sendMsgRight(text, 3)
            }
            return
        }
        showOrHideTips(true)
        startLoadTips()
    }

    override fun handOnTipCancel() {
        showOrHideTips(false)
    }

    override fun handOnKeyBoardStateChanged(isShow: Boolean) {
        mMenuCallback?.handOnKeyBoardStateChanged(isShow)
        if (isShow) {
            scrollToBottom()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Listener">
    /**
     * The taller the message list, the more the teacher image is covered.
     */
    override fun onChatLayoutHeightChanged(newHeight: Int) {
        val act = mWrAct?.get() as? ChatActivity ?: return
        // The ratio is clamped to 0..1, and the height is at least 1 so nothing is divided by zero
        // before layout. For example, 600 / 1000 gives 0.6, which is above 0.5, so the cover is
        // shown.
        val ratio = (newHeight.toFloat() / height.coerceAtLeast(1)).coerceIn(0f, 1f)
        act.setMengCengWithAlpha(ratio)
        act.showOrHideTeacherCoverIv(ratio > 0.5f)
    }

    override fun onWordClick(rr: WordResult) {
        // A tapped token keeps its punctuation ("Hi,"); the dictionary is asked for the word alone.
        val word = rr.word?.trim { !it.isLetter() }?.takeIf { it.isNotEmpty() } ?: return
        val fm = getFm() ?: return
        statEventInfo.wordQueryCount++
        statEventInfo.statWordQuery(word)
        ChatMsgQueryDialog.create(fm, word).startShow()
    }

    override fun executeEvent(evt: BaseEvent) {
        when (evt.what) {
            WhatHelper.WHAT_CHAT_SETTING_CHANGED -> {
                (evt.data as? TempSettingItem)?.let { handOnSettingChanged(it) }
            }

            WhatHelper.WHAT_CHAT_TASK_REPORT_SCORE -> {
                // intValue1 carries the score that the type 8 task receives.
                addFinishedTasks(chatTaskResp?.receiveType8(ChatTaskType.T8_FA_YIN_PING_CE, evt.intValue1))
            }
        }
    }

    private fun handOnSettingChanged(item: TempSettingItem) {
        // The setting is applied before branching, so isMuteMode reflects the new value.
        settingInfo.applyFromSettingItem(item)
        when (item.type) {
            // Type 2 changes the TTS speed, 5 stops playback when mute is on, and 4, 6, 7 and 8
            // redraw the list.
            2 -> if (abAudioAttached.get()) ttsHelper.ttsChangeSpeed(item.type2ValueByExo())
            5 -> if (settingInfo.isMuteMode()) stopAllPlay()
            4, 6, 7, 8 -> mAdapter.notifyDataSetChanged()
        }
    }

    override fun onRecordStart() {
        LogUtil.i(TAG, "onRecordStart()")
    }

    override fun onRecordStop() {
        LogUtil.i(TAG, "onRecordStop()")
    }

    override fun onRecordSuc(recordResult: AudioRecordResult) {
        val text = recordResult.text.trim()
        LogUtil.i(TAG, "onRecordSuc(),text=$text,duration=${recordResult.duration}")
        // A blank recognition result sends nothing.
        if (text.isEmpty()) {
            return
        }
        // Voice messages keep their duration and file path. startPlayByRecord needs that path to
        // replay them.
        sendMsgRight(text, 2, recordResult.duration, recordResult.savePath)
    }

    override fun onRecordError(errMsg: String) {
        // The countdown is cancelled, so it cannot auto-click send after the error.
        mVoiceTimer?.proxyCancel()
        MyToastUtils.showFailToast(errMsg)
        LogUtil.e(TAG, "onRecordError(),errMsg=$errMsg")
    }

    override fun onRecordCancel() {
        LogUtil.i(TAG, "onRecordCancel()")
    }

    override fun onTtsPlayStateChanged(st: Int) {
        tmpTtsPlayIv?.let { AudioUtils.bindPlayState(it, st == 1) }
        // State 1 starts the AI speak time only if it is not already set, so a repeated 1 does not
        // move the start. State 0 adds the time.
        if (st == 1 && statEventInfo.aiSpeakStartTime <= 0) {
            statEventInfo.aiSpeakStartTime = System.currentTimeMillis()
        } else if (st == 0) {
            statEventInfo.statAddAiSpeakTime()
        }
    }

    override fun onPlayStateChanged(st: Int) {
        tmpRecordPlayIv?.isSelected = st == 1
    }

    override fun onTimerTick(hour: Long, minute: Long, second: Long, millis: Long) {
        mMenuVv.updateTimeTextView(HmsInfo(hour, minute, second).toMsTextZh())
    }

    override fun onTimerFinish() {
        // The send icon is clicked, so an input that reaches its time limit takes the same path as
        // a user tap.
        mMenuVv.performClickByVoiceSendIv()
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    override fun onResume(owner: LifecycleOwner) {
        if (tmpTimeFlagByPause) {
            tmpTimeFlagByPause = false
            changeTimeFlag(true)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // The tick is stopped only if it was running, and that is remembered for onResume.
        if (abTimeFlag.get()) {
            tmpTimeFlagByPause = true
            changeTimeFlag(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        changeTimeFlag(false)
        mVoiceTimer?.proxyCancel()
        EventBus.get().unRegister(this)
        mMenuVv.onDestroy()
        mTimeListeners.clear()
        // ASR and TTS are released only if they were attached.
        if (abAudioAttached.get()) {
            asrHelper.destroy()
            ttsHelper.ttsDestroy()
        }

        statEventInfo.pageExtTime = System.currentTimeMillis()
        statEventInfo.statAddUserSessionInfo()
        statEventInfo.statAddAiSessionInfo()

        // Without a started chat, no duration is counted or uploaded.
        val resp = chatTaskResp ?: return
        statUserInfo.addTotalChatDur(resp.tmpChatDuration)
        statUserInfo.setFreeTalkTime(MySpUtils.user.proxyGetTalkTime())
        // A zero duration is not uploaded.
        if (resp.tmpChatDuration > 0) {
            launchStart({
                stopChatUpload(resp.chatId, resp.tmpChatDuration.toLong())
            }, ChatUploadTimeSuccess, ChatUploadTimeError)
        }
        // The shared copy is cleared only if it still holds this view's chat, so a newer
        // ChatView's chat is kept.
        if (tmpChatTaskResp === resp) {
            tmpChatTaskResp = null
        }
    }
    //</editor-fold>
}
