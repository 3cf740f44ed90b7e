/*
 * Drives phone-code login, account binding and account cancellation for a screen, keeping the
 * signed-in user in companion-level LiveData that every instance and observer shares. Each network
 * call builds a JSON body with HttpService.toBody, runs through launchOperationStart, and reports
 * back through the caller's success or fail lambdas. Successful login, bind or cancellation
 * funnels through userChange, which stores the new UserInfo and then re-derives loginType from it.
 */
package cn.elnelix.speak.activity.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.elnelix.speak.core.mvvm.BaseViewModel
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil

open class LoginViewModel : BaseViewModel() {

    var enable: MutableLiveData<Boolean> = MutableLiveData(false)
    var canGetCode: MutableLiveData<Boolean> = MutableLiveData(false)
    var consentProtocol: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at 4, but init immediately replaces it with the shared user's type.
     */
    var loginType:MutableLiveData<Int> = MutableLiveData(4)

    init {
        loginType.value = userType()
    }

    private fun userType(): Int {
        // Falls back to 1 when no shared user is loaded.
        return userInfo?.userType ?: 1
    }

    /**
     * 获取验证码
     */
    fun getCode(phone: String, success: () -> Unit, fail: () -> Unit) {
        val map = mapOf("phone" to phone)
        val rb = HttpService.toBody(map)
        // Runs without a loading indicator, unlike logOff and loginPhone.
        launchOperationStart({
            RetrofitClient.createApiService().getSms(rb)
        }, {
            success()
        }, {
            fail()
        },
            isShowLoading = false)
    }

    /**
     * Defaults to the current consentProtocol value; a null value counts as not consented.
     */
    fun isConsentProtocol(flag:Boolean? = consentProtocol.value):Boolean{
        return flag?:false
    }

    /**
     * 注销账号
     */
    fun logOff(phone: String, success: () -> Unit, fail: () -> Unit) {
        // The phone argument is sent under the "cause" key.
        val map = mapOf("cause" to phone)
        val rb = HttpService.toBody(map)
        launchOperationStart({
            val result1 = RetrofitClient.createApiService().cancelAccount(rb)
            // Only after a successful cancellation is the local token cleared and a fresh user
            // record requested; its result, not the cancellation result, reaches the success
            // handler.
            if (result1.isSuccess) {
                MySpUtils.clearTokenByLogin("注销")
                RetrofitClient.createApiService().loadUserInfo()//注销成功后要重新请求一下token
            } else {
                result1
            }
        }, { data ->
            if (data != null) {
                success()
                MySpUtils.setTokenByLogin(data.token, "注销后_重新登录")
                data.userInfo.tmpLastUpdateTime = System.currentTimeMillis()

                userChange(data.userInfo, "注销")
            } else {
                fail()
            }
        },
            isShowLoading = true)
    }

    /**
     * 手机登录或绑定
     */
    fun loginPhone(isBind:Boolean = false,userType: Int, username:String, verify: String? = null,
                   nickName:String? = null,
                   accessToken:String? = null,
                   wxUuid:String? = null,
                   successCallBack: () -> Unit, errBack: (String?) -> Unit) {
        val map = mapOf("user_type" to userType, "username" to username, "verify" to verify,
            "nickName" to nickName, "access_token" to accessToken, "wx_uuid" to wxUuid)
        val rb = HttpService.toBody(map)
        launchOperationStart({
            //登录
            if(isBind){
                RetrofitClient.createApiService().bind(rb)
            }else{
                RetrofitClient.createApiService().login(rb)
            }

        }, { data ->
            if(!isBind)
            MySpUtils.setTokenByLogin(data?.token,"登录_${userType}")
            data?.userInfo?.let {
                it.tmpLastUpdateTime = System.currentTimeMillis()
                userChange(it,if(isBind) "绑定" else "登录${userType}")
            }
            // Called even when the response carries no user info.
            successCallBack()
        },error = {
            errBack(it)
        },
            isShowLoading = true)
    }

    /**
     * Pushes the user to the shared state first, then derives loginType from the new user itself,
     * since the posted companion value may not be applied yet.
     */
    protected fun userChange(newUser: UserInfo, from: String) {
        setNewUserInfo(newUser,"A03_${from}")
        loginType.value = newUser.userType ?: 1
    }


    fun onConsentProtocol() {
        // A null value is treated as true, so the first toggle yields false.
        consentProtocol.value = !(consentProtocol.value ?: true)
    }

    companion object {
        private const val TAG = "_Login_View_Model_"

        val liveDataUserInfo: MutableLiveData<UserInfo> = MutableLiveData()
        /**
         * Set to true whenever the stored userId differs; nothing here sets it back to false.
         */
        private var userIdChanged: MutableLiveData<Boolean> = MutableLiveData(false)//userId是否发生改变

        fun addUserChangedObserver(owner: LifecycleOwner, observer: Observer<UserInfo>) {
            liveDataUserInfo.observe(owner, observer)
        }

        fun addUserIdChangedObserver(owner: LifecycleOwner, observer: Observer<Boolean>) {
            userIdChanged.observe(owner, observer)
        }


        val userInfo: UserInfo?
            get() = liveDataUserInfo.value

        /**
         * 设置刷新userinfo
         */
        fun setNewUserInfo(newUser: UserInfo, from: String) {
            LogUtil.i(TAG,"setNewUserInfo(),from=${from}")
            // The comparison must run before MySpUtils.user is overwritten below.
            if (MySpUtils.user.userId != newUser.userId) {
                userIdChanged.postValue(true)
            }
            liveDataUserInfo.postValue(newUser)
            MySpUtils.user = newUser
            TDHelper.userChange()
        }
    }
}
