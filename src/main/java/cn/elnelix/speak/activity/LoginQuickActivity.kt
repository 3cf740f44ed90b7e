/*
 * Runs a one-tap phone-number login or account-bind screen through the GY SDK, with WeChat and
 * phone-code login as alternatives. initView reads the launch extras, starts pre-login in
 * initGySDK, registers a result launcher and builds the login page in callElogin. Every path ends
 * in LoginViewModel.loginPhone, whose callbacks go to bindSuccess or bindFail. enterType, fixed at
 * launch, decides whether toasts and stats use bind or login wording. The loginType field carries
 * the backend type from the chosen path into that call, and success always sets RESULT_OK and
 * finishes.
 */
package cn.elnelix.speak.activity

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseVmDbNoActionBarActivity
import cn.elnelix.speak.databinding.ActivityQuickLoginBinding
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.wxapi.WXEntryActivity
import cn.elnelix.speak.wxapi.WxResUtils

import com.blankj.utilcode.util.SpanUtils
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class LoginQuickActivity : BaseVmDbNoActionBarActivity<LoginViewModel, ActivityQuickLoginBinding>() {
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Passed as the type argument to loginPhone. It is set to 6 when one-tap login succeeds and to
     * 2 when WeChat login starts, so the WeChat result observer sends 2.
     */
    private var loginType = 6// 登录类型，默认为一键登录
    /**
     * Replaced in initView by the "source" extra, which yields null when the caller set none, so
     * this default only holds before initView runs.
     */
    private var source: String? = "个人中心登录"
    /**
     * Read from the "type" extra. TYPE_BIND makes loginPhone bind instead of log in and switches
     * every toast and stat label to bind wording.
     */
    private var enterType: Int = LoginPhoneActivity.TYPE_LOGIN // 页面入口类型，默认为登录
    /**
     * Set true just before eAccountLogin and cleared in both of its callbacks.
     */
    private val isInLogin = AtomicBoolean(false)
    override fun genPageName(): String {
        return "一键登录页"
    }


    companion object {
        /**
         * Packs "source" and "type" extras, which initView reads back with the same keys,
         * defaulting type to TYPE_LOGIN.
         */
        private fun createIntent(
            clazz: Activity,
            source: String? = "",
            type: Int = LoginPhoneActivity.TYPE_LOGIN
        ): Intent {
            val intent = Intent(clazz, LoginQuickActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("type", type)
            return intent
        }

        /**
         * Only delegates to createIntent; the caller launches the returned Intent and learns of
         * success through RESULT_OK.
         */
        fun startLoginIntent(
            clazz: Activity,
            source: String?,
            type: Int = LoginPhoneActivity.TYPE_LOGIN
        ): Intent {
            return createIntent(clazz, source, type)
        }
    }

    fun gotoBack(view: View) {
        finish()
    }

    override fun initView() {
        statInfo.prop = mutableMapOf("type" to "一键登录")
        ChatStatEventInfo.statUiView(statInfo)
        source = intent.getStringExtra("source")
        enterType = intent.getIntExtra("type", LoginPhoneActivity.TYPE_LOGIN)
        dataBinding.vm = viewModel
        viewModel.enable.value = true
        initGySDK()
        // Must be registered before the activity reaches STARTED, so it happens here rather than
        // in phoneLogin. When the phone screen returns RESULT_OK, this screen passes the same
        // result up and closes.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Runs right after pre-login was started; if pre-login later succeeds, callElogin runs
        // again from that callback.
        callElogin()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quick_login
    }

    override fun startLoadData() {

    }

    override fun observe() {
        //微信事件回调业务
        WXEntryActivity.liveDataWx.observe(this) {
            if (it != null) {
                // Status 1 takes the success path; any other status only shows a failure toast,
                // with no stat event.
                if (it.loginStatus == 1) {
                    // Sends the loginType field, which wxLogin set to 2, while the stats receive 3
                    // through bindSuccess and bindFail.
                    viewModel.loginPhone(
                        enterType == LoginPhoneActivity.TYPE_BIND,
                        loginType,
                        it.openId.orEmpty(),
                        null,
                        it.nickName,
                        it.accessToken,
                        it.unionID,
                        successCallBack = {
                            bindSuccess(3)
                        },
                        errBack = {
                            bindFail(3, it)
                        }
                    )
                } else {
                    MyToastUtils.showFailToast(if (enterType == LoginPhoneActivity.TYPE_BIND) "绑定失败" else "登录失败")
                }
                WXEntryActivity.liveDataWx.value = null
            }
        }
    }

    /**
     * The parameter shadows the field and only picks the stat label: 1 reports one-tap, any other
     * value (3 from WeChat) reports WeChat. Example: TYPE_BIND with 1 logs 绑定按钮 with type 一键登录 and
     * status 绑定成功.
     */
    private fun bindSuccess(loginType: Int) {
        ChatStatEventInfo.statUiClick(
            createStatInfoByClick(
                if (enterType == LoginPhoneActivity.TYPE_BIND) "绑定按钮" else "登录按钮",
                mutableMapOf(
                    "type" to if (loginType == 1) "一键登录" else "微信登录",
                    "status" to if (enterType == LoginPhoneActivity.TYPE_BIND) "绑定成功" else "登录成功"
                )
            )
        )
        TDHelper.setBindEvent(true, enterType, loginType)
        MyToastUtils.showSucToast(if (enterType == LoginPhoneActivity.TYPE_BIND) "绑定成功" else "登录成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 绑定失败回调
     * @param loginType 登录类型
     * @param errorMessage 错误信息
     */
    private fun bindFail(loginType: Int, errorMessage: String?) {
        ChatStatEventInfo.statUiClick(
            createStatInfoByClick(
                if (enterType == LoginPhoneActivity.TYPE_BIND) {
                    "绑定按钮"
                } else {
                    "登录按钮"
                },
                mutableMapOf(
                    "type" to if (loginType == 1) "一键登录" else "微信登录",
                    "status" to if (enterType == LoginPhoneActivity.TYPE_BIND) "绑定失败" else "登录失败"
                )
            )
        )
        // Unlike bindSuccess, failure keeps the screen open, so the user can retry or choose
        // another method.
        TDHelper.setBindEvent(false, enterType, loginType, errorMessage)
    }

    fun phoneLogin(view: View) {
        // Hands the same source and enterType to the phone screen. The launcher is null until
        // initView registers it, and until then nothing launches.
        val intent = LoginPhoneActivity.createIntent(this, source, enterType)
        intentActivityResultLauncher?.launch(intent)
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * 调用一键登录
     */
    private fun callElogin() {
        // These views are looked up by id and given to the SDK's page parameters. initPrivacyTv
        // runs first so the agreement text is already built.
        val numberTextview: TextView = findViewById<TextView>(R.id.number_textview)
        val sloganTextview: TextView = findViewById<TextView>(R.id.slogan_textview)
        val loginButton: View = findViewById<View>(R.id.login_button)
        val privacyCheckbox: CheckBox = findViewById<CheckBox>(R.id.check_login)
        val privacyTextview: TextView = findViewById<TextView>(R.id.privacy_textview)
        initPrivacyTv()
        val activityParam = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(numberTextview)
            .setSloganTextview(sloganTextview)
            .setLoginButton(loginButton)
            .setPrivacyCheckbox(privacyCheckbox)
            .setPrivacyTextview(privacyTextview)
            .setUiErrorListener { errorMessage: String? ->
                customProgressDialog.stopSmallProgressDialog()
            }
            .setLoginOnClickListener { v: View? ->
                if (!verifyConsentProtocol()) return@setLoginOnClickListener
                customProgressDialog.startSmallProgressDialog()
            }
        isInLogin.set(true)
        // Both callbacks clear isInLogin. Failure only dismisses the dialog, leaving the other
        // login methods available.
        GYManager.getInstance().eAccountLogin(
            activityParam, 5000,
            object : GyCallBack {
                override fun onFailed(rsp: GYResponse) {
                    isInLogin.set(false)
                    customProgressDialog.stopSmallProgressDialog()
                }

                override fun onSuccess(rsp: GYResponse) {
                    isInLogin.set(false)
                    loginType = 6
                    try {
                        // rsp.msg must parse as a JSON object, or JSONObject throws and the catch
                        // shows the exception text in a toast. A missing data object yields a null
                        // token, which is still passed on, with gyuid in the openId slot.
                        val loginJsonObj = JSONObject(rsp.msg)
                        val data = loginJsonObj.optJSONObject("data")
                        val token = data?.optString("token")
                        viewModel.loginPhone(
                            enterType == LoginPhoneActivity.TYPE_BIND,
                            loginType,
                            rsp.gyuid,
                            null,
                            null,
                            token,
                            null,
                            successCallBack = {
                                bindSuccess(1)
                            },
                            errBack = {
                                customProgressDialog.stopSmallProgressDialog()
                                bindFail(1, it)
                            }
                        )
                    } catch (throwable: Exception) {
                        MyToastUtils.showSucToast(throwable.toString())
                        throwable.printStackTrace()
                    }
                }
            })
    }

    /**
     * 初始化一键登录SDK
     */
    private fun initGySDK() {
        // A still-valid pre-login result skips init and pre-login, so the callElogin call in
        // initView uses it directly.
        val preLoginResultValid = GYManager.getInstance().isPreLoginResultValid()
        if (preLoginResultValid) {
            return
        }
        val gyConfig = GyConfig.with(AppConstants.context)
            .preLoginUseCache(true)
            .channel(AppConstants.channelName)
            .debug(AppConstants.isDebugMode)
            .build()
        GYManager.getInstance().init(gyConfig)
        // On failure the screen switches to a no-number state: both texts are replaced,
        // viewModel.enable goes false and the agreement text is rebuilt without the carrier entry.
        GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
            override fun onFailed(rsp: GYResponse?) {
                dataBinding.numberTextview?.text = "未识别到手机号"
                dataBinding.sloganTextview?.text = "请选择其它登录方式"
                viewModel.enable.value = false
                initPrivacyTv(1)
            }

            override fun onSuccess(rsp: GYResponse?) {
                callElogin()
            }
        })
    }

    /**
     * 权限页协议设置
     * @param status 0 时附带运营商协议
     */
    private fun initPrivacyTv(status: Int = 0) {
        // Example: status 0 yields 我已阅读并同意, then the carrier privacy name, then 、以及《用户协议》和《隐私政策》.
        // Status 1 yields 我已阅读并同意《用户协议》和《隐私政策》. preLoginResult is read in both cases but used only
        // for status 0.
        val preLoginResult = GYManager.getInstance().preLoginResult
        val spanUtils = SpanUtils.with(dataBinding.privacyTextview).append("我已阅读并同意")

        if (status == 0) {
            spanUtils.append(
                preLoginResult.getPrivacyName()
            ).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        WebViewActivity.createIntent(
                            AppConstants.context,
                            preLoginResult.getPrivacyUrl(),
                            ""
                        )
                    )
                }

                // Replaces the default link look with a fixed colour and no underline; all three
                // links use the same style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(0xFF7F80FF.toInt())
                    ds.isUnderlineText = false
                }
            }).append("、以及")
        }
        spanUtils.append("《用户协议》").setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    WebViewActivity.createIntent(
                        AppConstants.context,
                        AppConstants.URL_POLICY(),
                        "用户协议"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(0xFF7F80FF.toInt())
                ds.isUnderlineText = false
            }
        }).append("和").append("《隐私政策》").setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    WebViewActivity.createIntent(
                        AppConstants.context,
                        AppConstants.URL_PRIVACY(),
                        "隐私政策"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(0xFF7F80FF.toInt())
                ds.isUnderlineText = false
            }
        }).create()
    }


    /**
     * 验证同意协议
     * @return true：同意，false：不同意
     */
    private fun verifyConsentProtocol(): Boolean {
        // Shared gate for the one-tap login click and wxLogin.
        val consentProtocol = viewModel.isConsentProtocol()
        if (!consentProtocol) {
            MyToastUtils.showInfoToast("请阅读并同意条款协议")
        }
        return consentProtocol
    }

    /**
     * 使用微信登录
     * @param view 按钮
     */
    fun wxLogin(view: View) {
        if (!verifyConsentProtocol()) return
        // Stored before WxResUtils.wxLogin, because the outcome arrives later through liveDataWx
        // in observe, which reads this field.
        loginType = 2
        WxResUtils.wxLogin(AppConstants.context)
    }
}
