/*
 * Scores the pronunciation of one user chat message and lets the user replay it. On setup it
 * uploads the message text and its recorded audio file. The response fills three sub-score bars, a
 * score arc and a total-score label, colors each scored word, and broadcasts the total on the
 * event bus. Two buttons play either the recording through AudioPlayer or a synthesized voice
 * through TtsHelper. Both paths share tmpLastPlayView and tmpLastPlayText to choose between
 * toggling the current item and starting a new one, and two atomic flags decide which engine's
 * state callbacks may update the button.
 */
package cn.elnelix.speak.fg

import android.view.View
import android.widget.ImageView
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.audio.AudioTtsPlayCallback
import cn.elnelix.speak.audio.AudioUtils
import cn.elnelix.speak.audio.TtsHelper
import cn.elnelix.speak.core.SuperFragment
import cn.elnelix.speak.databinding.FgChatMsgReportTabBBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.ServerTipException
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.model.chat.R2FaYinInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.widget.ChatView
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.NumberUtils
import cn.nb.base.utils.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SpanUtils
import java.util.concurrent.atomic.AtomicBoolean

class ChatMsgReportTabBFragment : SuperFragment<FgChatMsgReportTabBBinding>()
    , View.OnClickListener, AudioPlayer.OnPlayStateChangedListener
    , AudioTtsPlayCallback {

    // Button bound to the current playback. It is deselected when a different item starts, and the
    // state callbacks cast it to ImageView.
    private var tmpLastPlayView: View? = null
    private val ttsHelper: TtsHelper by lazy { AudioUtils.buildTtsHelper() }

    private val audioPlayer by lazy { AudioPlayer.getInstance(requireContext()) }
    // Paired with tmpLastPlayView to detect a repeat click. It holds the file path for recorded
    // playback and the raw text for live TTS.
    private var tmpLastPlayText: String = ""
    // After each play call only one of these two flags is true. State callbacks from the other
    // engine are then ignored, so they cannot flip the button.
    private val abStateTtsFlag = AtomicBoolean(false)
    private val abStateExoFlag = AtomicBoolean(false)

    // Read from the fragment arguments on every access. When it is null, every caller simply
    // returns.
    private val msgRightInfo: MsgRightInfo?
        get() {
            return getDataFromArguments("_data_msg_info_", MsgRightInfo::class.java)
        }

    private fun handOnClickByPlayExo(vv: View?) {
        val yInfo = msgRightInfo ?: return
        val fp = yInfo.tmpFileSavePath ?: return

        if (StringUtils.isEmpty(fp)) return
        tjChatStatInfo()?.statFaYinInfoV2("用户语音播放")

        startPlayByFilePath(fp, vv, 1)
    }

    private fun handOnClickByPlayTts(vv: View?) {
        val yInfo = msgRightInfo ?: return
        tjChatStatInfo()?.statFaYinInfoV2("系统语音播放")

        startPlayByTts(yInfo.text, vv, 2)
    }

    // A null response leaves the views unchanged and sends no event.
    private fun handOnRespResult(resp: R2FaYinInfo?, srcText: String) {
        resp ?: return

        //发送总分事件
        BaseEvent(WhatHelper.WHAT_CHAT_TASK_REPORT_SCORE).apply {
            this.intValue1 = resp.scoreByTotalNum().toInt()
            EventBus.get().sendEvent(this)
        }

        //设置单项评分的进度条
        mBinding.apply {
            fgCmrTbProgressBarVv1.setProgress(resp.scoreByFluencyNum())
            fgCmrTbProgressBarVv2.setProgress(resp.scoreByAccuracyNum())
            fgCmrTbProgressBarVv3.setProgress(resp.scoreByIntegrityNum())
            fgCmrTbScoreArcBarVv.setProgress(resp.scoreByTotalNum().toInt())

            //总分评分
            fgCmrTbScoreTv.text = NumberUtils.formatFloatV2(resp.scoreByTotalNum())
        }

        //按单词着色并补回原文中的标点
        mBinding.fgCmrTbMsgTv.apply {
            val utils = SpanUtils.with(this)

            // Each break character is stored under the number of words split off before it. For
            // example, "Hi,you." gives {"0": ',', "1": '.'}. That key is matched against each
            // scored word's global_index.
            val result = spiltWordIndex(srcText)
            resp.sentenceLst?.forEach { sen ->
                sen.wordLst?.forEach { word ->
                    word.global_index?.let { idx ->
                        if (idx.isEmpty()) return@let
                        utils.append(word.content ?: "")
                        utils.setForegroundColor(word.textColor())
                        // Appends the punctuation that followed this word plus a space. A word
                        // with no entry gets only a space.
                        result.posMap[idx]?.toString()?.let { append ->
                            if (append.isEmpty()) {
                                utils.append(" ")
                                return@let
                            }
                            utils.append("$append ")
                        } ?: kotlin.run {
                            utils.append(" ")
                        }
                    }
                }
            }
            utils.create()
        }

        // Logs the total score together with the entry point derived from the arguments.
        tjChatStatInfo()?.statFaYinInfoV1(tjFromText(), resp.scoreByTotalNum())
    }

    // Break set is space, comma, period, question mark, exclamation mark, and the CJK full stop
    // and comma.
    private fun needBreak(ch: Char): Boolean {
        return " ,.?!。，".indexOf(ch) != -1
    }

    // Text after the last break character is never added to wordLst and gets no posMap entry.
    private fun spiltWordIndex(text: String): TempSpiltResult {
        val cs = text.toCharArray()
        val wordLst = ArrayList<String>()
        val posMap = LinkedHashMap<String, Char>()
        var tmpSb = StringBuilder()
        cs.forEach { c ->
            if (needBreak(c)) {
                val tmpWord = tmpSb.toString().trim()
                tmpSb = StringBuilder()
                if (tmpWord.isEmpty()) return@forEach
                posMap[wordLst.size.toString()] = c
                wordLst.add(tmpWord)
                return@forEach
            }
            tmpSb.append(c)
        }
        return TempSpiltResult(wordLst, posMap)
    }

    // from is only logged. Nothing loads, and no view is shown, unless ChatView.tmpChatTaskResp is
    // set.
    private fun startLoadData(from: String) {
        val msgInfo = msgRightInfo ?: return
        val taskResp = ChatView.tmpChatTaskResp ?: return

        val chatId = taskResp.chatId
        val msgId = msgInfo.msgId

        val msgText = msgInfo.text
        val fp = msgInfo.tmpFileSavePath ?: ""
        // Without a recording there is nothing to score, so a retry view with a message is shown
        // instead of a request.
        if (StringUtils.isEmpty(fp)) {
            showRetryView("没有录音文件，无法评测~", hideBtn = true)
            return
        }

        LogUtil.i(TAG, "startLoadData(),from=$from")
        // The lambdas are, in order: the scoring request, the success handler, the error handler,
        // and the two that show and close the loading view.
        launchStart({
            HttpService.checkByFaYin(chatId, msgId, msgText, fp)
        },{ resp ->
            hideRetryView()

            handOnRespResult(resp, msgText)
        },{
            LogUtil.e(TAG, "startLoadData(),errMsg=${it.message}", it)
            // Server tip messages are shown verbatim. Any other error shows a generic message with
            // a retry label.
            if (it is ServerTipException) {
                showRetryView(it.message ?: "", hideBtn = true)
                return@launchStart
            }
            showRetryView("哎呀，发音专家累倒了", "点击加油")
        },{
            showLoadingView("发音专家正在打分...")
        },{
            closeLoadingView()
        })
    }

    // type is only logged. It returns silently for an empty path or a missing file.
    private fun startPlayByFilePath(fp: String?, view: View?, type: Int) {
        if (fp.isNullOrEmpty()) return

        if (!FileUtils.isFileExists(fp)) {
            LogUtil.e(TAG, "startPlayByFilePath(),file:$fp not exists")
            return
        }

        // The TTS flag is cleared before ttsStopPlay, so the stop's state callback cannot touch
        // the button.
        abStateTtsFlag.set(false)
        abStateExoFlag.set(true)
        ttsHelper.ttsStopPlay()
        // On a repeat click, playing pauses and paused resumes. Any other state, such as finished,
        // restarts from the start.
        val isSameItem = (tmpLastPlayView == view) && (tmpLastPlayText == fp)
        LogUtil.i(TAG, "startPlayByFilePath(),type=$type,isSameItem=$isSameItem,fp=$fp")
        if (isSameItem) {
            //点击的同一个 判断状态进行切换即可
            if (audioPlayer.checkIsPlaying()) {
                audioPlayer.pause()
                return
            }
            if (audioPlayer.checkIsPaused()) {
                audioPlayer.resume()
                return
            }
            audioPlayer.startPlay(fp)
            return
        }
        // The previous button is deselected before the new one is bound.
        tmpLastPlayView?.apply {
            isSelected = false
        }
        tmpLastPlayView = view
        tmpLastPlayText = fp
        audioPlayer.startPlay(fp)
    }

    // A cached file over 10 bytes counts as already synthesized. It is played through
    // startPlayByFilePath, unless the same item is still playing or paused in TTS, which then
    // falls through to the TTS toggle below.
    private fun startPlayByTts(text: String, view: View?, type: Int) {
        val fp = ttsHelper.ttsBuildSavePath(text)
        val isSameItem = (tmpLastPlayView == view) && (tmpLastPlayText == text)

        if (FileUtils.isFileExists(fp) && FileUtils.getLength(fp) > 10L) {
            if (isSameItem && (ttsHelper.ttsCheckIsPlaying() || ttsHelper.ttsCheckIsPaused())) {
                LogUtil.i(TAG, "startPlayByTts(),type=$type,当前tts正在播放~")
            }else{
                //缓存文件已存在则直接播放
                startPlayByFilePath(fp, view, type)
                return
            }
        }

        // The recorded-player flag is cleared before stopPlay, so its callback is ignored.
        abStateTtsFlag.set(true)
        abStateExoFlag.set(false)
        audioPlayer.stopPlay()
        LogUtil.i(TAG, "startPlayByTts(),type=$type,isSameItem=$isSameItem")
        if (isSameItem) {
            //点击的同一个 判断状态进行切换即可
            if (ttsHelper.ttsCheckIsPlaying()) {
                ttsHelper.ttsPause()
                return
            }
            if (ttsHelper.ttsCheckIsPaused()) {
                ttsHelper.ttsResume()
                return
            }
            ttsHelper.ttsStartPlay(text, fp)
            return
        }
        tmpLastPlayView?.apply {
            isSelected = false
        }
        tmpLastPlayView = view
        tmpLastPlayText = text ?: ""
        ttsHelper.ttsStartPlay(text, fp)
    }

    // Returns null when the host is not ChatActivity, and every stats call is then skipped.
    private fun tjChatStatInfo(): ChatStatEventInfo? {
        return (activity as? ChatActivity)?.mChatVv?.statEventInfo
    }

    private fun tjFromText(): String {
        val str = arguments?.getString("_first_sel_title_") ?: ""
        // Only the exact title "发音" maps to "对话页". Any other value, or a missing one, maps to
        // "语法发音润色弹窗".
        return if (str == "发音") "对话页" else "语法发音润色弹窗"
    }


    // Clears the retry view and repeats the same request with from set to "重试".
    override fun handOnRetryClick() {
        super.handOnRetryClick()
        hideRetryView()
        startLoadData("重试")
    }

    override fun initViews() {
        requireActivity().apply {
            // The fragment is registered as the TTS state callback together with its activity.
            ttsHelper.ttsAttachCallback(this@ChatMsgReportTabBFragment, this)
        }

        mBinding.apply {
            // Both buttons use single debouncing, so quick repeated taps do not queue playback
            // toggles.
            ClickUtils.applySingleDebouncing(fgCmrTbIvPlay, this@ChatMsgReportTabBFragment)
            ClickUtils.applySingleDebouncing(fgCmrTbIvFy, this@ChatMsgReportTabBFragment)
        }

        // Loading starts at once and the usage counter is bumped on each view setup.
        startLoadData("首次")
        tjChatStatInfo()?.apply {
            usedFaYinCount += 1
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.fgCmrTbIvPlay) {
            handOnClickByPlayExo(v)
            return
        }
        if (v == mBinding.fgCmrTbIvFy) {
            handOnClickByPlayTts(v)
            return
        }
    }

    // st 1 marks the button as playing and selected. Any other value clears it.
    override fun onPlayStateChanged(st: Int) {
        if (!abStateExoFlag.get()) {
            return
        }
        tmpLastPlayView?.isSelected = st == 1
        AudioUtils.bindPlayState(tmpLastPlayView as ImageView, st == 1)
    }

    override fun onTtsPlayStateChanged(st: Int) {
        if (!abStateTtsFlag.get()) {
            return
        }
        tmpLastPlayView?.isSelected = st == 1
        AudioUtils.bindPlayState(tmpLastPlayView as ImageView, st == 1)
    }

    override fun inflateViewBinding(): FgChatMsgReportTabBBinding {
        return FgChatMsgReportTabBBinding.inflate(layoutInflater)
    }

    // Holds the split words and the break character that followed each word index.
    private data class TempSpiltResult(
        var wordLst: kotlin.collections.List<String> = java.util.ArrayList(),
        var posMap: kotlin.collections.Map<String, Char> = java.util.LinkedHashMap()
    )
}
