/*
 * Drives a phone-number login or account-binding screen. Two text watchers keep the view model's
 * canGetCode and enable flags in step with the phone and code fields. getCode requests an SMS code
 * and starts a 60-second CodeCountDownTimer, and both loginPhone and the WeChat result handled in
 * observe call viewModel.loginPhone with a bind flag derived from enterType. Every outcome goes
 * through bindSuccess or bindFail, which report statistics; on success the screen also shows a
 * toast, sets RESULT_OK and finishes.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseVmDbNoActionBarActivity
import cn.elnelix.speak.databinding.ActivityLoginPhoneBinding
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.wxapi.WXEntryActivity
import cn.elnelix.speak.wxapi.WxResUtils
import com.blankj.utilcode.util.SpanUtils

class LoginPhoneActivity :
    BaseVmDbNoActionBarActivity<LoginViewModel, ActivityLoginPhoneBinding>() {

    companion object {
        var TYPE_LOGIN = 1
        var TYPE_BIND = 2

        var LOGIN_NORMAL = 1
        var LOGIN_WITH_RESULT = 2

        /**
         * The "source" and "type" extra keys must match those read back in initView; type defaults
         * to TYPE_LOGIN, so callers that omit it get a login rather than a bind.
         */
        fun createIntent(
            clazz: Activity,
            source: String? = "",
            type: Int = TYPE_LOGIN
        ): Intent {
            return Intent(clazz, LoginPhoneActivity::class.java).apply {
                putExtra("source", source)
                putExtra("type", type)
            }
        }
    }

    /**
     * Kept so the error path of getCode and onDestroy can cancel the running timer; null until the
     * first code request.
     */
    private var countDownTimer: CountDownTimer? = null

    private var loginType = 1
    private var source: String? = "一键登录"
    /**
     * Replaced in initView from the intent; TYPE_BIND switches every label and toast, and sets the
     * bind flag in both login calls.
     */
    private var enterType = TYPE_LOGIN
    /**
     * 手机号输入框变化监听
     */
    private val phoneWatcher = object : TextWatcher {
        // Recomputes both flags on every edit: canGetCode needs only a non-blank phone, while
        // enable needs both the phone and the trimmed code to be non-empty, e.g. phone "138" with
        // an empty code gives canGetCode true and enable false.
        override fun afterTextChanged(s: Editable?) {
            val phone = s.toString()
            val code =
                dataBinding.loginCode.text.toString().trim()
            viewModel.canGetCode.value = !phone.isBlank()
            viewModel.enable.value = phone.isNotEmpty() && code.isNotEmpty()
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }
    }
    /**
     * Mirrors phoneWatcher so enable updates whichever field changes last; canGetCode is left
     * alone because it depends only on the phone.
     */
    private val codeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val code = s.toString()
            val phone =
                dataBinding.loginPhone.text.toString().trim()
            viewModel.enable.value = code.isNotEmpty() && phone.isNotEmpty()
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }
    }

    /**
     * bindType 2 is labelled as phone login and any other value as WeChat login; msg is forwarded
     * to TDHelper, and the screen stays open for a retry.
     */
    fun bindFail(bindType: Int, msg: String?) {
        ChatStatEventInfo.statUiClick(
            createStatInfoByClick(
                if (enterType == TYPE_BIND) "绑定按钮" else "登录按钮", mutableMapOf(
                    "type" to if (bindType == 2) "手机号登录" else "微信登录",
                    "status" to if (enterType == TYPE_BIND) "绑定失败" else "登录失败"
                )
            )
        )
        TDHelper.setBindEvent(false, enterType, bindType, msg)
    }

    /**
     * Sets RESULT_OK before finishing so an activity that launched this screen for a result can
     * tell the login or bind went through.
     */
    fun bindSuccess(bindType: Int) {
        ChatStatEventInfo.statUiClick(
            createStatInfoByClick(
                if (enterType == TYPE_BIND) "绑定按钮" else "登录按钮", mutableMapOf(
                    "type" to if (bindType == 2) "手机号登录" else "微信登录",
                    "status" to if (enterType == TYPE_BIND) "绑定成功" else "登录成功"
                )
            )
        )
        TDHelper.setBindEvent(true, enterType, bindType)
        MyToastUtils.showSucToast(if (enterType == TYPE_BIND) "绑定成功" else "登录成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Stops on a blank phone before any timer or request starts. The timer starts before the
     * request so the button is disabled at once; on error the code cancels it and restores the
     * label, enabled state and canGetCode by hand, because a cancelled CountDownTimer never calls
     * onFinish.
     */
    @SuppressLint("SetTextI18n")
    fun getCode(view: View) {
        val phone = dataBinding.loginPhone.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showInfoToast("请输入手机号")
            return
        }
        countDownTimer = CodeCountDownTimer(60 * 1000L, this).apply { start() }
        viewModel.getCode(
            phone,
            success = {
                MyToastUtils.showInfoToast(
                    "验证码已发送至手机，请注意查收"
                )
            },
            fail = {
                countDownTimer?.cancel()
                dataBinding.loginViewGetCode.isEnabled = true
                dataBinding.loginViewGetCode.text = "获取验证码"
                viewModel.canGetCode.value = true
                MyToastUtils.showFailToast("发送失败，请重新发送")
            }
        )
    }

    fun gotoBack(view: View) {
        finish()
    }

    override fun initView() {
        statInfo.prop = mutableMapOf("type" to "手机号登录")
        ChatStatEventInfo.statUiView(statInfo)
        // Falls back to TYPE_LOGIN when the extra is missing; source becomes null if no string
        // extra was put.
        enterType = intent.getIntExtra("type", TYPE_LOGIN)
        source = intent.getStringExtra("source")
        dataBinding.vm = viewModel
        dataBinding.loginPhone.addTextChangedListener(phoneWatcher)
        dataBinding.loginCode.addTextChangedListener(codeWatcher)

        // Builds the consent line with two clickable spans that open the user agreement and the
        // privacy policy in WebViewActivity; updateDrawState recolours each link and removes its
        // underline.
        SpanUtils.with(dataBinding.privacyTextview).append("我已阅读并同意")
            .append("《用户协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                        startActivity(WebViewActivity.createIntent(
                                AppConstants.context,
                                AppConstants.URL_POLICY(),
                                "用户协议"
                            )
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = 0xFF7F80FF.toInt()
                        ds.isUnderlineText = false
                    }
                })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                        startActivity(
                            WebViewActivity.createIntent(
                                AppConstants.context,
                                AppConstants.URL_PRIVACY(),
                                "隐私政策"
                            )
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = 0xFF7F80FF.toInt()
                        ds.isUnderlineText = false
                    }
                }).create()
    }

    /**
     * Shows a hint when consent is missing, so both login paths stop before any request.
     */
    private fun verifyConsentProtocol(): Boolean {
        val flag = viewModel.isConsentProtocol()
        if (!flag) {
            MyToastUtils.showInfoToast(
                "需要先阅读并同意隐私政策和用户协议哦"
            )
        }
        return flag
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_phone
    }

    /**
     * Checks consent first, then the trimmed phone and code in that order, and reports only the
     * first missing one; the three nulls fill the nickname, access token and union ID slots that
     * only the WeChat call supplies.
     */
    fun loginPhone(view: View) {
        if (!verifyConsentProtocol()) {
            return
        }
        loginType = 4
        val phone = dataBinding.loginPhone.text.toString().trim()
        val code = dataBinding.loginCode.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showInfoToast("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            MyToastUtils.showInfoToast("请输入验证码")
            return
        }
        viewModel.loginPhone(
            enterType == TYPE_BIND, loginType, phone, code, null, null, null,
            {
                bindSuccess(2)
            }, {
                bindFail(2, it)
            })
    }

    /**
     * loginStatus 1 means WeChat authorised, and the openId then takes the phone argument's place
     * with no code; any other status only shows a failure toast.
     */
    override fun observe() {
        WXEntryActivity.liveDataWx.observe(this) {
            if (it != null) {
                if (it.loginStatus == 1) {
                    viewModel.loginPhone(
                        enterType == TYPE_BIND,
                        2,
                        it.openId ?: "", null,
                        it.nickName,
                        it.accessToken,
                        it.unionID,
                        {
                            bindSuccess(3)
                        }, {
                            bindFail(3, it)
                        })
                } else {
                    MyToastUtils.showFailToast(if (enterType == TYPE_BIND) "绑定失败" else "登录失败")
                }
                // Clearing the shared LiveData stops the same result from being handled again,
                // since LiveData redelivers its last value to each new observer.
                WXEntryActivity.liveDataWx.value = null
            }
        }

    }

    override fun startLoadData() {

    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * Cancelling the timer stops its callbacks from touching this activity's binding after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        dataBinding.loginPhone.removeTextChangedListener(phoneWatcher)
        dataBinding.loginCode.removeTextChangedListener(codeWatcher)
    }

    override fun genPageName(): String {
        return "登录页"
    }

    /**
     * Only starts WeChat authorisation; the login continues in observe once WXEntryActivity posts
     * the result.
     */
    fun wxLogin(view: View) {
        if (!verifyConsentProtocol()) {
            return
        }
        loginType = 2
        WxResUtils.wxLogin(AppConstants.context)
    }
}
