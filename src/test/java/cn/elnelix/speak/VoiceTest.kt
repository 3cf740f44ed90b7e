package cn.elnelix.speak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.activity.TestAudioRecordActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.dialog.ChatMsgReportDialog
import cn.elnelix.speak.dialog.PubSwitchDialog
import cn.elnelix.speak.fg.ChatMsgReportTabBFragment
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.chat.ChatSettingInfo
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.utils.MySpUtils
import com.blankj.utilcode.util.EncryptUtils
import java.io.File
import kotlin.math.PI
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The spoken side of chat: microphone permission, a recorded voice message that is
 * recognised, sent and answered aloud, and its pronunciation score. Robolectric has no microphone:
 * the host's AudioRecord source plays a tone in real time. One test per class (own process each).
 */
@RunWith(RobolectricTestRunner::class)
abstract class VoiceBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }

        const val MIC = Manifest.permission.RECORD_AUDIO
    }

    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AppHost.startProviders()

    @After
    fun micOff() = ShadowAudioRecord.clearSource()

    /** The host's microphone: a 440 Hz tone at 0.3 of full scale (about -13 dBFS), paced like a real one. */
    protected fun feedTone() {
        var n = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(buf: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size / 2) {
                    val s = (0.3 * Short.MAX_VALUE * sin(2 * PI * 440 * n++ / 16000)).toInt()
                    buf[off + 2 * i] = s.toByte(); buf[off + 2 * i + 1] = (s shr 8).toByte()
                }
                Thread.sleep(size / 32L) // 16 kHz, 16-bit mono: 32 bytes per ms
                return size / 2 * 2
            }
        })
    }

    /** Consent, the guest the start-up then loads, and the home screen's front teacher. */
    protected fun openChat(): ChatActivity {
        AppHost.consentGiven()
        val vm = HomePageModel()
        vm.getTeacherList()
        AppHost.settle { !vm.teacherList.value.isNullOrEmpty() }
        HomePageModel.teacherId.value = vm.teacherList.value!![0]
        val intent = ChatActivity.createIntent(app, ChatExtParam.create())
        val act = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        AppHost.settle(20_000) { act.mChatVv.chatTaskResp != null && (items(act).firstOrNull() as? MsgLeftInfo)?.tmpState == 0 }
        assertNotNull("chat started", act.mChatVv.chatTaskResp)
        return act
    }

    protected fun items(act: ChatActivity) = act.mChatVv.mAdapter.items

    protected fun click(act: Activity, id: Int) {
        act.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Answers the system permission dialog that the app's request opened. */
    protected fun answerPermission(act: Activity, grant: Boolean) {
        val req = shadowOf(act).nextStartedActivityForResult
        assertNotNull("the system permission dialog was asked for", req)
        if (grant) shadowOf(app).grantPermissions(MIC) else shadowOf(app).denyPermissions(MIC)
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(MIC))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (grant) 0 else -1))
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK, data)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the voice button, lets about [ms] of fed audio record, taps send; returns the new user bubble. */
    protected fun speak(act: ChatActivity, ms: Long = 1500): MsgRightInfo {
        val before = items(act).size
        click(act, R.id.chat_bm_middle_tv)
        val end = System.currentTimeMillis() + ms
        AppHost.settle(ms + 1000) { System.currentTimeMillis() >= end }
        click(act, R.id.chat_bm_voice_send_iv)
        AppHost.settle(20_000) {
            items(act).size >= before + 2 && (items(act)[before + 1] as? MsgLeftInfo)?.tmpState == 0
        }
        return items(act).drop(before).filterIsInstance<MsgRightInfo>().first()
    }

    protected fun ttsFile(text: String) =
        File(app.filesDir, "tts_dir/tts_" + EncryptUtils.encryptMD5ToString(text.trim()) + ".wav")

    /** Taps 「发音」 under the user bubble at [pos] and returns the pronunciation page. */
    protected fun openScore(act: ChatActivity, pos: Int): ChatMsgReportTabBFragment {
        val rv = act.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_win_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.item_cm_right_tv_fa_yin).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<ChatMsgReportDialog>().first()
        AppHost.settle { dialog.childFragmentManager.fragments.any { it is ChatMsgReportTabBFragment && it.view != null } }
        return dialog.childFragmentManager.fragments.filterIsInstance<ChatMsgReportTabBFragment>().first()
    }
}

/** Microphone asked for and granted, then a recorded tone becomes a voice message answered aloud. */
class VoiceMessageTest : VoiceBase() {
    @Test
    fun aRecordedMessageIsRecognisedSentAndTheReplySpoken() {
        feedTone()
        val act = openChat()
        click(act, R.id.chat_bm_middle_tv)
        answerPermission(act, grant = true)
        assertEquals("已获得录音权限~", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS) // the button ignores a second tap within a second

        val right = speak(act)
        // recognition reports what it heard of the fed audio: its level, and a recording kept as MP3
        assertTrue(right.text, right.text.contains("level -13 dBFS"))
        assertEquals(2, right.inputType)
        assertEquals(2, right.tmpState)
        val mp3 = File(right.tmpFileSavePath!!)
        assertTrue(mp3.path, mp3.name == "origin_0.mp3" && mp3.length() > 16000 && mp3.parentFile!!.parentFile!!.name == "asr_dir")
        assertFalse("the WAV is replaced by the MP3", File(mp3.parentFile, "origin_0.wav").exists())

        val reply = items(act)[items(act).indexOf(right) + 1] as MsgLeftInfo
        assertTrue(reply.text.isNotEmpty())
        AppHost.settle { ttsFile(reply.text).length() > 44 }
        assertTrue("reply synthesised and cached", ttsFile(reply.text).length() > 44 + 3200)
    }
}

/** Denied microphone: the explanation popup shows while asking; nothing is recorded; never again → settings. */
class VoicePermissionDeniedTest : VoiceBase() {
    @Test
    fun deniedMicShowsThePopupAndRecordsNothing() {
        feedTone()
        val act = openChat()
        val before = items(act).size
        click(act, R.id.chat_bm_middle_tv)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue("explanation popup", popup != null && popup.isShowing)
        assertEquals("录音权限说明:", popup!!.contentView.findViewById<TextView>(R.id.choose_center_title).text.toString())
        assertEquals("需要获取「麦克风」权限后，才能正常对话~", popup.contentView.findViewById<TextView>(R.id.choose_center_content).text.toString())

        answerPermission(act, grant = false)
        assertFalse(popup.isShowing)
        assertEquals(View.GONE, act.findViewById<View>(R.id.chat_bm_voice_layout).visibility)
        AppHost.settle(1500) { false }
        assertEquals(before, items(act).size)
        assertTrue((File(app.filesDir, "asr_dir").list() ?: arrayOf()).isEmpty())
        // refused and no longer offered by the system: the app's settings page opens
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next?.action)
    }
}

/** Mute setting: replies are not spoken. */
class VoiceMutedTest : VoiceBase() {
    @Test
    fun aMutedChatSpeaksNothing() {
        MySpUtils.setChatSettingInfo(ChatSettingInfo(muteState = 1))
        val act = openChat()
        val first = items(act).first() as MsgLeftInfo
        AppHost.settle(2500) { false } // unmuted, the opening line's WAV is written well within this
        assertFalse(ttsFile(first.text).exists())
        assertTrue((File(app.filesDir, "tts_dir").list() ?: arrayOf()).none { it.endsWith(".wav") })
    }
}

/** The pronunciation tab scores a voice message; the standard voice goes to the TTS cache. */
class VoiceScoreTest : VoiceBase() {
    @Test
    fun aVoiceMessageGetsScoresArcAndColouredWords() {
        feedTone()
        shadowOf(app).grantPermissions(MIC)
        val act = openChat()
        val right = speak(act)
        val tab = openScore(act, items(act).indexOf(right))
        val b = tab.mBinding
        AppHost.settle { b.fgCmrTbScoreTv.text.toString() != "0" }
        val total = b.fgCmrTbScoreTv.text.toString().toFloat()
        assertTrue(total > 0)
        assertEquals(total.toInt(), b.fgCmrTbScoreArcBarVv.javaClass.getDeclaredField("progress").let { it.isAccessible = true; it.getInt(b.fgCmrTbScoreArcBarVv) })
        assertTrue(b.fgCmrTbProgressBarVv1.progress > 0 && b.fgCmrTbProgressBarVv3.progress > 0)
        assertEquals(listOf("流利度", "准确度", "完整度"), listOf(b.fgCmrTbP1Tv, b.fgCmrTbP2Tv, b.fgCmrTbP3Tv).map { it.text.toString() })
        val spans = (b.fgCmrTbMsgTv.text as android.text.Spanned).getSpans(0, b.fgCmrTbMsgTv.text.length, android.text.style.ForegroundColorSpan::class.java)
        assertTrue("coloured words", spans.isNotEmpty())
        // 「标准发音」: the message text is synthesised into the TTS cache
        b.fgCmrTbIvFy.performClick()
        AppHost.settle { ttsFile(right.text).length() > 44 }
        assertTrue(ttsFile(right.text).length() > 44)
    }
}

/** Pronunciation input check: a typed message has no recording, so nothing is sent for scoring. */
class VoiceScoreNoRecordingTest : VoiceBase() {
    @Test
    fun aTypedMessageCannotBeScored() {
        val act = openChat()
        val input = act.findViewById<android.widget.EditText>(R.id.chat_bm_text_et)
        input.setText("I like green apples.")
        click(act, R.id.chat_bm_text_send_iv)
        AppHost.settle(20_000) { (items(act).lastOrNull() as? MsgLeftInfo)?.tmpState == 0 && items(act).size >= 3 }
        val pos = items(act).indexOfFirst { it is MsgRightInfo }
        val tab = openScore(act, pos)
        val root = tab.requireView()
        assertEquals("没有录音文件，无法评测~", root.findViewById<TextView>(R.id.fg_root_retry_tv).text.toString())
    }
}

/** The record test screen asks for the microphone before it shows a press. */
class VoiceTestScreenPermissionTest : VoiceBase() {
    @Test
    fun holdingWithoutMicAsksThenAGrantLetsItPress() {
        val act = Robolectric.buildActivity(TestAudioRecordActivity::class.java, TestAudioRecordActivity.createIntent(app)).setup().get()
        val btn = act.mBinding.actArSpeakBtnTv
        fun hold() {
            val t = SystemClock.uptimeMillis()
            btn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        }
        fun release() {
            val t = SystemClock.uptimeMillis()
            btn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
            ShadowLooper.idleMainLooper()
        }
        hold()
        assertFalse(btn.isPressed)
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<PubSwitchDialog>().first()
        assertEquals("需要获取录音权限才能开始对话哦~", dialog.mBinding.dialogPubMsgTv.text.toString())
        release()
        dialog.mBinding.dialogPubBtnOkTv.performClick()
        ShadowLooper.idleMainLooper()
        val req = shadowOf(act).lastRequestedPermission
        assertEquals(666, req.requestCode)
        shadowOf(app).grantPermissions(MIC)
        act.onRequestPermissionsResult(666, arrayOf(MIC), intArrayOf(0))
        assertEquals("已获得录音权限~", ShadowToast.getTextOfLatestToast())
        hold()
        assertTrue(btn.isPressed)
        release()
        assertFalse(btn.isPressed)
    }
}
