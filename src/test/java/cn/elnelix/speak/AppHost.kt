package cn.elnelix.speak

import android.content.ContentProvider
import android.content.pm.PackageManager
import cn.elnelix.speak.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of starting the app, which Robolectric leaves out: the backend stand-in runs and
 * the app's setting points at it (before the app reads it), and, as Android does at process start,
 * every content provider the manifest declares is created (androidx.startup's InitializationProvider
 * runs the app's initializers that way); Robolectric only creates them on first use.
 * Each test class runs in its own JVM (see pom.xml), as each app start is a new process.
 */
object AppHost {
    /** Call from @BeforeClass: before the app's first look at its backend setting. */
    @JvmStatic
    fun backend(): StandInServer = StandInServer.shared()

    /** Call from @Before. The app's log goes to the test output (surefire's *-output.txt). */
    fun startProviders() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        cn.nb.base.bus.LogUtil.setDebug(true)
    }

    /** The app started from the launcher: its launcher activity, set up. */
    fun launch(): cn.elnelix.speak.activity.GuideActivity {
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(cn.elnelix.speak.activity.GuideActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        ShadowLooper.idleMainLooper()
        return guide
    }

    /** Taps 「同意」 in [guide]'s privacy dialog and waits for the guest user the start-up then loads. */
    fun agreeToPrivacy(guide: cn.elnelix.speak.activity.GuideActivity) {
        guide.supportFragmentManager.fragments.filterIsInstance<cn.elnelix.speak.dialog.PrivacyAgreementDialog>().single()
            .mBinding.dialogPubBtnAgreeTv.performClick()
        settle(30_000) { !cn.elnelix.speak.utils.MySpUtils.tokenByLogin.isNullOrEmpty() }
    }

    /** Consent given on an earlier start: the start-up's second stage loads a guest user. */
    fun consentGiven() {
        cn.elnelix.speak.utils.MySpUtils.setViewMode(cn.elnelix.speak.init.ViewMode.AGREED_MODE)
        cn.elnelix.speak.core.AppConstants.initAfter("test", cn.elnelix.speak.init.InitCallType.FIRST)
        settle(30_000) { !cn.elnelix.speak.utils.MySpUtils.tokenByLogin.isNullOrEmpty() && cn.elnelix.speak.utils.MySpUtils.user.userId > 0 }
    }

    /** Logs in by phone as LoginPhoneActivity does: get_sms, then login with the code the stand-in issued. */
    fun loginByPhone(phone: String) {
        val vm = cn.elnelix.speak.activity.viewmodel.LoginViewModel()
        vm.getCode(phone, {}, {})
        settle { backend().smsCode(phone) != null }
        var ok = false
        vm.loginPhone(userType = 4, username = phone, verify = backend().smsCode(phone), successCallBack = { ok = true }, errBack = {})
        settle { ok }
    }

    /** The player behind [owner]'s AudioPlayer in the lazy field [field] (audio output itself is a device). */
    fun player(owner: Any, field: String): com.google.android.exoplayer2.ExoPlayer {
        fun lazy(o: Any, name: String) = generateSequence<Class<*>>(o.javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "$name\$delegate" } }
            .apply { isAccessible = true }.let { (it.get(o) as Lazy<*>).value!! }
        return lazy(lazy(owner, field), "exoPlayer") as com.google.android.exoplayer2.ExoPlayer
    }

    /**
     * [player], once it plays what it was handed. The clock moves on meanwhile: the player's own
     * thread schedules its work by it.
     */
    fun playing(owner: Any, field: String): com.google.android.exoplayer2.ExoPlayer {
        val exo = player(owner, field)
        settle { ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); exo.playerError != null || exo.isPlaying }
        org.junit.Assert.assertNull(exo.playerError)
        org.junit.Assert.assertTrue("playing", exo.isPlaying)
        return exo
    }

    /** Length in ms of the stand-in's clip of [text]: 200 per letter or digit, 150 per other character. */
    fun clipMs(text: String): Long = text.codePoints().mapToLong { if (Character.isLetterOrDigit(it)) 200 else 150 }.sum()

    /** Lets background work (network, IO threads) finish and runs what it posts to the main thread. */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }
}
