/*
 * Robolectric tests for the account screens: binding a phone to a WeChat account and WeChat to a
 * phone account, switching accounts, copying the user number, logging off, sending a suggestion
 * with pictures, and the about, web and diagnostics pages. Each test class extends AccountBase,
 * which adds helpers for opening the account manager and about screens and for following the
 * quick-login screen that a row starts. A test starts with agree() and drives screens through
 * their data bindings or click handlers. It waits with AppHost.settle or idles the main looper
 * before asserting on views, MySpUtils session values, toasts, the clipboard or the test backend's
 * reports.
 */
package cn.elnelix.speak

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import cn.elnelix.speak.activity.AboutActivity
import cn.elnelix.speak.activity.AboutUsActivity
import cn.elnelix.speak.activity.AccountManagerActivity
import cn.elnelix.speak.activity.GuideStartActivity
import cn.elnelix.speak.activity.LogOffActivity
import cn.elnelix.speak.activity.LoginPhoneActivity
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.SuggestionActivity
import cn.elnelix.speak.activity.WebViewActivity
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.utils.MySpUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/** Account manager, log-off, suggestion, about pages, web page. Helpers in LoginBase (LoginTest.kt). */
abstract class AccountBase : LoginBase() {
    /**
     * Waits until the view model's phoneBind has a value, so the binding rows are filled before a
     * test reads them.
     */
    protected fun manager() = open(AccountManagerActivity::class.java, AccountManagerActivity.createIntent(caller()))
        .also { AppHost.settle(3_000) { it.viewModel.phoneBind.value != null } }

    /** A row of the account screen, found by a view inside it. */
    protected fun row(v: View) = v.parent as View

    /**
     * The "type" extra reads as 0 when it is absent, so a missing extra fails any nonzero expected
     * type; the checked intent is then opened through quick.
     */
    protected fun nextQuick(from: Activity, type: Int): LoginQuickActivity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(LoginQuickActivity::class.java.name, intent.component?.className)
        assertEquals(type, intent.getIntExtra("type", 0))
        return quick(intent)
    }

    protected fun aboutUs() = open(AboutUsActivity::class.java, AboutUsActivity.createIntent(caller()))
}

class AccountBindPhoneTest : AccountBase() {
    @Test
    fun aWechatAccountBindsAPhoneNumber() {
        agree()
        // Ticks the agreement box and then taps the bottom layout.
        quick().dataBinding.run { checkLogin.performClick(); layoutBottom.performClick() } // 微信登录
        wechatHandsBack("wx-code-2")
        // userType 2 is the WeChat login type, and 4 is the phone type, as the bind-WeChat test
        // shows after a phone login.
        AppHost.settle { MySpUtils.user.userType == 2 }
        closeFinished()
        // Kept to check that binding does not issue a new login token.
        val token = MySpUtils.tokenByLogin
        val m = manager()
        assertEquals("去绑定", m.dataBinding.txtPhone.text.toString())
        // A wxBind status of 1 means WeChat is bound; the bind-WeChat test waits for the same
        // value.
        assertEquals(1, m.viewModel.wxBind.value?.status)

        row(m.dataBinding.txtPhone).performClick()
        // The phone row opens quick login in TYPE_BIND mode, and phoneLogin completes it with a
        // new number.
        phoneLogin("13900000011", nextQuick(m, LoginPhoneActivity.TYPE_BIND))
        AppHost.settle { m.dataBinding.txtPhone.text.toString() != "去绑定" }
        assertTrue(toasted("绑定成功"))
        assertEquals(token, MySpUtils.tokenByLogin) // binding keeps the session
        // Both login types are now bound; set equality ignores order, so setOf(4, 2) in the next
        // test makes the same check.
        assertEquals(setOf(2, 4), bindings())
        // The shown number keeps the first three and last four digits, for example 13900000011
        // gives 139****0011.
        assertEquals("139****0011", m.dataBinding.txtPhone.text.toString())
    }
}

class AccountBindWechatTest : AccountBase() {
    @Test
    fun aPhoneAccountBindsWechat() {
        agree()
        phoneLogin("13900000012")
        val m = manager()
        row(m.dataBinding.txtWx).performClick()
        // Runs posted main-thread work so the toast from the first tap exists before it is
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请先安装微信"))

        wechatHandsBack("wx-code-3")
        AppHost.settle { m.viewModel.wxBind.value?.status == 1 }
        assertTrue(toasted("绑定成功"))
        assertEquals(setOf(4, 2), bindings())
        assertEquals(4, MySpUtils.user.userType)
    }
}

class AccountSwitchTest : AccountBase() {
    @Test
    fun switchingAccountLogsInAnotherUser() {
        agree()
        phoneLogin("13900000013")
        val first = MySpUtils.user.userId
        val m = manager()
        // Calls the row's handler directly, with the root view as its view argument.
        m.changeUser(m.dataBinding.root) // the 切换账号 row
        phoneLogin("13900000014", nextQuick(m, LoginPhoneActivity.TYPE_LOGIN))
        // Waits until the second account's masked number replaces the first.
        AppHost.settle { m.dataBinding.txtPhone.text.toString() == "139****0014" }
        assertNotEquals(first, MySpUtils.user.userId)
        assertEquals("139****0014", m.dataBinding.txtPhone.text.toString())
    }
}

class AccountCopyIdTest : AccountBase() {
    @Test
    fun copyingTheUserNumberFillsTheClipboard() {
        agree()
        phoneLogin("13900000015")
        val m = manager()
        // The user number is filled in asynchronously, so the test waits for it before comparing.
        AppHost.settle { m.dataBinding.txtId.text.isNotEmpty() }
        assertEquals(MySpUtils.user.userNumber, m.dataBinding.txtId.text.toString())
        m.dataBinding.profileUserId.performClick()
        ShadowLooper.idleMainLooper()
        // The !! fails the test if the tap copied nothing.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(MySpUtils.user.userNumber, clip.getItemAt(0).text.toString())
        assertTrue(toasted("复制成功"))
    }
}

class AccountLogOffTest : AccountBase() {
    @Test
    fun logOffWithAReasonLeavesAFreshGuestAndReturnsToTheGuide() {
        agree()
        phoneLogin("13900000016")
        val gone = MySpUtils.user.userId
        val m = manager()
        m.logOff(m.dataBinding.root)
        val l = open(LogOffActivity::class.java, shadowOf(m).nextStartedActivity)
        // The confirm button starts disabled, yet calling logOff directly still shows the prompt
        // for a missing reason.
        assertFalse(l.dataBinding.txtConfirm.isEnabled)
        l.logOff(l.dataBinding.txtConfirm)
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请填写你注销的原因"))

        l.dataBinding.edtResult.setText("不再使用")
        ShadowLooper.idleMainLooper()
        // Typing a reason enables the confirm button.
        assertTrue(l.dataBinding.txtConfirm.isEnabled)
        l.dataBinding.txtConfirm.performClick()
        AppHost.settle { toasted("你的账号已注销") }
        assertTrue(toasted("你的账号已注销"))
        assertEquals(GuideStartActivity::class.java.name, shadowOf(l).nextStartedActivity?.component?.className)
        // A log-off resets the guide flag and leaves a new temporary user with a different id and
        // a non-empty token.
        assertFalse(MySpUtils.getGuideHasCompleted())
        assertTrue(MySpUtils.user.isTempUser)
        assertNotEquals(gone, MySpUtils.user.userId)
        assertFalse(MySpUtils.tokenByLogin.isNullOrEmpty())
    }
}

class SuggestionTest : AccountBase() {
    @Test
    fun aSuggestionWithTwoPicturesReachesTheBackendWithTheirUrls() {
        agree()
        val s = open(SuggestionActivity::class.java, SuggestionActivity.createIntent(caller()))
        s.dataBinding.edContent.setText("按钮太小")
        ShadowLooper.idleMainLooper()
        // The submit button needs both the content and the contact fields.
        assertFalse(s.dataBinding.tvSubmit.isEnabled) // needs contact too
        s.dataBinding.edContactContent.setText("me@example.com")
        ShadowLooper.idleMainLooper()
        assertTrue(s.dataBinding.tvSubmit.isEnabled)

        // the add cell → permission (granted by the user) → the picker, which hands back two pictures
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Measuring and laying out makes the RecyclerView create its children; child 0 is the add
        // cell.
        s.dataBinding.rvPicList.measure(0, 0); s.dataBinding.rvPicList.layout(0, 0, 1080, 400)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the picker ignores taps within 600 ms of boot (its double-tap guard)
        s.dataBinding.rvPicList.getChildAt(0).performClick()
        val pick = shadowOf(s).nextStartedActivityForResult
        // Two 64-byte files holding bytes 0 to 63, named a.png and b.png in the cache directory.
        val pics = listOf("a", "b").map { n -> File(app.cacheDir, "$n.png").also { it.writeBytes(ByteArray(64) { b -> b.toByte() }) } }
        val picked = ArrayList(pics.map { f -> LocalMedia().also { it.path = f.path; it.realPath = f.path; it.mimeType = "image/png" } })
        // Hands the two pictures back as the picker's result; uploadList then holds their paths in
        // pick order.
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        assertEquals(pics.map { it.path }, s.uploadList)

        s.dataBinding.tvSubmit.performClick()
        // A longer wait limit than the default, covering the picture uploads and the submit before
        // the screen finishes.
        AppHost.settle(20_000) { s.isFinishing }
        assertTrue(toasted("您的建议已提交，感谢您的反馈"))
        val report = AppHost.backend().reports().single()
        assertEquals("按钮太小", report["content"])
        val urls = report["urls"].toString()
        // Uploaded names end in an underscore plus the local file name; passing urls as the
        // message shows them if the check fails.
        assertTrue(urls, urls.contains("_a.png") && urls.contains("_b.png"))
    }
}

class AboutUsTest : AccountBase() {
    @Test
    fun aboutUsShowsTheVersionAndOpensTheLegalPages() {
        agree()
        val a = aboutUs()
        assertEquals("v1.0.0", a.dataBinding.actAboutTvAppName.text.toString())
        val pages = listOf(a.dataBinding.tvUserProtocol, a.dataBinding.tvPrivateRule).map {
            // Two intents come from the protocol and privacy clicks and a third from icpClick, so
            // the list order matches the expected URLs and titles.
            it.performClick(); shadowOf(a).nextStartedActivity
        } + a.run { icpClick(dataBinding.root); shadowOf(this).nextStartedActivity }
        assertEquals(listOf(AppConstants.URL_POLICY(), AppConstants.URL_PRIVACY(), AppConstants.URL_ICP()), pages.map { it.getStringExtra("_req_url_") })
        assertEquals(listOf("用户协议", "隐私政策", "ICP备案信息"), pages.map { it.getStringExtra("_action_bar_title_") })
        assertTrue(pages.all { it.component?.className == WebViewActivity::class.java.name })
    }
}

class WebPageTest : AccountBase() {
    @Test
    fun thePolicyOpensInTheWebScreenOnTheSettingsUrl() {
        agree()
        val a = aboutUs()
        a.dataBinding.tvPrivateRule.performClick()
        val w = open(WebViewActivity::class.java, shadowOf(a).nextStartedActivity)
        // The WebView is the first child of the root layout.
        val web = w.mBinding.actWbRootLayout.getChildAt(0) as WebView
        assertEquals(AppConstants.URL_PRIVACY(), shadowOf(web).lastLoadedUrl)
        assertEquals("隐私政策", w.mActionBarViewBinding.layoutActionBarTitleTv.text.toString())
        w.mActionBarViewBinding.layoutActionBarBackIv.performClick()
        assertTrue(w.isFinishing) // no page history: the back arrow leaves the screen
    }
}

class AboutDiagnosticsTest : AccountBase() {
    @Test
    fun fiveTapsOnTheVersionOpenTheDiagnosticsAndLongPressCopies() {
        agree()
        val a = aboutUs()
        // Five taps on the version text open the diagnostics screen.
        repeat(5) { a.dataBinding.actAboutTvAppName.performClick() }
        val d = open(AboutActivity::class.java, shadowOf(a).nextStartedActivity)
        val rv = d.mBinding.actAboutRv
        // A tall layout makes the adapter bind rows, so child 0 exists for the long press.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val first = "AppVersionName：${AppConstants.getVersionName()}"
        assertEquals(first, (rv.adapter as AboutActivity.AboutAdapter).items.first())
        assertTrue((rv.adapter as AboutActivity.AboutAdapter).items.any { it == "包名：${app.packageName}" })
        assertTrue((rv.adapter as AboutActivity.AboutAdapter).items.any { it == "UserID：${AppConstants.getUserID()}" })
        // Long-pressing the first row copies its text, the version line checked above.
        rv.getChildAt(0).performLongClick()
        ShadowLooper.idleMainLooper()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(first, clip.getItemAt(0).text.toString())
    }
}
