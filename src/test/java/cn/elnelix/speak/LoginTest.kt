/*
 * Drives the login screens under Robolectric: LoginBase opens the one-click screen, steps through
 * the phone screen or feeds a WeChat auth reply into WXEntryActivity, and each subclass checks the
 * toasts, activity results and stored session that follow. Every test first gives consent through
 * AppHost, so a guest session exists before login, and compares MySpUtils' token and user before
 * and after. Screens built through open are kept so closeFinished can destroy the finished ones.
 * Results that arrive later are awaited with AppHost.settle until a condition holds, not with
 * fixed sleeps.
 */
package cn.elnelix.speak

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.elnelix.speak.activity.LoginPhoneActivity
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.SuggestionActivity
import cn.elnelix.speak.dialog.PubSwitchDialog
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** One-click screen, phone + SMS, WeChat, offline notice. One test per class (own process each). */
@RunWith(RobolectricTestRunner::class)
abstract class LoginBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    /**
     * Runs before each test, since Robolectric gives each test a fresh application.
     */
    @Before
    fun start() = AppHost.startProviders()

    /**
     * A getter, so each read returns the current test's application.
     */
    protected val app get() = RuntimeEnvironment.getApplication()

    /** Consent as the privacy dialog gives it; the start-up then loads a guest. */
    protected fun agree() = AppHost.consentGiven()

    /** The screen the user came from (home, account manager…). */
    protected fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Controllers of every screen opened through open, in opening order; closeFinished walks this
     * list.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume; the looper is then idled so
     * work posted during start-up runs before the caller inspects the screen.
     */
    protected fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get().also { ShadowLooper.idleMainLooper() }

    /** As Android does, finished screens are destroyed (their observers go with them). */
    protected fun closeFinished() = screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /**
     * Defaults to a fresh plain caller activity and TYPE_LOGIN, so most tests open the one-click
     * screen with no arguments.
     */
    protected fun quick(from: Activity = caller(), type: Int = LoginPhoneActivity.TYPE_LOGIN) = quick(LoginQuickActivity.startLoginIntent(from, "首页", type))

    protected fun quick(intent: Intent) = open(LoginQuickActivity::class.java, intent)

    /** 「其他手机号登录」: the phone screen, started for a result. */
    protected fun toPhone(q: LoginQuickActivity): Pair<Intent, LoginPhoneActivity> {
        // Robolectric records the started-for-result intent instead of launching it, so the intent
        // is read back and the phone screen is built from it by hand.
        q.dataBinding.tvOther.performClick()
        val intent = shadowOf(q).nextStartedActivityForResult.intent
        assertEquals(LoginPhoneActivity::class.java.name, intent.component?.className)
        // The intent is returned as well, because receiveResult on the one-click screen must get
        // the same intent that started the phone screen.
        return intent to open(LoginPhoneActivity::class.java, intent)
    }

    protected fun getCode(p: LoginPhoneActivity, phone: String): String {
        p.dataBinding.loginPhone.setText(phone)
        p.dataBinding.loginViewGetCode.performClick()
        // Returns only once the backend holds a code for this phone and the code-sent toast has
        // been shown.
        AppHost.settle { AppHost.backend().smsCode(phone) != null && toasted("验证码已发送至手机，请注意查收") }
        return AppHost.backend().smsCode(phone)!!
    }

    protected fun submit(p: LoginPhoneActivity, code: String) {
        p.dataBinding.loginCode.setText(code)
        // performClick toggles the box, so it is clicked only when unticked; a second submit on
        // the same screen leaves it ticked.
        if (!p.dataBinding.checkLogin.isChecked) p.dataBinding.checkLogin.performClick()
        // Idles so the code text and checkbox change are handled before the login button is
        // tapped.
        ShadowLooper.idleMainLooper()
        p.dataBinding.loginButton.performClick()
    }

    /** Phone + SMS login (or bind) through the one-click and phone screens. */
    protected fun phoneLogin(phone: String, q: LoginQuickActivity = quick()): LoginQuickActivity {
        val (intent, p) = toPhone(q)
        submit(p, getCode(p, phone))
        AppHost.settle { p.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        // Robolectric does not pass results between activities, so the phone screen's RESULT_OK is
        // handed to the one-click screen with the intent that started it.
        shadowOf(q).receiveResult(intent, Activity.RESULT_OK, null)
        // Destroys the finished phone screen so its observers are gone before later steps, such as
        // the offline test's requests.
        closeFinished()
        return q
    }

    /** The host's part: the WeChat app hands an auth code back to WXEntryActivity, as its SDK packs it. */
    protected fun wechatHandsBack(code: String): WXEntryActivity {
        // A SendAuth.Resp with ERR_OK and the given code; toBundle writes its fields into the
        // intent's extras.
        val resp = SendAuth.Resp().also { it.code = code; it.errCode = BaseResp.ErrCode.ERR_OK; it.state = "wechat_sdk_demo_test" }
        val content = "weixin://oauth?code=$code"
        val version = 0x26070000
        // The content, version and package extras and the _mmessage_checksum extra are built from
        // the same three values, so changing one means recomputing the checksum with the same
        // call.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"))
        // Opening WXEntryActivity with this intent is how the auth code reaches the app here.
        return open(WXEntryActivity::class.java, intent)
    }

    /**
     * showedToast is true if any toast with this text was shown during the test, not only the
     * latest one.
     */
    protected fun toasted(text: String) = ShadowToast.showedToast(text)

    /**
     * The userType of each binding of the stored user, as a set; a null binding list gives an
     * empty set.
     */
    protected fun bindings() = MySpUtils.user.bindingInfo.orEmpty().map { it.userType }.toSet()
}

class LoginQuickNoSimTest : LoginBase() {
    @Test
    fun withoutASimTheOneClickButtonIsOffAndConsentIsAsked() {
        agree()
        val q = quick()
        // Waits up to 3 000 ms for the view model to report that one-click login is unavailable.
        AppHost.settle(3_000) { q.viewModel.enable.value == false }
        assertEquals("未识别到手机号", q.dataBinding.numberTextview.text.toString())
        assertEquals("请选择其它登录方式", q.dataBinding.sloganTextview.text.toString())
        assertFalse(q.dataBinding.loginButton.isEnabled)
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", q.dataBinding.privacyTextview.text.toString())
        // The agreement box is still unticked, so the tap must be refused with the consent toast.
        q.dataBinding.layoutBottom.performClick() // 微信登录 without consent
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请阅读并同意条款协议"))
    }
}

class LoginPhoneTest : LoginBase() {
    @Test
    fun theIssuedSmsCodeLogsInAndStoresTokenAndUser() {
        agree()
        // Guest id and token are read before login so the test can show the id is kept and the
        // token replaced.
        val guest = MySpUtils.user.userId
        val guestToken = MySpUtils.tokenByLogin
        val q = quick()
        val (intent, p) = toPhone(q)
        val code = getCode(p, "13900000001")
        // During the countdown the button shows digits followed by s, e.g. 59s, and stays
        // disabled.
        assertTrue(p.dataBinding.loginViewGetCode.text.toString(), p.dataBinding.loginViewGetCode.text.matches(Regex("\\d+s")))
        assertFalse(p.dataBinding.loginViewGetCode.isEnabled)
        submit(p, code)
        AppHost.settle { p.isFinishing }

        assertTrue(toasted("登录成功"))
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        assertNotEquals(guestToken, MySpUtils.tokenByLogin)
        assertFalse(MySpUtils.user.isTempUser)
        assertEquals(guest, MySpUtils.user.userId) // the guest becomes the phone account
        // After phone login the test expects exactly one binding, of type 4.
        assertEquals(setOf(4), bindings())
        shadowOf(q).receiveResult(intent, Activity.RESULT_OK, null)
        // Receiving the phone screen's OK finishes the one-click screen.
        assertTrue(q.isFinishing)
    }
}

class LoginPhoneChecksTest : LoginBase() {
    @Test
    fun inputChecksAndAWrongCodeKeepTheScreen() {
        agree()
        val (_, p) = toPhone(quick())
        val b = p.dataBinding
        // With the phone field empty, the get-code tap only toasts.
        b.loginViewGetCode.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请输入手机号"))
        b.loginButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("需要先阅读并同意隐私政策和用户协议哦"))
        b.checkLogin.performClick()
        b.loginPhone.setText("13900000002")
        // A phone number alone does not enable login; the code is still missing.
        assertFalse(b.loginButton.isEnabled)
        // performClick calls the listener even on a disabled view, so the missing-code check still
        // shows its toast.
        b.loginButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请输入验证码"))

        val code = getCode(p, "13900000002")
        // Picks a code that differs from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        submit(p, if (code == "000000") "111111" else "000000")
        AppHost.settle { toasted("验证码错误或已过期") }
        // After the failed attempt the button is enabled again and the user stays a guest.
        assertTrue(b.loginButton.isEnabled)
        assertTrue(toasted("验证码错误或已过期"))
        assertFalse(p.isFinishing)
        assertTrue(MySpUtils.user.isTempUser)
    }
}

class LoginWechatTest : LoginBase() {
    @Test
    fun anAuthCodeFromWechatLogsIn() {
        agree()
        val guestToken = MySpUtils.tokenByLogin
        val q = quick()
        q.dataBinding.checkLogin.performClick()
        // Even with the agreement ticked, no WeChat app is present, so the tap ends at the install
        // toast.
        q.dataBinding.layoutBottom.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(toasted("请先安装微信"))

        // The test plays the WeChat app's part, so the callback arrives without the app installed.
        val wx = wechatHandsBack("wx-code-1")
        AppHost.settle { q.isFinishing }
        assertTrue(wx.isFinishing)
        assertTrue(toasted("登录成功"))
        assertEquals(Activity.RESULT_OK, shadowOf(q).resultCode)
        assertNotEquals(guestToken, MySpUtils.tokenByLogin)
        // A WeChat login leaves userType 2 and a single binding of type 2.
        assertEquals(2, MySpUtils.user.userType)
        assertEquals(setOf(2), bindings())
    }
}

/** WeChat's server refuses a code used before: the login fails and the callback screen closes. */
class LoginWechatRefusedCodeTest : LoginBase() {
    @Test
    fun aRefusedAuthCodeFailsTheLoginAndClosesTheCallbackScreen() {
        agree()
        val first = quick()
        wechatHandsBack("wx-code-2")
        AppHost.settle { first.isFinishing }
        // The first use of the code logs in and shows no failure toast.
        assertFalse(toasted("登录失败"))

        val again = quick()
        // The same code a second time; the callback screen must still close.
        val wx = wechatHandsBack("wx-code-2")
        AppHost.settle { wx.isFinishing }
        assertTrue(wx.isFinishing)
        assertTrue(toasted("登录失败"))
        // The second one-click screen stays open after the failure.
        assertFalse(again.isFinishing)
    }
}

class LoginOfflineTest : LoginBase() {
    @Test
    fun a402ReplyShowsTheOfflineNoticeAndReLoginOpensTheLoginScreen() {
        agree()
        phoneLogin("13900000003")
        val mine = MySpUtils.tokenByLogin
        // another device logs in to the same account
        runBlocking {
            // These requests go straight to the API service, outside the app's screens, as a
            // second device would: an SMS request, then a login with the code issued for it.
            RetrofitClient.createApiService().getSms(HttpService.toBody(mapOf("phone" to "13900000003")))
            val code = AppHost.backend().smsCode("13900000003")
            RetrofitClient.createApiService().login(HttpService.toBody(mapOf("user_type" to 4, "username" to "13900000003", "verify" to code)))
        }
        // The direct calls leave the app's stored token untouched, so it is now outdated.
        assertEquals(mine, MySpUtils.tokenByLogin)

        // Submitting feedback makes a request with the outdated token.
        val s = open(SuggestionActivity::class.java, SuggestionActivity.createIntent(caller()))
        s.dataBinding.edContent.setText("hello")
        s.dataBinding.edContactContent.setText("me@example.com")
        s.dataBinding.tvSubmit.performClick()
        var dialog: PubSwitchDialog? = null
        // Each settle round looks up the PubSwitchDialog and keeps it in dialog once it appears.
        AppHost.settle { dialog = s.supportFragmentManager.fragments.filterIsInstance<PubSwitchDialog>().firstOrNull(); dialog != null }
        val d = dialog!!
        assertEquals("你的账号已在其它设备上登录", d.mBinding.dialogPubMsgTv.text.toString())
        // The outdated token is already cleared when the notice shows.
        assertTrue(MySpUtils.tokenByLogin.isNullOrEmpty())

        d.mBinding.dialogPubBtnCancelTv.performClick() // 重新登录
        // Re-login first loads a new guest: a non-empty token on a temporary user.
        AppHost.settle { !MySpUtils.tokenByLogin.isNullOrEmpty() && MySpUtils.user.isTempUser }
        // The one-click login screen is started from the feedback screen.
        assertEquals(LoginQuickActivity::class.java.name, shadowOf(s).nextStartedActivity?.component?.className)
        assertNotEquals(mine, MySpUtils.tokenByLogin)
        assertTrue(MySpUtils.user.isTempUser)
    }
}
