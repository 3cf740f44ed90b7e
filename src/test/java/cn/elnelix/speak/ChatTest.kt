/*
 * Robolectric tests of the chat screen, one scenario per subclass so each runs as a fresh app
 * process. ChatBase prepares every test: the class-level hook starts the backend, and the per-test
 * hook initializes MMKV, marks consent and onboarding as done, starts the manifest's providers and
 * waits until a guest token and user id exist. Tests then log in, open ChatActivity with openChat
 * and drive it with send, tap and row. Time moves in two ways: idle advances the paused
 * main-looper clock that drives the per-second countdown, while AppHost.settle polls in real time
 * for network replies. ChatTaskProgressTest checks ChatTaskResp's counting rules directly, with no
 * Android classes involved.
 */
package cn.elnelix.speak

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.activity.ChatEndActivity
import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.HtTopicDetailActivity
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.dialog.ChatMsgQueryDialog
import cn.elnelix.speak.dialog.ChatMsgReportDialog
import cn.elnelix.speak.dialog.ChatMsgSettingDialog
import cn.elnelix.speak.dialog.ChatPageExitDialog
import cn.elnelix.speak.dialog.ChatPageNoTimeDialog
import cn.elnelix.speak.dialog.ChatTaskAfterV1Dialog
import cn.elnelix.speak.dialog.ChatTaskBeforeV1Dialog
import cn.elnelix.speak.fg.ChatMsgReportTabAFragment
import cn.elnelix.speak.fg.ChatMsgReportTabCFragment
import cn.elnelix.speak.fg.TabMainFragment
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.ChatTaskType
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.audio.TimerManager
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import cn.elnelix.speak.widget.WordResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The chat screen without voice. The app starts with consent given and
 * onboarding done, a phone user logs in through LoginViewModel with the stand-in's SMS code, and
 * the chat opens from the home screen's teacher card (or a topic page). One test per class.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ChatBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    protected val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by openChat, so tests that later pause or destroy the controller must have opened
     * the chat first.
     */
    protected lateinit var chat: ActivityController<ChatActivity>

    @Before
    fun start() {
        // MMKV must be initialized before any of its instances is opened, so this comes before the
        // MySpUtils writes.
        MMKV.initialize(app)
        // Consent and both guide flags are stored before the providers start, so the start-up
        // initializers and GuideActivity find them already set.
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        MySpUtils.setGuideHasCompleted(true)
        MySpUtils.homeGuideHasCompleted = true
        AppHost.startProviders()
        // settle returns quietly when the 30 s run out, so a missing guest user shows up later as
        // a failed assertion rather than here.
        AppHost.settle(30_000) { !MySpUtils.tokenByLogin.isNullOrEmpty() && MySpUtils.user.userId > 0 }
    }

    /**
     * idleFor moves the paused main clock forward by ms and runs every task due by then; with 0 it
     * runs only what is already due. The chat's one-second countdown advances only through this
     * call.
     */
    protected fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    protected fun login(phone: String = "13800000001") {
        AppHost.loginByPhone(phone)
        // The phone login has to replace the guest user from start(); ChatGuestTest relies on a
        // guest being sent elsewhere.
        assertFalse("logged in", MySpUtils.user.isTempUser)
    }

    /** GuideActivity routes to MainActivity; the front teacher card's start button gives the next screen. */
    protected fun startFromCard(): Intent {
        val guide = AppHost.launch()
        // Robolectric records started activities without launching them, so MainActivity is built
        // from the intent GuideActivity started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<TabMainFragment>().first()
        // The card list is filled only after the teacher list arrives, so the click below waits
        // for it.
        AppHost.settle { !home.viewModel.teacherList.value.isNullOrEmpty() }
        // The 100 ms let the RecyclerView lay out; without a layout pass position 0 has no view
        // holder and the !! throws.
        idle(100)
        home.dataBinding.rvCard.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.txt_start_chat).performClick()
        idle()
        // The intent is returned rather than launched so callers can check its target, such as
        // LoginQuickActivity for a guest.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * The default argument is evaluated only when no intent is passed, so topic tests skip the
     * card flow.
     */
    protected fun openChat(intent: Intent = startFromCard()): ChatActivity {
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val act = chat.get()
        // A first MsgLeftInfo with tmpState 0 is what these tests read as the opening line having
        // arrived; send waits for a reply to leave state 1, and ChatReplyRetryTest expects 2 after
        // a refused reply.
        AppHost.settle(20_000) { act.mChatVv.chatTaskResp != null && (items(act).firstOrNull() as? MsgLeftInfo)?.tmpState == 0 }
        assertNotNull("chat started", act.mChatVv.chatTaskResp)
        idle(100)
        return act
    }

    protected fun items(act: ChatActivity) = act.mChatVv.mAdapter.items
    /**
     * last throws NoSuchElementException when no bubble of that kind exists yet, which fails the
     * test at that point.
     */
    protected fun lastLeft(act: ChatActivity) = items(act).last { it is MsgLeftInfo } as MsgLeftInfo
    protected fun lastRight(act: ChatActivity) = items(act).last { it is MsgRightInfo } as MsgRightInfo

    /** The row of adapter position [pos], laid out. */
    protected fun row(act: ChatActivity, pos: Int): View {
        val rv = act.findViewById<RecyclerView>(R.id.chat_win_rv)
        // Scrolling and then idling makes the row at pos laid out, so its view holder exists for
        // the !! below.
        rv.scrollToPosition(pos)
        idle(100)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Idling right after the click runs whatever the click posted to the main thread.
     */
    protected fun ChatActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Types [text] in the text panel and taps send (or the keyboard's send key); waits for the AI reply bubble. */
    protected fun send(act: ChatActivity, text: String, byKeyboard: Boolean = false) {
        // The item count is captured before sending, so the wait below can expect two more items:
        // the user's bubble and the reply bubble.
        val n = items(act).size
        val et = act.findViewById<EditText>(R.id.chat_bm_text_et)
        et.setText(text)
        if (byKeyboard) et.onEditorAction(EditorInfo.IME_ACTION_SEND) else act.click(R.id.chat_bm_text_send_iv)
        // The wait ends when the reply stops being 1, whether it succeeded or failed; the retry
        // test depends on a failed reply also ending it.
        AppHost.settle { items(act).size >= n + 2 && lastLeft(act).tmpState != 1 }
        idle(100)
    }

    protected fun tap(v: View, x: Float = 2f, y: Float = 2f) {
        // Both events share the down time t, and the up event comes 50 ms later at the same
        // view-relative point, which makes a plain tap.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Must be reified because filterIsInstance needs the type at runtime; it returns null when no
     * such dialog is showing.
     */
    protected inline fun <reified T> ChatActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    protected fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The dialog's view that shows [label]. */
    protected fun button(dialog: androidx.fragment.app.DialogFragment, label: String): View =
        ArrayList<View>().also { dialog.requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
}

class ChatStartFreeTalkTest : ChatBase() {
    @Test
    fun aTeacherCardOpensAFreeTalkWithTheOpeningLineTasksAndCountdown() {
        login()
        val act = openChat()
        val teacher = HomePageModel.teacherInfo().name!!
        assertEquals("自由对话", act.mBinding.actChatSceneTv.text.toString())
        assertEquals("Hi, I'm $teacher. What would you like to talk about today?", text(row(act, 0), R.id.item_cm_left_msg_tv))
        assertEquals(10, act.dialog<ChatTaskBeforeV1Dialog>()!!.mBinding.dgCtbRv.adapter!!.itemCount)
        idle(3_000)
        // 300 s is the talk time a new user starts with here. After idle(3_000) at least three
        // ticks have passed, e.g. duration 3 gives left 297 and the label "04分57秒".
        val left = 300 - act.mChatVv.chatTaskResp!!.tmpChatDuration // counts down from the user's talk time
        assertTrue(left <= 297)
        assertEquals(String.format("%02d分%02d秒", left / 60, left % 60), act.mBinding.actChatFreeTimeTv.text.toString())
    }
}

class ChatStartTopicTest : ChatBase() {
    @Test
    fun aTopicPageOpensAChatOnThatTopic() {
        login()
        startFromCard()
        val vm = HomePageModel()
        // Loads page 1 of the topic list on a separate view model, only to obtain a topic to open.
        vm.getTopContentList(1, isFirstLoad = true)
        AppHost.settle { !vm.tabContentList.value.isNullOrEmpty() }
        val topic = vm.tabContentList.value!![0]
        val page = Robolectric.buildActivity(HtTopicDetailActivity::class.java, HtTopicDetailActivity.createIntent(app, topic)).setup().get()
        // The topic page's right button starts the chat; its intent is then opened through
        // openChat.
        page.mBinding.actHtdBtnRightTv.performClick()
        idle()
        val act = openChat(shadowOf(page).nextStartedActivity)
        assertEquals(topic.name, act.mBinding.actChatSceneTv.text.toString())
        assertTrue(lastLeft(act).text.contains("let's talk about ${topic.name!!.lowercase()}"))
    }
}

class ChatGuestTest : ChatBase() {
    @Test
    fun aGuestIsSentToLoginInsteadOfTheChat() {
        // No login here, so the user is still the guest loaded in start().
        assertTrue(MySpUtils.user.isTempUser)
        assertEquals(LoginQuickActivity::class.java.name, startFromCard().component?.className)
    }
}

class ChatTypedMessageTest : ChatBase() {
    @Test
    fun aTypedMessageGetsItsNewWordsAndTheReply() {
        login()
        val act = openChat()
        send(act, "I love cooking pasta with my family")
        val right = lastRight(act)
        // A typed message carries inputType 1; in ChatHintTest the answer sent from the hint
        // carries 3.
        assertEquals(1, right.inputType)
        // Set equality ignores order; the seven entries include "i" in lower case and match the
        // count of 7 checked below.
        assertEquals(setOf("love", "cooking", "pasta", "with", "my", "family", "i"), right.newWordLst)
        val left = lastLeft(act)
        assertEquals(0, left.tmpState)
        assertTrue(left.text, left.text.endsWith("What do you like most about cooking?"))
        assertEquals(left.text, text(row(act, items(act).indexOf(left)), R.id.item_cm_left_msg_tv))
        assertEquals(7, act.mChatVv.chatTaskResp!!.tmpWordsTotalCount)
        assertEquals("使用5个新单词", (items(act).last() as ChatTaskInfo).name) // 7 new words finish that task
    }
}

class ChatHintTest : ChatBase() {
    @Test
    fun aHintIsFetchedTranslatedAndSentAsTheAnswer() {
        login()
        val act = openChat()
        // The first tap on this button fetches the hint and its translation; the second tap sends
        // the hint as the user's answer.
        act.click(R.id.chat_bm_normal_right_iv)
        AppHost.settle { act.findViewById<TextView>(R.id.chat_win_tips_zh_tv).text.isNotEmpty() }
        val en = act.findViewById<TextView>(R.id.chat_win_tips_en_tv).text.toString()
        assertEquals("I would like to talk about today ...", en)
        assertEquals("我会喜欢到talk关于今天。。。", act.findViewById<TextView>(R.id.chat_win_tips_zh_tv).text.toString())

        idle(1_100) // the button ignores a second tap within a second
        act.click(R.id.chat_bm_normal_right_iv)
        AppHost.settle { items(act).size >= 3 && lastLeft(act).tmpState == 0 }
        assertEquals(en, lastRight(act).text)
        assertEquals(3, lastRight(act).inputType)
        assertTrue(lastLeft(act).text.isNotEmpty())
    }
}

class ChatTranslateTest : ChatBase() {
    @Test
    fun anAiLineIsTranslatedUnderItsBubble() {
        login()
        val act = openChat()
        // The translate icon in the opening line's row requests a Chinese line for that bubble.
        row(act, 0).findViewById<View>(R.id.item_cm_left_iv_fy).performClick()
        AppHost.settle { !lastLeft(act).zhText.isNullOrEmpty() }
        val zh = row(act, 0).findViewById<TextView>(R.id.item_cm_left_msg_zh_tv)
        assertEquals(View.VISIBLE, zh.visibility)
        assertEquals("嗨，I'm ${HomePageModel.teacherInfo().name}。什么会你喜欢到talk关于今天？", zh.text.toString())
    }
}

class ChatWordLookupTest : ChatBase() {
    @Test
    fun tappingAWordOpensItsDictionaryCard() {
        login()
        val act = openChat()
        val msg = row(act, 0).findViewById<TextView>(R.id.item_cm_left_msg_tv)
        tap(msg) // the first tap lifts the blur
        assertNull(act.dialog<ChatMsgQueryDialog>())
        // Robolectric's default graphics has no font metrics, so the text view can't map the tap to
        // a word itself; the listener gets the word it reports for a tap on "Hi,".
        act.mChatVv.onWordClick(WordResult("Hi,", 20f, 20f))
        idle()
        val dialog = act.dialog<ChatMsgQueryDialog>()!!
        // The reported word "Hi," reaches the dialog without its trailing comma.
        assertEquals("Hi", dialog.mWordText)
        AppHost.settle { !MySpUtils.getBDExpireToken().isNullOrEmpty() && dialog.mBinding.dgCwdWordTv.text.isNotEmpty() }
        // expireTokenTime is compared after multiplying by 1000, so it holds seconds against the
        // clock's milliseconds.
        assertTrue(MySpUtils.expireTokenTime * 1000 > System.currentTimeMillis())
        assertEquals("Hi", dialog.mBinding.dgCwdWordTv.text.toString())
        assertTrue(dialog.mBinding.dgCwdBpaTv.text.startsWith("英["))
        dialog.mBinding.dgCwdApaIv.performClick() // the speaker plays the word's clip
        // clipMs("Hi") is two letters at 200 ms each, 400 ms, which must equal the player's
        // reported duration.
        assertEquals(AppHost.clipMs("Hi"), AppHost.playing(dialog, "audioPlayer").duration)
    }
}

class ChatGrammarTest : ChatBase() {
    @Test
    fun theGrammarTabShowsTheCorrectedSentence() {
        login()
        val act = openChat()
        send(act, "i think it is very good")
        // The grammar button sits on the row of the user's latest bubble, found by its adapter
        // position.
        row(act, items(act).indexOf(lastRight(act))).findViewById<View>(R.id.item_cm_right_tv_yu_fa).performClick()
        idle(100)
        val tab = act.dialog<ChatMsgReportDialog>()!!.childFragmentManager.fragments.filterIsInstance<ChatMsgReportTabAFragment>().first()
        AppHost.settle { tab.mBinding.fgCmrTipsErrTv.text.isNotEmpty() }
        assertEquals(View.VISIBLE, tab.mBinding.fgCmrTipsErrLayout.visibility)
        assertEquals("I think it is very good.", tab.mBinding.fgCmrTipsErrTv.text.toString())
        // Opening the grammar report marks the task of type 4 finished.
        assertTrue(act.mChatVv.chatTaskResp!!.taskInfoLst!!.first { it.type == 4 }.isFinished)
    }
}

class ChatPolishTest : ChatBase() {
    @Test
    fun thePolishTabShowsRewritesAndRefreshesACard() {
        login()
        val act = openChat()
        send(act, "i think it is very good")
        row(act, items(act).indexOf(lastRight(act))).findViewById<View>(R.id.item_cm_right_tv_run_se).performClick()
        idle(100)
        val tab = act.dialog<ChatMsgReportDialog>()!!.childFragmentManager.fragments.filterIsInstance<ChatMsgReportTabCFragment>().first()
        val rv = tab.mBinding.fgCmrTabCVv
        // The polish tab holds two cards; only the first has its rewrite filled in at once.
        AppHost.settle { rv.adapter!!.itemCount == 2 }
        idle(100)
        val card = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("I believe it is excellent.", text(card(0), R.id.item_cmr_tab_c_content_tv))
        // The second card shows "查看" until tapped, and the tap loads its rewrite.
        assertEquals("查看", text(card(1), R.id.item_cmr_tab_c_refresh_tv))
        card(1).findViewById<View>(R.id.item_cmr_tab_c_refresh_tv).performClick()
        AppHost.settle { text(card(1), R.id.item_cmr_tab_c_content_tv).isNotEmpty() }
        assertEquals("I think it is very good.", text(card(1), R.id.item_cmr_tab_c_content_tv))
    }
}

class ChatSettingTest : ChatBase() {
    @Test
    fun aHarderLevelIsStoredOnCloseAndSentWithTheNextMessage() {
        login()
        val act = openChat()
        act.click(R.id.act_chat_setting_iv)
        val dialog = act.dialog<ChatMsgSettingDialog>()!!
        idle(500)
        // A lambda, so the holder is looked up again after each click rebinds the row.
        val level = { dialog.mBinding.dgCmsRv.findViewHolderForAdapterPosition(0)!!.itemView }
        // Two taps raise the level from the stored 1 to 3, shown as "高".
        level().performClick(); idle(100)
        level().performClick(); idle(100)
        assertEquals("高", text(level(), R.id.item_dg_cms_num_text_tv))
        assertEquals(1, MySpUtils.chatSettingInfo.chatLevel) // stored only on close
        dialog.mBinding.dgCmsCloseIv.performClick()
        idle(1_000)
        assertEquals(3, MySpUtils.chatSettingInfo.chatLevel)
        // Sends through the keyboard's send action instead of the button, so the next request
        // carries the new level.
        send(act, "I like playing tennis at the weekend", byKeyboard = true)
        assertTrue(lastLeft(act).text, lastLeft(act).text.endsWith("Please answer in two or three sentences."))
    }
}

class ChatRewardTest : ChatBase() {
    @Test
    fun aFinishedTaskAddsItsRewardOnce() {
        login()
        val act = openChat()
        row(act, 0).findViewById<View>(R.id.item_cm_left_iv_fy).performClick()
        // Translating finishes a task, and the finished task is appended to the list as a
        // ChatTaskInfo item.
        AppHost.settle { items(act).any { it is ChatTaskInfo } }
        assertEquals("使用1次翻译", (items(act).last() as ChatTaskInfo).name)
        val before = MySpUtils.user.proxyGetTalkTime()
        val resp = act.mChatVv.chatTaskResp!!

        act.click(R.id.act_chat_duration_layout)
        val dialog = act.dialog<ChatTaskAfterV1Dialog>()!!
        idle(5_000) // seconds talked before the claim
        val talked = resp.tmpChatDuration
        assertTrue(talked >= 5)
        // The claim button is looked up on each call because the row is rebound once the claim
        // succeeds.
        val claim = { dialog.mBinding.dgCtbRv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_dct_after_btn_tv) }
        assertEquals("领取奖励", claim().text.toString())
        claim().performClick()
        AppHost.settle { claim().text.toString() == "已领取" }
        assertEquals("领取成功~", ShadowToast.getTextOfLatestToast())
        // the claim charges the seconds talked, then adds the reward; the label counts down from there
        val left = before - talked + 60
        assertEquals(left, MySpUtils.user.proxyGetTalkTime())
        idle(1_100)
        // The label shows left minus tmpPartDuration, the seconds counted since the claim charged
        // the talk time.
        assertEquals(TimerManager.toHmsInfo(left - resp.tmpPartDuration).toMsTextZh(), act.mBinding.actChatFreeTimeTv.text.toString())
        claim().performClick()
        // A condition that is never true makes settle wait its full 2 s, giving a second claim
        // time to go through if it were sent.
        AppHost.settle(2_000) { false }
        assertEquals(left, MySpUtils.user.proxyGetTalkTime())

        // at the end of the chat the server has charged every second once
        chat.pause().stop().destroy()
        AppHost.settle { MySpUtils.user.proxyGetTalkTime() != left }
        // The server's own talk time must equal the starting time plus the single reward minus
        // every second of the chat.
        assertEquals(before + 60 - resp.tmpChatDuration, runBlocking { HttpService.loadUserInfo("test") }.talkTime)
    }
}

class ChatExitTest : ChatBase() {
    @Test
    fun leavingUploadsTheTimeAndShowsTheReport() {
        login()
        val act = openChat()
        send(act, "I love cooking pasta with my family")
        // Sixty-five one-second steps give at least 65 ticks before the exit dialog appears.
        repeat(65) { idle(1_000) } // one tick a second
        act.click(R.id.act_chat_back_iv)
        button(act.dialog<ChatPageExitDialog>()!!, "继续对话").performClick()
        // The duration is read right after 「继续对话」 so the next check can prove the timer kept
        // counting.
        val held = act.mChatVv.chatTaskResp!!.tmpChatDuration
        idle(3_000)
        assertFalse(act.isFinishing)
        assertTrue("the timer runs on", act.mChatVv.chatTaskResp!!.tmpChatDuration > held)
        val secs = act.mChatVv.chatTaskResp!!.tmpChatDuration
        assertTrue(secs >= 65)
        act.click(R.id.act_chat_back_iv)
        button(act.dialog<ChatPageExitDialog>()!!, "结束对话").performClick()
        idle()
        assertTrue(act.isFinishing)
        val next = shadowOf(act).nextStartedActivity
        assertEquals(ChatEndActivity::class.java.name, next.component?.className)
        chat.pause().stop().destroy()
        // The stored talk time falls below 300 only once the upload made when the activity closed
        // has been applied.
        AppHost.settle { MySpUtils.user.proxyGetTalkTime() < 300 }
        val left = 300 - secs
        assertEquals(left, MySpUtils.user.proxyGetTalkTime())

        val end = Robolectric.buildActivity(ChatEndActivity::class.java, next).setup().get()
        idle(100)
        // For secs 65 the label reads "1分5秒"; it takes whole minutes and the remaining seconds.
        assertEquals("${secs / 60}分${secs % 60}秒", end.mBinding.actCeItemATv.text.toString())
        // Seven new words, the same seven ChatTypedMessageTest finds in this sentence.
        assertEquals("7个", end.mBinding.actCeItemBTv.text.toString())
        assertEquals("${left / 60}分${left % 60}秒", end.mBinding.actCeFreeTimeTv.text.toString())
    }
}

class ChatNoTimeTest : ChatBase() {
    @Test
    fun usingUpTheTalkTimeShowsTheNoTimeDialog() {
        login()
        val act = openChat()
        val resp = act.mChatVv.chatTaskResp!!
        // One second per pass; the assertion stops the loop if 300 s pass without the dialog, so
        // it ends after about 300 passes at most.
        while (act.dialog<ChatPageNoTimeDialog>() == null) {
            assertTrue("no dialog while time is left", resp.tmpChatDuration < 300)
            idle(1_000) // one tick a second
        }
        val dialog = act.dialog<ChatPageNoTimeDialog>()!!
        // The countdown stops exactly at the limit and does not pass it, as the check after five
        // more seconds confirms.
        assertEquals(300, resp.tmpChatDuration)
        assertEquals("0秒", act.mBinding.actChatFreeTimeTv.text.toString())
        idle(5_000) // the countdown has stopped
        assertEquals(300, resp.tmpChatDuration)
        // The dialog's button ends the chat and opens ChatEndActivity.
        dialog.mBinding.dgCptBtnTv.performClick()
        idle()
        assertTrue(act.isFinishing)
        assertEquals(ChatEndActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
    }
}

class ChatReplyRetryTest : ChatBase() {
    @Test
    fun aFailedReplyCanBeRetried() {
        login()
        val act = openChat()
        val chatId = act.mChatVv.chatTaskResp!!.chatId
        // Charging 300 s for this chat on the server uses up the talk time, so the next reply is
        // refused.
        runBlocking { HttpService.stopChat(chatId, 300) } // the server's talk time is used up elsewhere
        send(act, "I love cooking pasta with my family")
        val pos = items(act).indexOf(lastLeft(act))
        // State 2 is the failed reply; its row shows the server's message under the bubble.
        assertEquals(2, lastLeft(act).tmpState)
        assertEquals("拉取失败：免费对话时长已用完", ShadowToast.getTextOfLatestToast())
        assertEquals("免费对话时长已用完", text(row(act, pos), R.id.item_cm_left_load_tips_tv))

        val vm = HomePageModel()
        var got = 0
        // The callback receives the reward amount; a value above 0 means talk time is back before
        // the retry.
        vm.getRewards(1, success = { got = it }, fail = {}) // the daily reward brings time back
        AppHost.settle { got > 0 }
        row(act, pos).findViewById<View>(R.id.item_cm_left_load_retry_view).performClick()
        AppHost.settle { lastLeft(act).tmpState == 0 }
        assertTrue(lastLeft(act).text.endsWith("What do you like most about cooking?"))
    }
}

/** Task progress rules of ChatTaskResp (plain JUnit). */
class ChatTaskProgressTest {
    @Test
    fun tasksCountTheirOwnKindAndFinishOnce() {
        // Only ChatTaskResp runs here, with no Robolectric or app start; debug logging is turned
        // off first.
        LogUtil.setDebug(false)
        val rounds = ChatTaskInfo(1, 1, "3 rounds", totalCount = 3)
        val score = ChatTaskInfo(8, 8, "score 80", totalCount = 1, c1 = 80)
        val words = ChatTaskInfo(7, 7, "30 words", totalCount = 30)
        val resp = ChatTaskResp(taskInfoLst = listOf(rounds, score, words))

        // An empty list means the task counted progress without finishing (1 of 3 rounds); null
        // means no unfinished task of that type exists, as the T2 call shows.
        assertEquals(emptyList<ChatTaskInfo>(), resp.receiveType1to6(ChatTaskType.T1_CHAT_EN_COUNT, "t"))
        assertNull(resp.receiveType1to6(ChatTaskType.T2_TRANSLATE, "t"))
        resp.receiveType1to6(ChatTaskType.T1_CHAT_EN_COUNT, "t")
        // The third round reaches totalCount 3, so the task is returned as finished exactly once.
        assertEquals(listOf(rounds), resp.receiveType1to6(ChatTaskType.T1_CHAT_EN_COUNT, "t"))
        assertNull("a finished task no longer counts", resp.receiveType1to6(ChatTaskType.T1_CHAT_EN_COUNT, "t"))

        // The score task finishes only when the score reaches its c1 threshold: 79 stays below 80,
        // and 80 finishes it.
        assertEquals(emptyList<ChatTaskInfo>(), resp.receiveType8(ChatTaskType.T8_FA_YIN_PING_CE, 79))
        assertEquals(listOf(score), resp.receiveType8(ChatTaskType.T8_FA_YIN_PING_CE, 80))

        assertEquals(emptyList<ChatTaskInfo>(), resp.receiveType7(ChatTaskType.T7_WORDS_COUNT_ALL, 29))
        // Word counts add up: 29 plus 1 reaches totalCount 30, which finishes the task and makes
        // its progress read "(30/30)".
        assertEquals(listOf(words), resp.receiveType7(ChatTaskType.T7_WORDS_COUNT_ALL, 1))
        assertEquals("(30/30)", words.progressText())
    }
}
