/*
 * Robolectric tests that drive the app's home screen through real activities and fragments against
 * a locally running backend, one test per subclass. HomeBase starts that backend once per class;
 * before each test it initializes storage, lets stored() seed earlier state, starts the providers
 * and, unless consent is missing or the subclass marked itself offline, waits for a logged-in
 * user. openHome() then follows the launcher's next started activity into MainActivity and waits
 * for the day's task. The other helpers read views, simulate swipes and taps, advance the main
 * looper, and pop started activities, so each test asserts on screens as a user reaches them.
 */
package cn.elnelix.speak

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.activity.AboutUsActivity
import cn.elnelix.speak.activity.AccountManagerActivity
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.HtTopicDetailActivity
import cn.elnelix.speak.activity.HtTopicTipsActivity
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.activity.OnlyScanActivity
import cn.elnelix.speak.activity.SuggestionActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.dialog.ChatTimeDesV1Dialog
import cn.elnelix.speak.dialog.GetRewardsDialog
import cn.elnelix.speak.dialog.PrivacyAgreementDialog
import cn.elnelix.speak.dialog.PrivacyAgreementV1Dialog
import cn.elnelix.speak.fg.HtTopicTipsTabAFragment
import cn.elnelix.speak.fg.HtTopicTipsTabBFragment
import cn.elnelix.speak.fg.HtTopicTipsTabCFragment
import cn.elnelix.speak.fg.MainLabelTabFragment
import cn.elnelix.speak.fg.TabMainFragment
import cn.elnelix.speak.fg.TabUserFragment
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.standin.StandInServer
import cn.elnelix.speak.utils.MySpUtils
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
 * The home screen (首页 / 我的), topics, browse-only mode, leaving.
 * One test per class: each class runs in its own process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HomeBase {
    /**
     * Runs once per test class before any test; HomeRetryTest calls AppHost.backend() again inside
     * stored() to read that backend's port and stop it.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    /** Earlier runs stored consent and a finished onboarding, as the app's own calls store them. */
    protected open fun stored() {
        // Agreed mode is what start() checks before waiting for a login, and the completed
        // onboarding is what lets openHome expect MainActivity as the launcher's next activity.
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        MySpUtils.setGuideHasCompleted(true)
    }

    /**
     * The order is needed: storage is initialized before stored() writes through MySpUtils, and
     * stored() runs before the providers start, so they start against the seeded state and any
     * offline flag it set.
     */
    @Before
    fun start() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        stored()
        AppHost.startProviders()
        // Waits up to 30 s for both a login token and a positive userId; skipped when consent was
        // never stored (HomeBrowseOnlyTest) or when offline, where no server answers and the wait
        // could only time out.
        if (MySpUtils.checkViewMode() == ViewMode.AGREED_MODE && !offline)
            AppHost.settle(30_000) { !MySpUtils.tokenByLogin.isNullOrEmpty() && MySpUtils.user.userId > 0 }
    }

    /**
     * Set by a subclass inside stored(), which runs before the check in start() and before
     * openHome reads it.
     */
    protected var offline = false
    /**
     * Assigned only by openHome; any test that touches main must have called openHome or openTopic
     * first, or the lateinit access throws.
     */
    protected lateinit var main: ActivityController<MainActivity>

    /** The launcher's GuideActivity routes the agreed, onboarded user to MainActivity; returns its 首页. */
    protected fun openHome(): TabMainFragment {
        // The intent GuideActivity started is reused to build MainActivity, so whatever extras it
        // carries reach the activity; setup() takes it through create, start and resume.
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val home = main.get().find<TabMainFragment>()
        // Offline there is no day's task to wait for, so only the short idle runs.
        if (!offline) AppHost.settle { home.viewModel.dayTask.value != null }
        idle(100)
        return home
    }

    protected fun launch(): GuideActivity = AppHost.launch()

    /**
     * Throws NoSuchElementException when no fragment of that type is attached; child() below
     * returns null instead, which tests use to assert a dialog is gone.
     */
    protected inline fun <reified T : Fragment> FragmentActivity.find(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    protected inline fun <reified T : Fragment> Fragment.child(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Advances the main looper's simulated clock by ms and runs every task due by then; with 0 it
     * runs only tasks already due.
     */
    protected fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so consecutive calls each
     * see only the activities started since the previous call.
     */
    protected fun next(act: android.app.Activity): String? = shadowOf(act).nextStartedActivity?.component?.className

    /**
     * Position 0 must already be laid out and attached; otherwise the !! throws.
     */
    protected fun RecyclerView.front(): View = findViewHolderForAdapterPosition(0)!!.itemView

    protected fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    protected fun RecyclerView.frontName(): String = front().text(R.id.tv_name)

    /** A sideways drag across the card stack, as a finger does it. */
    protected fun RecyclerView.swipe() {
        // Every event shares the down time t while its event time is read anew, as a real
        // gesture's events do.
        val t = SystemClock.uptimeMillis()
        val x = width * 0.8f; val y = height / 2f
        fun ev(a: Int, ex: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), a, ex, y, 0).also { dispatchTouchEvent(it) }
        ev(MotionEvent.ACTION_DOWN, x)
        // Five moves of 80 px leftwards from 80% of the width, then the lift at 400 px left; with
        // a width of 1000 the finger goes from 800 to 400.
        for (i in 1..5) ev(MotionEvent.ACTION_MOVE, x - i * 80f)
        ev(MotionEvent.ACTION_UP, x - 400f)
        // 1.5 s of simulated time lets the card animation and any posted updates finish before the
        // next read.
        idle(1500)
    }

    protected fun TabLayout.pick(i: Int) { getTabAt(i)!!.select(); idle(1000) }

    /** 首页 → first topic tab → its first topic → detail page. */
    protected fun openTopic(): HtTopicDetailActivity {
        val home = openHome()
        AppHost.settle { home.child<MainLabelTabFragment>()?.dataBinding?.fgMainLabelRv?.adapter?.itemCount ?: 0 > 0 }
        idle(100)
        // Reads the list fresh after the wait; the first row must be the restaurant topic, and
        // tapping it starts the detail activity whose intent builds the returned page.
        val rv = home.child<MainLabelTabFragment>()!!.dataBinding.fgMainLabelRv
        assertEquals("Ordering at a restaurant", rv.front().text(R.id.txt_title))
        rv.front().performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(HtTopicDetailActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(HtTopicDetailActivity::class.java, intent).setup().get().also { idle(100) }
    }

    protected fun rewardDialog(home: TabMainFragment): GetRewardsDialog {
        // The reward dialog is a child fragment of the home fragment, shown only after the day's
        // task has loaded.
        AppHost.settle { home.child<GetRewardsDialog>() != null }
        idle(100)
        return home.child<GetRewardsDialog>()!!
    }
}

class HomeCardsTest : HomeBase() {
    @Test
    fun cardsShowTheTeachersAndSwipingMovesTheFrontCard() {
        val home = openHome()
        assertEquals(listOf("Lia", "Ryan", "Emma"), home.viewModel.teacherList.value!!.map { it.name })
        val rv = home.dataBinding.rvCard
        // first visit: a copy of the last teacher is the guide card in front
        assertEquals("Emma", rv.frontName())
        assertEquals("Emma", HomePageModel.teacherId.value?.name)

        // The first swipe also marks the home guide as done, after which the cards follow
        // teacherList order: Lia, then Ryan.
        rv.swipe()
        assertTrue(MySpUtils.homeGuideHasCompleted)
        assertEquals("Lia", rv.frontName())
        assertEquals("Lia", HomePageModel.teacherId.value?.name)
        rv.swipe()
        assertEquals("Ryan", rv.frontName())
        assertEquals("Ryan", HomePageModel.teacherId.value?.name)
    }
}

class HomeRetryTest : HomeBase() {
    private var port = 0

    override fun stored() {
        super.stored()
        offline = true
        // Reads the port before stopping, so the test can later bring a server back on the same
        // port the client already uses.
        AppHost.backend().let { port = it.port; it.stop() }
    }

    @Test
    fun aFailedLoadShowsTheRetryViewAndRetryReloads() {
        val home = openHome()
        val root = home.requireView()
        // Up to 20 s, because the failed load must run its course before the retry view appears.
        AppHost.settle(20_000) { root.findViewById<View>(R.id.fg_root_retry_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.fg_root_retry_layout).visibility)
        assertEquals("网络繁忙", root.text(R.id.fg_root_retry_tv))
        assertEquals("点击重试", root.text(R.id.fg_root_retry_btn))

        // Restarting on the recorded port makes the same client address answer again, so the retry
        // tap's reload can succeed.
        StandInServer.start(port)
        root.findViewById<View>(R.id.fg_root_retry_btn).performClick()
        AppHost.settle { !home.viewModel.teacherList.value.isNullOrEmpty() }
        idle(100)
        assertEquals(3, home.viewModel.teacherList.value!!.size)
        assertTrue(root.findViewById<View>(R.id.fg_root_retry_layout).visibility != View.VISIBLE)
    }
}

class HomeVoiceTest : HomeBase() {
    @Test
    fun tappingTheTeacherPlaysItsIntroduction() {
        val home = openHome()
        val rv = home.dataBinding.rvCard
        // Emma is in front on the first visit, so only Lia needs a swipe; each pass checks the
        // player's duration against the clip of that teacher's introduction.
        val played = listOf("Emma", "Lia").map { name ->
            if (rv.frontName() != name) rv.swipe()
            val picture = rv.front().findViewById<View>(R.id.tv_person)
            picture.performClick()
            val exo = AppHost.playing(home, "audioHelper")
            val intro = home.viewModel.teacherList.value!!.first { it.name == name }.introduction!!
            assertEquals(AppHost.clipMs(intro), exo.duration)
            picture.performClick() // a tap while it plays pauses it
            assertFalse(exo.playWhenReady)
            exo.currentMediaItem?.localConfiguration?.uri.toString()
        }
        // Two different media URIs show that each teacher plays its own clip rather than the first
        // one again.
        assertNotEquals(played[0], played[1])
    }
}

class HomeRewardTest : HomeBase() {
    @Test
    fun theDailyRewardAddsTalkTimeOnce() {
        val home = openHome()
        val dialog = rewardDialog(home)
        // The dialog offers 5; after agreeing, the wait is for the user's talkTime to reach 600,
        // and 4 s of idle lets the dialog close.
        assertEquals("5", dialog.mBinding.dialogPubMsgTv.text.toString())
        dialog.mBinding.dialogPubBtnAgreeTv.performClick()
        AppHost.settle { MySpUtils.user.talkTime == 600 }
        idle(4000)
        assertEquals(600, MySpUtils.user.talkTime)
        assertNull(home.child<GetRewardsDialog>())

        // Pausing and resuming reruns the screen's resume path, which must not offer the reward a
        // second time.
        main.pause().resume() // back on the home screen: the day's task is now done
        // The condition is never true, so this is a fixed 3 s wait for anything the resume might
        // start.
        AppHost.settle(3_000) { false }
        assertNull(home.child<GetRewardsDialog>())
        assertEquals(600, MySpUtils.user.talkTime)
    }
}

class HomeRewardCapTest : HomeBase() {
    @Test
    fun atTheCapTheRewardIsRefusedWithoutARequest() {
        // Setting the time before openHome means the home screen loads with the user already at
        // 1800.
        MySpUtils.user.proxySetTalkTime(1800, "对话任务奖励") // earned earlier; the stand-in caps at 1800
        val home = openHome()
        val dialog = rewardDialog(home)
        dialog.mBinding.dialogPubBtnAgreeTv.performClick()
        AppHost.settle(3_000) { false }
        // At the cap the same button changes its text and the over-cap title shows, while talkTime
        // stays at 1800.
        assertEquals("我知道啦", dialog.mBinding.dialogPubBtnAgreeTv.text.toString())
        assertEquals(View.VISIBLE, dialog.mBinding.tvOverTitle.visibility)
        assertEquals(1800, MySpUtils.user.talkTime)

        idle(1500)
        // The second tap on the changed button only closes the dialog.
        dialog.mBinding.dialogPubBtnAgreeTv.performClick()
        idle(100)
        assertNull(home.child<GetRewardsDialog>())
    }
}

class HomeTalkTimeTest : HomeBase() {
    @Test
    fun theTalkTimeChipExplainsTheCap() {
        val home = openHome()
        assertEquals("5分钟", home.dataBinding.txtLeaveTime.text.toString())
        // Tapping the chip opens the explanation dialog as a child fragment, which repeats the
        // same remaining time.
        home.dataBinding.layoutLeaveTime.performClick()
        idle(100)
        val dialog = home.child<ChatTimeDesV1Dialog>()!!
        assertEquals("对话时长是指和AI朋友对话聊天的时间，存储上限为30分钟", dialog.mBinding.tvMaxTime.text.toString())
        assertEquals("5分钟", dialog.mBinding.txtLeaveTime.text.toString())
    }
}

class HomeStartChatTest : HomeBase() {
    @Test
    fun aGuestIsSentToLoginAndAUserToTheChat() {
        val home = openHome()
        val rv = home.dataBinding.rvCard
        // A guest tapping start chat is sent to the quick login instead of a chat.
        rv.front().findViewById<View>(R.id.txt_start_chat).performClick()
        assertEquals(LoginQuickActivity::class.java.name, next(main.get()))

        val phone = "13800000009"
        AppHost.loginByPhone(phone)
        // Waits until the stored user is no longer a guest, so the same tap now starts
        // ChatActivity with the front card's teacher selected.
        AppHost.settle { !MySpUtils.user.isTempUser }
        rv.front().findViewById<View>(R.id.txt_start_chat).performClick()
        idle()
        assertEquals(ChatActivity::class.java.name, next(main.get()))
        assertEquals(rv.frontName(), HomePageModel.teacherId.value?.name)
    }
}

class HomeTopicTest : HomeBase() {
    @Test
    fun aTopicOpensItsDetail() {
        val detail = openTopic()
        val rv = detail.mBinding.actHtdRecyclerVv
        val header = rv.front()
        assertEquals("Ordering at a restaurant", header.text(R.id.act_htd_title_tv))
        assertEquals("Order a meal and ask about the menu.", header.text(R.id.act_htd_desc_tv))
        // Each position from 1 on is scrolled to and bound before its view is read; positions not
        // laid out and rows without the English title view drop out, so 6 items yield the 3 titles
        // checked below.
        val rows = (1 until rv.adapter!!.itemCount).mapNotNull { rv.scrollToPosition(it); idle(); rv.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { it.findViewById<TextView>(R.id.item_ht_tb_title_en_tv)?.text?.toString() }
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals(listOf("Order a main course and a drink", "What would you like to order today?", "Would you like something to drink?"), rows)
    }
}

/** The guides count from 01 whether or not the topic has a target section above them. */
class HomeTopicNumbersTest : HomeBase() {
    @Test
    fun guidesAreNumberedFromOneWithOrWithoutATarget() {
        openHome()
        // A separate HomePageModel loads the first page of topics itself, giving the test a topic
        // object it can change.
        val vm = HomePageModel()
        vm.getTopContentList(1, isFirstLoad = true)
        AppHost.settle { !vm.tabContentList.value.isNullOrEmpty() }
        val topic = vm.tabContentList.value!![0]
        fun firstGuideNumber(): String {
            // A new detail activity is built each call, so the second call sees the topic after
            // its target was cleared.
            val detail = Robolectric.buildActivity(HtTopicDetailActivity::class.java, HtTopicDetailActivity.createIntent(RuntimeEnvironment.getApplication(), topic)).setup().get()
            idle(100)
            val rv = detail.mBinding.actHtdRecyclerVv
            val rows = (1 until rv.adapter!!.itemCount).mapNotNull { rv.scrollToPosition(it); idle(); rv.findViewHolderForAdapterPosition(it)?.itemView }
            // firstNotNullOf throws when no row carries the cover number view, failing the test
            // rather than returning a blank number.
            return rows.firstNotNullOf { it.findViewById<TextView>(R.id.item_ht_tb_cover_tv) }.text.toString()
        }
        assertEquals("01", firstGuideNumber())
        topic.target = null
        assertEquals("01", firstGuideNumber())
    }
}

class HomeTopicTipsTest : HomeBase() {
    @Test
    fun tipsShowWordsPhrasesAndSentences() {
        val detail = openTopic()
        detail.mBinding.actHtdBtnLeftTv.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(HtTopicTipsActivity::class.java.name, intent?.component?.className)
        val tips = Robolectric.buildActivity(HtTopicTipsActivity::class.java, intent).setup().get()
        // Each tips tab holds its own list; the helper waits for it to fill and expects three
        // rows.
        fun firstRow(f: Fragment): View {
            val rv = f.requireView().findViewById<RecyclerView>(R.id.fg_ht_topic_tips_tab_pub_rv)
            AppHost.settle { (rv.adapter?.itemCount ?: 0) > 0 }
            idle(100)
            assertEquals(3, rv.adapter!!.itemCount)
            return rv.front()
        }
        /** Tapping a row plays the clip of its English text. */
        fun plays(f: Fragment, row: View, text: String) {
            row.performClick()
            assertEquals(AppHost.clipMs(text), AppHost.playing(f, "audioPlayer").duration)
        }
        val words = tips.find<HtTopicTipsTabAFragment>()
        assertTrue(firstRow(words).text(R.id.item_ht_tb_title_en_tv).startsWith("menu"))
        plays(words, firstRow(words), "menu")
        // Selecting a tab idles 1 s so its fragment is attached before find() looks it up.
        tips.mBinding.actHttTabLayout.pick(1)
        assertEquals("take an order", firstRow(tips.find<HtTopicTipsTabBFragment>()).text(R.id.item_ht_tb_title_en_tv))
        tips.mBinding.actHttTabLayout.pick(2)
        val sentences = tips.find<HtTopicTipsTabCFragment>()
        assertEquals("Could I see the menu, please?", firstRow(sentences).text(R.id.item_ht_tb_title_en_tv))
        plays(sentences, firstRow(sentences), "Could I see the menu, please?")
    }
}

class HomeBrowseOnlyTest : HomeBase() {
    /**
     * Nothing is stored, so consent is missing and start() skips the login wait; the guide shows
     * the privacy dialogs instead.
     */
    override fun stored() {}

    @Test
    fun browseOnlyShowsLocalCardsAndEveryExitFinishesIt() {
        val guide = launch()
        // Refusing the first dialog brings up the second one, whose only-browse choice starts
        // OnlyScanActivity.
        guide.find<PrivacyAgreementDialog>().mBinding.dialogPubBtnRefuseTv.performClick()
        idle()
        guide.find<PrivacyAgreementV1Dialog>().mBinding.dialogPubBtnOnlyScanTv.performClick()
        idle()
        val intent = shadowOf(guide).nextStartedActivity
        assertEquals(OnlyScanActivity::class.java.name, intent?.component?.className)

        val exits = listOf<(OnlyScanActivity) -> Unit>(
            { it.mBinding.rvCard.front().findViewById<View>(R.id.txt_start_chat).performClick() },
            { it.mBinding.rvCard.front().findViewById<View>(R.id.tv_person).performClick() },
            { it.mBinding.txtLeaveTime.performClick() },
            { it.mBinding.actMainTabLayout.pick(1) },
        )
        for (exit in exits) {
            // Each exit gets a fresh activity from the same intent, so one exit finishing its
            // activity cannot affect the next check.
            val scan = Robolectric.buildActivity(OnlyScanActivity::class.java, intent).setup().get()
            idle(100)
            // Browse mode shows two local cards with Lia in front, the same 5分钟 chip and six tabs
            // before any exit is tried.
            assertEquals(2, scan.mBinding.rvCard.adapter!!.itemCount)
            assertEquals("Lia", scan.mBinding.rvCard.frontName())
            assertEquals("5分钟", scan.mBinding.txtLeaveTime.text.toString())
            assertEquals(6, scan.mBinding.actMainTabLayout.tabCount)
            assertFalse(scan.isFinishing)
            exit(scan)
            assertTrue(scan.isFinishing)
        }
    }
}

class HomeUserCenterTest : HomeBase() {
    @Test
    fun theUserTabShowsStatisticsAndOpensItsEntries() {
        // a chat held earlier: 95 s talked
        runBlocking { HttpService.stopChat(HttpService.startChat(1, 0, 1).chatId, 95) }
        openHome()
        main.get().mBinding.actMainTabLayout.pick(1)
        val user = main.get().find<TabUserFragment>()
        val v = user.requireView()
        // The statistic first reads 0 and changes once the statistics arrive.
        AppHost.settle { v.text(R.id.fg_uc_stat_talk_time_tv) != "0" }
        assertEquals("1分35秒", v.text(R.id.fg_uc_stat_talk_time_tv))
        assertEquals("ID：${MySpUtils.user.userNumber}", v.text(R.id.fg_uc_number_tv))
        assertEquals(MySpUtils.user.nickName, v.text(R.id.fg_uc_name_tv))
        assertEquals("剩余对话时长：" + MySpUtils.user.proxyGetTalkTimeByMinuteText(), v.text(R.id.fg_uc_talk_time_tv))

        // Because next() pops the started activity, each of the three taps is checked against only
        // its own activity.
        v.findViewById<View>(R.id.fg_uc_account_tv).performClick()
        assertEquals(AccountManagerActivity::class.java.name, next(main.get()))
        v.findViewById<View>(R.id.fg_uc_suggestion_tv).performClick()
        assertEquals(SuggestionActivity::class.java.name, next(main.get()))
        v.findViewById<View>(R.id.fg_uc_about_tv).performClick()
        assertEquals(AboutUsActivity::class.java.name, next(main.get()))
    }
}

class HomeBackTest : HomeBase() {
    @Test
    fun backTwiceWithinThreeAndAHalfSecondsLeaves() {
        openHome()
        val act = main.get()
        fun back() = act.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The first press only shows the toast; the activity keeps running.
        back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        Thread.sleep(3600) // too late (the app reads the wall clock): counts as a first press again
        // Clearing the toasts makes the next assertion prove a new toast was shown, not the one
        // from the first press.
        ShadowToast.reset()
        back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        // This advances only the looper's simulated clock; hardly any wall time passes, so the
        // third press falls within the window and finishes the activity.
        idle(1000)
        back()
        assertTrue(act.isFinishing)
    }
}
