package cn.elnelix.speak

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.activity.GuideEndActivity
import cn.elnelix.speak.activity.GuideQuestionActivity
import cn.elnelix.speak.activity.GuideStartActivity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.activity.viewmodel.GuideViewModel
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.model.CollectionInfo
import cn.elnelix.speak.model.CollectionTDInfo
import cn.elnelix.speak.standin.StandInServer
import cn.elnelix.speak.utils.MySpUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Greeting screen, the four-step questionnaire and the profile upload, reached from the
 * launcher through the agree button. One test per class (each class is its own app process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
abstract class GuideBase {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun host() { server = AppHost.backend() }
    }

    @Before
    fun start() = AppHost.startProviders()

    /** Launcher → privacy dialog → 「同意」 → the greeting screen the app opens. */
    protected fun agreeAndOpenGuideStart(): GuideStartActivity {
        val guide = AppHost.launch()
        AppHost.agreeToPrivacy(guide)
        return open(guide)
    }

    /** Opens the activity the given one started, as Android would. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> open(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val act = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return act
    }

    protected fun nextName(from: Activity): String? = shadowOf(from).peekNextStartedActivity()?.component?.className

    protected fun Activity.player(): ExoPlayer = AppHost.player(this, "audioHelper")

    protected fun ExoPlayer.source(): String? = currentMediaItem?.localConfiguration?.uri?.toString()

    /** Waits for network work like AppHost.settle, moving the main clock so that frames (layout) run. */
    protected fun frames(done: () -> Boolean) =
        AppHost.settle(10_000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    protected fun GuideQuestionActivity.items(): RecyclerView = dataBinding.rvContent

    protected fun GuideQuestionActivity.tap(pos: Int) {
        frames { items().findViewHolderForAdapterPosition(pos) != null }
        val holder = items().findViewHolderForAdapterPosition(pos)
            ?: error("no row $pos: items=${items().adapter?.itemCount} size=${items().width}x${items().height}")
        holder.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The start button is debounced (1 s on the clock the app reads). */
    protected fun GuideQuestionActivity.tapStart() {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        dataBinding.ivStart.performClick()
        ShadowLooper.idleMainLooper()
    }

    protected fun GuideQuestionActivity.shown(): List<String> = (0 until items().childCount).map {
        (items().getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_content)).text.toString()
    }

    /** Greeting → step 1 (feeling) → step 2 (purposes 1 and 3) → step 3 (level 2) → [before] → step 4. */
    protected fun toStep4(before: () -> Unit = {}): GuideQuestionActivity {
        val start = agreeAndOpenGuideStart()
        start.dataBinding.ivStart.performClick()
        val step1 = open<GuideQuestionActivity>(start)
        step1.tap(0)
        val step2 = open<GuideQuestionActivity>(step1)
        step2.tap(0); step2.tap(2); step2.tapStart()
        val step3 = open<GuideQuestionActivity>(step2)
        step3.tap(1)
        before()
        return open(step3)
    }

    /** The profile the stand-in stored for the current token (its Backend keeps it in memory). */
    protected fun storedProfile(): Map<*, *>? {
        fun Any.field(n: String): Any? = javaClass.getDeclaredField(n).apply { isAccessible = true }.get(this)
        val users = server.field("backend")!!.field("tokens") as Map<*, *>
        return users[MySpUtils.tokenByLogin]?.field("profile") as Map<*, *>?
    }

    protected fun retryLayout(act: Activity): View = act.findViewById(R.id.act_root_retry_layout)
}

/** The greeting plays its bundled voice; mute, language and start work. */
class GuideStartTest : GuideBase() {
    @Test
    fun greetingPlaysAndStartOpensStepOneWithSoundRecorded() {
        val act = agreeAndOpenGuideStart()
        val player = act.player()
        assertEquals("rawresource:///${R.raw.ip_hi_wrapped}", player.source())
        assertTrue(player.playWhenReady)
        frames { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        println("[guide-audio] state=${player.playbackState} error=${player.playerError} duration=${player.duration} format=${player.audioFormat}")
        assertNull(player.playerError)                      // the bundled clip was decoded and played to its end
        assertEquals(Player.STATE_ENDED, player.playbackState)

        act.dataBinding.ivVoiceMute.performClick()          // mute, unmute, mute
        assertEquals(true, GuideViewModel.liveDataVoiceIsMute.value)
        act.dataBinding.ivVoiceMute.performClick()
        assertEquals(false, GuideViewModel.liveDataVoiceIsMute.value)
        act.dataBinding.ivVoiceMute.performClick()
        ShadowLooper.idleMainLooper()
        act.dataBinding.ivExchange.performClick()           // EN → ZH
        assertEquals(GuideViewModel.LANGUAGE_CHINESE, GuideViewModel.liveDataLanguage.value)

        act.dataBinding.ivStart.performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(GuideQuestionActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("step", 0))
        assertEquals("关闭", (next.getSerializableExtra("tdInfo") as CollectionTDInfo).sound)
        assertTrue(act.isFinishing)
    }
}

/** Greeting, skip without a token (consent given earlier, start-up load not done): loads a user, then home. */
class GuideSkipTest : GuideBase() {
    @Test
    fun skipWithoutTokenLoadsAUserThenOpensHome() {
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        val act = open<GuideStartActivity>(AppHost.launch())
        assertTrue(MySpUtils.tokenByLogin.isNullOrEmpty())

        act.dataBinding.tvSkip.performClick()
        AppHost.settle(10_000) { nextName(act) != null }
        assertEquals(MainActivity::class.java.name, nextName(act))
        assertFalse(MySpUtils.tokenByLogin.isNullOrEmpty())
    }
}

/** All four steps with real choices end on the home screen with the profile stored. */
class GuideFourStepsTest : GuideBase() {
    @Test
    fun fourStepsThenProfileUploadOpensHome() {
        val step4 = toStep4()
        assertEquals("rawresource:///2131886086", step4.player().source())
        frames { step4.items().childCount > 0 }
        assertEquals(listOf("Food", "Travel", "Hobbies", "Career"), step4.shown())
        step4.tap(1); step4.tap(3); step4.tapStart()

        val end = open<GuideEndActivity>(step4)
        val info = end.intent.getSerializableExtra("info") as CollectionInfo
        assertEquals(CollectionInfo("2,4", "1,3", 2), info)
        assertEquals("rawresource:///${R.raw.guide_words}", end.player().source())

        end.dataBinding.ivStart.performClick()
        AppHost.settle(10_000) { nextName(end) != null }
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), MainActivity::class.java.name, nextName(end))
        assertEquals(2, MySpUtils.chatSettingInfo.chatLevel)
        val profile = storedProfile()!!
        assertEquals("2,4", profile["talk_cate_id"]); assertEquals("1,3", profile["target"])
        assertEquals(2L, profile["english_level"])
    }
}

/** Step 2: nothing chosen is refused; a fourth choice is refused. */
class GuidePurposeRulesTest : GuideBase() {
    @Test
    fun stepTwoNeedsOneAndAllowsAtMostThree() {
        val start = agreeAndOpenGuideStart()
        start.dataBinding.ivStart.performClick()
        val step1 = open<GuideQuestionActivity>(start)
        step1.tap(1)
        val step2 = open<GuideQuestionActivity>(step1)
        assertEquals("rawresource:///2131886085", step2.player().source())

        step2.tapStart()
        assertEquals("请至少选择一个你练习口语的目的", ShadowToast.getTextOfLatestToast())
        assertEquals(null, nextName(step2))

        (0..3).forEach { step2.tap(it) }
        assertEquals("最多选3项哦", ShadowToast.getTextOfLatestToast())
        step2.tapStart()
        val info = shadowOf(step2).nextStartedActivity.getSerializableExtra("info") as CollectionInfo
        assertEquals("1,2,3", info.target)
    }
}

/** Step 4: failed categories show the retry view, which reloads; an empty choice is refused. */
class GuideTopicRetryTest : GuideBase() {
    @Test
    fun failedCategoriesRecoverThroughRetry() {
        var port = 0
        val step4 = toStep4 { port = server.port; server.stop() }
        AppHost.settle(10_000) { retryLayout(step4).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retryLayout(step4).visibility)
        assertEquals(0, step4.items().childCount)

        server = StandInServer.start(port)
        step4.findViewById<View>(R.id.act_root_retry_btn).performClick()
        frames { step4.items().childCount > 0 }
        assertEquals(listOf("Food", "Travel", "Hobbies", "Career"), step4.shown())
        assertEquals(View.INVISIBLE, retryLayout(step4).visibility)

        step4.tapStart()
        assertEquals("请至少选择一个你感兴趣的话题", ShadowToast.getTextOfLatestToast())
        assertEquals(null, nextName(step4))
    }
}

/** A refused upload shows the server's message and the user can tap again. */
class GuideEndFailTest : GuideBase() {
    @Test
    fun refusedUploadShowsServerMessageAndAllowsAnotherTap() {
        val step4 = toStep4()
        frames { step4.items().childCount > 0 }
        step4.tap(0); step4.tapStart()
        val end = open<GuideEndActivity>(step4)
        // the server restarts and no longer knows the session
        val port = server.port
        server.stop(); server = StandInServer.start(port)

        end.dataBinding.ivStart.performClick()
        AppHost.settle(10_000) { ShadowToast.shownToastCount() > 0 }
        assertEquals("登录已失效，请重新打开应用", ShadowToast.getTextOfLatestToast())
        assertFalse("progress closed", ShadowDialog.getLatestDialog().isShowing)
        assertFalse(end.isFinishing)
        assertEquals(null, nextName(end))

        end.dataBinding.ivStart.performClick()
        AppHost.settle(10_000) { ShadowToast.shownToastCount() > 1 }
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(end.isFinishing)

        // without a stored token the user is fetched first; when that fetch fails the spinner closes too
        MySpUtils.clearTokenByLogin("被挤下线")
        server.stop()
        end.dataBinding.ivStart.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AppHost.settle(10_000) { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse("progress closed", ShadowDialog.getLatestDialog().isShowing)
        assertFalse(end.isFinishing)
    }
}
