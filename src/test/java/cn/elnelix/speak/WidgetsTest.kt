/*
 * Robolectric tests that drive the home-screen widgets the way a launcher and the system would,
 * and open the debug menu screens. WidgetsBase holds the shared steps. addWidget binds a widget to
 * the 2x2 or 4x2 provider, and configure resolves and starts the configure activity for that id
 * and taps a list row. systemBroadcast hands update or delete straight to the widget's own
 * provider, and shownTime and shownText read back the views the widget manager holds.
 * AppHost.backend() runs once per class and AppHost.startProviders() before each test. RoundRects
 * stands in for Canvas so drawn background colours can be checked without pixels.
 */
package cn.elnelix.speak

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.activity.MyWidgetsActivity
import cn.elnelix.speak.activity.TestActivity
import cn.elnelix.speak.activity.TestAnimActivity
import cn.elnelix.speak.activity.TestAudioRecordActivity
import cn.elnelix.speak.activity.TestMvvmActivity
import cn.elnelix.speak.activity.TestWidgetActivity
import cn.elnelix.speak.aw.AwProviderByM
import cn.elnelix.speak.aw.AwProviderByS
import cn.elnelix.speak.aw.AwType
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.dao.WidgetConfigDao
import cn.elnelix.speak.v1.dao.WidgetTemplateDao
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Home-screen widgets and the debug screens. One test per class (own process). */
@RunWith(RobolectricTestRunner::class)
abstract class WidgetsBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    @Before
    fun start() = AppHost.startProviders()

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so every access reads the application and widget manager
     * of the test that is running.
     */
    protected val widgets: ShadowAppWidgetManager get() = shadowOf(AppWidgetManager.getInstance(app))

    /** The launcher places a widget of this provider (the system calls its onUpdate). */
    protected fun addWidget(small: Boolean = true): Int =
        if (small) widgets.createWidget(AwProviderByS::class.java, R.layout.app_widget_style_2x2)
        else widgets.createWidget(AwProviderByM::class.java, R.layout.app_widget_style_4x2)

    /** The host opens the app's configure activity for the new widget; row [row] of its list is tapped. */
    protected fun configure(id: Int, row: Int? = 0): MyWidgetsActivity {
        // The configure activity is found through its ACTION_APPWIDGET_CONFIGURE filter rather
        // than named directly, and single() fails the test if the manifest declares none or more
        // than one.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(info.packageName, info.name).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() takes the activity through create, start, resume and visible before the list is
        // read.
        val act = Robolectric.buildActivity(MyWidgetsActivity::class.java, intent).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.act_my_widgets_rv)
        // The list is measured and laid out at 1080×1920 inside the condition itself so its rows
        // get attached; the condition holds once two rows exist.
        AppHost.settle { rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920); rv.childCount == 2 }
        // With row = null nothing is chosen and the activity stays open, so a caller can inspect
        // it first, as WidgetRulesTest does with the size toast.
        if (row != null) {
            rv.getChildAt(row).performClick()
            AppHost.settle { act.isFinishing }
        }
        return act
    }

    /** The system's broadcast (update / deleted) to the widget's own provider only. */
    protected fun systemBroadcast(action: String, id: Int) {
        // onReceive is called on the provider instance bound to this id, so no other provider sees
        // the broadcast. Both extras are set because AppWidgetProvider's own onReceive reads the
        // ids array for an update and the single id for a delete.
        widgets.getAppWidgetProviderFor(id).onReceive(app, Intent(action)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
    }

    /**
     * Null until the manager holds views for the id, or if those views lack the 2x2 clock text,
     * which is why callers wait on it before asserting.
     */
    protected fun shownTime(id: Int): String? =
        widgets.getViewFor(id)?.findViewById<TextView>(R.id.widget_2x2_clock_time_tv)?.text?.toString()

    /**
     * Depth-first, pre-order walk that collects every TextView's text in layout order; a widget
     * with no views yet gives an empty list.
     */
    protected fun shownText(id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View?) {
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(widgets.getViewFor(id))
        return out
    }

    /**
     * 24-hour HH:mm, for example 09:05 at 9:05 am, the same two-digit shape WidgetAddTest checks
     * with its regex.
     */
    protected fun now(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    /**
     * Each call removes one recorded start, so successive calls return successive starts and null
     * once none remain.
     */
    protected fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity
}

/** Robolectric's legacy Canvas keeps no pixels: this one notes each rounded rectangle's colour. */
@Implements(Canvas::class)
class RoundRects : ShadowLegacyCanvas() {
    /**
     * A companion-level list, so it is shared by every Canvas shadow and keeps growing over all
     * drawing in the process.
     */
    companion object { val colors = mutableListOf<Int>() }

    @Implementation
    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
        colors.add(paint.color)
    }
}

/**
 * RoundRects replaces the Canvas shadow only for tests in this class.
 */
@Config(shadows = [RoundRects::class])
class WidgetAddTest : WidgetsBase() {
    @Test
    fun choosingTheDigitalClockStoresItAndDrawsItInTheTemplateColours() {
        val id = addWidget()
        val act = configure(id, row = 0)

        val template = WidgetTemplateDao.get().getAll().single { it.title == "数字时钟" }
        val cfg = WidgetConfigDao.get().getConfigInfoByAppWidgetId(id)!!
        assertEquals(template.templateId, cfg.templateId)
        assertEquals(AwType.TYPE_SMALL_CLOCK_NUM.dbValue, cfg.awType)
        // The configure contract: the activity ends with RESULT_OK and hands back the same widget
        // id, which the host needs before it keeps the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals(id, shadowOf(act).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertEquals("成功", ShadowToast.getTextOfLatestToast())

        AppHost.settle { shownTime(id) != null }
        val view = widgets.getViewFor(id)
        val time = view.findViewById<TextView>(R.id.widget_2x2_clock_time_tv)
        assertTrue(time.text.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(template.textColor, time.currentTextColor)
        assertNotNull(view.findViewById<ImageView>(R.id.widget_style_2x2_clock_bg_iv)!!.drawable)
        // distinct() collapses repeated draws, so this holds only if at least one rounded
        // rectangle was drawn and every one used the template's background colour.
        assertEquals(listOf(template.bgColor), RoundRects.colors.distinct())
        assertEquals(0xFF529BFF.toInt(), template.bgColor)
    }
}

class WidgetUpdateTest : WidgetsBase() {
    @Test
    fun anUpdateRedrawsTheClock() {
        val id = addWidget()
        configure(id)
        AppHost.settle { shownTime(id) != null }
        // Text that no real redraw produces, so the next wait can tell when the update broadcast
        // has replaced the views.
        widgets.getViewFor(id).findViewById<TextView>(R.id.widget_2x2_clock_time_tv).text = "stale"

        systemBroadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        AppHost.settle { shownTime(id) != "stale" }
        assertEquals(now(), shownTime(id))
    }
}

class WidgetDeleteTest : WidgetsBase() {
    @Test
    fun deletingAWidgetRemovesItsConfig() {
        val id = addWidget()
        configure(id)
        assertNotNull(WidgetConfigDao.get().getConfigInfoByAppWidgetId(id))

        systemBroadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, id)
        AppHost.settle { WidgetConfigDao.get().getConfigInfoByAppWidgetId(id) == null }
        assertNull(WidgetConfigDao.get().getConfigInfoByAppWidgetId(id))
    }
}

class WidgetTapTest : WidgetsBase() {
    @Test
    fun aTapOpensTheTestMenuThroughGuideAndMain() {
        // Consent and a finished guide are recorded before the widget exists; the tap is then
        // expected to lead through GuideActivity and MainActivity to the test menu.
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        MySpUtils.setGuideHasCompleted(true)
        val id = addWidget()
        // Clicking before the provider has attached a click handler to the container would do
        // nothing, so the test waits for it.
        AppHost.settle { widgets.getViewFor(id)?.findViewById<View>(R.id.widget_style_2x2_container)?.hasOnClickListeners() == true }

        widgets.getViewFor(id).findViewById<View>(R.id.widget_style_2x2_container).performClick()
        // The widget's click is not started from any activity, so the start is read from the
        // application's shadow.
        val toGuide = shadowOf(app).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component?.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val toMain = guide.next()!!
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertTrue(guide.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val toTest = main.next()!!
        assertEquals(TestActivity::class.java.name, toTest.component?.className)
        val test = Robolectric.buildActivity(TestActivity::class.java, toTest).setup().get()
        assertFalse(test.isFinishing)
    }
}

class DebugMenuTest : WidgetsBase() {
    @Test
    fun eachMenuRowOpensItsScreen() {
        val menu = Robolectric.buildActivity(TestActivity::class.java, TestActivity.createIntent(app)).setup().get()
        val rv = menu.findViewById<RecyclerView>(R.id.act_test_rv)
        // Four rows, one per debug screen, in the order of the screens list below.
        AppHost.settle { rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920); rv.childCount == 4 }
        val screens = listOf(TestWidgetActivity::class.java, TestAnimActivity::class.java,
            TestAudioRecordActivity::class.java, TestMvvmActivity::class.java)
        // The same menu is tapped row after row; next() consumes each tap's start, so the intent
        // read belongs to the row just tapped.
        screens.forEachIndexed { i, cls ->
            rv.getChildAt(i).performClick()
            val intent = menu.next()!!
            assertEquals(cls.name, intent.component?.className)
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            // The simple name is the failure message, naming the screen that closed itself on
            // creation.
            assertFalse(cls.simpleName, screen.isFinishing)
        }
    }
}

/** Rules: a 4×2 widget is measured MIDDLE and always drawn empty; browse mode ignores taps. */
class WidgetRulesTest : WidgetsBase() {
    @Test
    fun middleWidgetsDrawEmptyAndBrowseModeStoresNothing() {
        val idM = addWidget(small = false)
        val act = configure(idM, row = null)
        // The activity is still open with nothing chosen, so the latest toast is the size it
        // reports for the 4x2 widget.
        assertEquals("尺寸为=MIDDLE", ShadowToast.getTextOfLatestToast())
        act.findViewById<RecyclerView>(R.id.act_my_widgets_rv).getChildAt(0).performClick()
        AppHost.settle { act.isFinishing }
        // The !! fails the test if choosing row 0 stored no config for the medium widget.
        WidgetConfigDao.get().getConfigInfoByAppWidgetId(idM)!!
        AppHost.settle { shownText(idM).contains("点击添加小组件") }
        // Comparing the whole list with the single placeholder shows that no clock or other text
        // was drawn.
        assertEquals(listOf("点击添加小组件"), shownText(idM))

        // Opened through createIntent with no widget id, the browse-mode case.
        val browse = Robolectric.buildActivity(MyWidgetsActivity::class.java, MyWidgetsActivity.createIntent(app)).setup().get()
        val rv = browse.findViewById<RecyclerView>(R.id.act_my_widgets_rv)
        AppHost.settle { rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920); rv.childCount == 2 }
        rv.getChildAt(0).performClick()
        // The assertion that follows needs the activity still open after this wait of 1_000, so
        // the tap must not finish it.
        AppHost.settle(1_000) { browse.isFinishing }
        assertFalse(browse.isFinishing)
        // Only the medium widget's config exists, so the browse tap stored nothing.
        assertEquals(1, WidgetConfigDao.get().count())
    }
}
