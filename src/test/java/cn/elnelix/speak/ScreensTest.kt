/*
 * Checks that screens built on SuperActivityByBase show and hide their loading, retry and no-data
 * layers, with and without an action bar, and pins a few base utilities on the plain JVM.
 * checkStates is shared by both screen tests. It asserts visibility right after each call, with no
 * looper idling, so the show and hide methods must change visibility at once.
 */
package cn.elnelix.speak

import android.view.View
import android.widget.TextView
import cn.elnelix.speak.activity.OnlyScanActivity
import cn.elnelix.speak.activity.TestWidgetActivity
import cn.elnelix.speak.core.SuperActivityByBase
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.api.ApiResponse
import cn.nb.base.utils.MyGsonUtils
import cn.nb.base.utils.NumberUtils
import cn.nb.base.utils.StringUtils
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
import org.robolectric.RuntimeEnvironment

/** The base screens: action bar or none, and the loading / retry / no-data states SuperActivityByBase drives. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    /**
     * Runs before each test, since Robolectric gives each test a fresh application.
     */
    @Before
    fun start() = AppHost.startProviders()

    protected fun checkStates(act: SuperActivityByBase<*, *>) {
        // Only VISIBLE counts as shown; GONE and INVISIBLE both read as hidden.
        fun shown(id: Int) = act.findViewById<View>(id).visibility == View.VISIBLE
        act.showLoadingView("稍等")
        assertTrue(shown(R.id.act_root_loading_layout))
        assertEquals("稍等", act.findViewById<TextView>(R.id.act_root_progress_tv).text.toString())
        act.closeLoadingView()
        assertFalse(shown(R.id.act_root_loading_layout))
        act.showRetryView()
        assertTrue(shown(R.id.act_root_retry_layout))
        // With no message passed, showRetryView shows this default text.
        assertEquals("网络繁忙", act.findViewById<TextView>(R.id.act_root_retry_tv).text.toString())
        act.hideRetryView()
        assertFalse(shown(R.id.act_root_retry_layout))
        act.showEmptyView()
        assertTrue(shown(R.id.act_root_no_data_layout))
        act.hideEmptyView()
        assertFalse(shown(R.id.act_root_no_data_layout))
    }
}

class ScreenDefaultActionBarTest : ScreenBase() {
    @Test
    fun screenWithTheDefaultActionBarShowsTitleStatesAndGoesBack() {
        // Agreed mode is stored in MySpUtils before the screen is created.
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        val app = RuntimeEnvironment.getApplication()
        val act = Robolectric.buildActivity(TestWidgetActivity::class.java, TestWidgetActivity.createIntent(app)).setup().get()
        assertEquals("小组件", act.findViewById<TextView>(R.id.layout_action_bar_title_tv).text.toString())
        checkStates(act)
        // The action bar's back icon finishes the screen.
        act.findViewById<View>(R.id.layout_action_bar_back_iv).performClick()
        assertTrue(act.isFinishing)
    }
}

class ScreenNoActionBarTest : ScreenBase() {
    @Test
    fun screenWithoutActionBarHasNoTitleAndTheSameStates() {
        val app = RuntimeEnvironment.getApplication()
        val act = Robolectric.buildActivity(OnlyScanActivity::class.java, OnlyScanActivity.createIntent(app)).setup().get()
        // A screen without the action bar has no title view, so the lookup returns null.
        assertNull(act.findViewById<View>(R.id.layout_action_bar_title_tv))
        checkStates(act)
    }
}

/** Rules of the base classes the jobs rest on (plain JVM). */
class BaseRulesTest {
    @Test
    fun envelopeSucceedsOnlyWithCode200() {
        val gson = MyGsonUtils.getGson()
        val ok = gson.fromJson("""{"code":200,"msg":"ok","data":null,"errCode":0}""", ApiResponse::class.java)
        // No data field here; the parsed msg and errCode are still checked, and code 402 is not a
        // success.
        val kicked = gson.fromJson("""{"code":402,"msg":"elsewhere","errCode":7}""", ApiResponse::class.java)
        assertTrue(ok.isSuccess)
        assertFalse(kicked.isSuccess)
        assertEquals("elsewhere", kicked.msg)
        assertEquals(7, kicked.errCode)
    }

    @Test
    fun textAndNumberFormatsTheScreensShow() {
        // The expected result shows the rule: outer spaces trimmed, inner runs of spaces cut to
        // one, spaces around a newline dropped.
        assertEquals("a b\nc", StringUtils.replaceTrim("  a   b \n c "))
        assertEquals(listOf("I", "am", "ok."), StringUtils.spiltWords(" I  am ok. "))
        // "other" inside "another" is not a match, so only whole words count.
        assertEquals(-1, StringUtils.findWordIndex("another", "other"))
        // Always two decimals: 1.5 becomes "1.50".
        assertEquals("1.50", NumberUtils.formatFloatV2(1.5f))
    }
}
