package cn.elnelix.speak

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README "Start the app"); not run with the tests (its name does not end in Test).
 * It does the host's part only: the backend stand-in runs, the manifest's providers start, and the
 * manifest's launcher intent opens its activity as Android would; then it prints what the first
 * screen shows, each line marked "[start]".
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    @Before
    fun start() = AppHost.startProviders()

    @Test
    fun start_app() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val act = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper()
        show("screen: ${cls.name}")
        (act as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            show("dialog: ${it.javaClass.simpleName}")
            texts(it.requireView())
        }
    }

    private fun texts(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) show((if (v.hasOnClickListeners()) "button: " else "text: ") + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
    }

    private fun show(line: String) = line.lines().forEach { println("[start] $it") }
}
