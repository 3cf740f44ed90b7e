/*
 * Shows the signed-in account's phone and WeChat binding state and sends button clicks to binding,
 * account switching, copying the user number and account removal. observe() drives the state.
 * Every user change resets both bindings in AccountViewModel and refills them from the user's
 * binding list. A WeChat auth result posted to WXEntryActivity.liveDataWx is passed to
 * viewModel.loginPhone, and the LiveData is then cleared. bindWx only starts the WeChat flow, so
 * its outcome arrives later through that LiveData rather than as a return value.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.AccountViewModel
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbActivity
import cn.elnelix.speak.databinding.ActAccountManagerBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding
import cn.elnelix.speak.model.BindingInfo
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.wxapi.WXEntryActivity
import cn.elnelix.speak.wxapi.WxResUtils
import cn.elnelix.speak.wxapi.WxRespEvent
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ClipboardUtils

class AccountManagerActivity : BaseVmDbActivity<AccountViewModel, ActAccountManagerBinding>() {

    /**
     * Opens the quick-login page in bind mode only when the phone binding is not marked 1. A null
     * value counts as unbound too, as it is before any user has been observed.
     */
    fun bindUser(v: View) {
        val bindingInfo = viewModel.phoneBind.value
        if (bindingInfo?.status != 1) {
            startActivity(
                LoginQuickActivity.startLoginIntent(
                    getThis(),
                    "账号管理",
                    LoginPhoneActivity.TYPE_BIND
                )
            )
        }
    }

    /**
     * Uses the same guard as bindUser, for WeChat. The auth result comes back later through
     * WXEntryActivity.liveDataWx and is handled in observe(), not here.
     */
    fun bindWx(v: View) {
        LogUtil.i(TAG, viewModel.wxBind.value?.status.toString())
        val bindingInfo = viewModel.wxBind.value
        if (bindingInfo?.status != 1) {
            WxResUtils.wxLogin(getThis())
        }
    }

    /**
     * Always opens login in login mode, whatever the current bindings are.
     */
    fun changeUser(v: View) {
        startActivity(
            LoginQuickActivity.startLoginIntent(
                getThis(),
                "账号管理",
                LoginPhoneActivity.TYPE_LOGIN
            )
        )
    }

    /**
     * The success toast is shown before the copy runs, so it appears whatever the copy does. The
     * copied text is the stored user's userNumber converted to a string.
     */
    fun copyId(v: View) {
        MyToastUtils.showSucToast("复制成功")
        ClipboardUtils.copyText(MySpUtils.getUser().userNumber.toString())
    }

    override fun genPageName(): String {
        return "账号管理"
    }


    /**
     * Rebuilds both binding values from scratch so that a binding no longer on the user stops
     * showing. Every entry is first set to status 0, then raised to 1 only for type 2 or 4. For
     * example, the list [type 4, type 2] leaves phoneBind as the type-4 entry and wxBind as the
     * type-2 entry, both with status 1. A null or empty list leaves both as fresh BindingInfo().
     * If a type appears twice, the later entry wins.
     */
    private fun handleBindInfo(user: UserInfo) {
        viewModel.wxBind.value = BindingInfo()
        viewModel.phoneBind.value = BindingInfo()
        user.bindingInfo?.let{
            for (bindingInfo in it) {
                bindingInfo.status = 0
                LogUtil.i(
                    TAG,
                    bindingInfo.userType.toString() + " " + bindingInfo.nickname
                )
                // userType 2: 微信, 4: 手机号
                if (bindingInfo.userType == 2) {
                    bindingInfo.status = 1
                    viewModel.wxBind.value = bindingInfo
                }
                if (bindingInfo.userType == 4) {
                    bindingInfo.status = 1
                    viewModel.phoneBind.value = bindingInfo
                }
            }
        }
    }

    /**
     * The layout reads viewModel through the vm variable, so it must be set here. The cast assumes
     * the base class inflated the default action-bar layout.
     */
    override fun initView() {
        TDHelper.createNormalEvent("ui_launch", statInfo.toMap())
        dataBinding.vm = viewModel
        (mActionBarViewBinding as LayoutActionBarDefaultBinding).layoutActionBarTitleTv.text = "账号管理"
        abSetBgColor(ContextCompat.getColor(getThis(), R.color.gray_bg_color))
    }

    override fun getLayoutId(): Int {
        return R.layout.act_account_manager
    }

    /**
     * Left empty because all data arrives through the observers registered in observe().
     */
    override fun startLoadData() {}

    fun logOff(v: View) {
        startActivity(LogOffActivity.createIntent(getThis()))
    }


    override fun observe() {
        LoginViewModel.addUserChangedObserver(
            this@AccountManagerActivity
        ) { userInfo ->
            if (userInfo.isTempUser) {
                // finish() does not return from the callback, so handleBindInfo still runs for a
                // temporary user.
                finish()
            }
            handleBindInfo(userInfo)
        }
        WXEntryActivity.liveDataWx.observe(this@AccountManagerActivity, object : Observer<WxRespEvent?> {
            override fun onChanged(wxRespEvent: WxRespEvent?) {
                // Null is skipped because each handled event resets the LiveData to null, which
                // fires this observer again. The reset also stops a stored event from being
                // delivered a second time when a new observer attaches.
                if (wxRespEvent != null) {
                    // Only loginStatus 1 leads to the network call. Any other value reports
                    // failure locally. The openId falls back to an empty string when it is
                    // missing.
                    if (wxRespEvent.loginStatus == 1) {
                        viewModel.loginPhone(
                            true,
                            2,
                            wxRespEvent.openId ?: "",
                            null,
                            wxRespEvent.nickName,
                            wxRespEvent.accessToken,
                            wxRespEvent.unionID,
                            {
                                MyToastUtils.showSucToast("绑定成功")
                                TDHelper.setBindEvent(true, 2, 3)
                                ChatStatEventInfo.statUiClick(
                                    createStatInfoByClick(
                                        "绑定按钮",
                                        mutableMapOf("type" to "微信", "status" to "绑定成功")
                                    )
                                )
                            },
                            {
                                TDHelper.setBindEvent(false, 2, 3, it)
                                ChatStatEventInfo.statUiClick(
                                    createStatInfoByClick(
                                        "绑定按钮",
                                        mutableMapOf("type" to "微信", "status" to "绑定失败")
                                    )
                                )
                            }
                        )
                    } else {
                        MyToastUtils.showFailToast("绑定失败")
                        TDHelper.setBindEvent(false, 2, 3, "微信绑定失败")
                        ChatStatEventInfo.statUiClick(
                            createStatInfoByClick(
                                "绑定按钮",
                                mutableMapOf("type" to "微信", "status" to "绑定失败")
                            )
                        )
                    }
                    //重置liveData
                    WXEntryActivity.liveDataWx.value = null
                }
            }
        })
    }

    override fun viewModelClass(): Class<AccountViewModel> {
        return AccountViewModel::class.java
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras. The page loads its data from the
         * observers, not from the intent.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, AccountManagerActivity::class.java)
        }
    }
}
