/*
 * Runs app startup in two stages. initBefore sets up MMKV storage and the log level right away.
 * The suspending initAfter waits for the OAID and channel reads, then starts analytics, crash
 * capture, the gysdk SDK and the user load. One lazily created instance holds the context, and
 * initContext must run before mCtx is first read, because mCtx keeps whatever it first resolves
 * to. When the user load succeeds on a FIRST call, it triggers adActivate. Its finally step then
 * always checks the stored login token before loading online parameters.
 */
package cn.elnelix.speak.init

import android.content.Context
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.ThreadUtils
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInitHelper private constructor() : KtHttpRequest {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first reads of instance still
         * yield one object.
         */
        private val ins1:AppInitHelper by lazy {
            AppInitHelper()
        }
        private const val TAG = "APP_INIT_HELPER"

        val instance:AppInitHelper
            get() {
                return ins1
            }
    }

    /**
     * Volatile so the unlocked first check in initContext sees a context written by another
     * thread.
     */
    @Volatile
    private var sCtx:Context? = null

    /**
     * Resolved once: if read before initContext, it falls back to AppConstants.context and keeps
     * that even after sCtx is set.
     */
    private val mCtx by lazy {
        sCtx ?: AppConstants.context
    }

    /**
     * Double-checked locking: only the first context passed is stored, and later calls change
     * nothing.
     */
    fun initContext(ctx:Context){
        if (null == sCtx) {
            synchronized(this){
                if (null == sCtx) {
                    sCtx = ctx
                }
            }
        }
    }

    fun initBefore() {
        // MMKV.initialize returns the storage root directory, which is logged only in debug mode.
        val rootDir = MMKV.initialize(mCtx)
        val debugMode = AppConstants.isDebugMode
        LogUtil.setDebug(debugMode)
        if (debugMode) {
            val text = String.format(Locale.getDefault(), "pID=%d,rootDir=%s", android.os.Process.myPid(),
                    rootDir)
            LogUtil.i(TAG, "initBefore()," + text)
        }
    }

    /**
     * Suspends on the IO dispatcher for at most 5 seconds while both read tasks run, then
     * continues on the caller's context.
     */
    suspend fun initAfter(callType:InitCallType) {
        val startMs = nowTime()
        LogUtil.i(TAG, "initAfter_0()")

        // Read OAID and channel in parallel, waiting at most 5 seconds
        withContext(Dispatchers.IO) {
            // The count of 2 matches the two tasks sharing this latch. await returns once it
            // reaches zero or after 5 seconds, and its result is ignored, so a timeout does not
            // stop startup.
            val countDown = CountDownLatch(2)
            ThreadUtils.executeByIo(InitTaskByReadOAID(countDown))
            ThreadUtils.executeByIo(InitTaskByReadChn(countDown))
            countDown.await(5, TimeUnit.SECONDS)
        }

        // The "huawei" fallback applies to this log text only, not to AppConstants.channelName.
        LogUtil.i(TAG, "initAfter_1(),oaId=${AppConstants.OAID},chnName=${AppConstants.channelName ?: "huawei"},用时=${usedTime(startMs)}毫秒")

        LogUtil.i(TAG, "initAfter_2(),上报激活用时=${usedTime(startMs)}毫秒")

        TDHelper.initTD()
        CrashUtils.init()

        // initGySDK reads AppConstants.channelName, so it runs only after the wait above.
        initGySDK()
        initDBHelper()
        initPush()
        startLoadUser(callType)
        if (AppConstants.isDebugMode) {
            LogUtil.i(TAG, "initAfter_3(),初始化所有SDK累计用时=${usedTime(startMs)}毫秒")
        }
    }

    /**
     * On success, the returned channel goes to TDHelper and MySpUtils.adChannel; a failure is only
     * logged.
     */
    fun adActivate(){
        launchStart({
            HttpService.adActivate()
        }, {channel ->
            TDHelper.setTdChannel(channel = channel)
            MySpUtils.adChannel = channel
            LogUtil.i(TAG,"adActivate_suc(),归因渠道=${channel}")
        }, {err ->
            LogUtil.e(TAG,"adActivate_err(),errMsg=${err.message}")
        }, onFinally = {
        })
    }

    /**
     * Called from startLoadUser's finally, so it runs after success and failure alike. A missing
     * or empty token ends it here, and non-FIRST calls also start the recharge load.
     */
    private fun handOnUserLoadComplete(callType:InitCallType){
        val token = MySpUtils.tokenByLogin ?: ""
        if (token.isEmpty()) {
            LogUtil.e(TAG,"handOnUserLoadComplete(),token is null")
            return
        }
        if (callType != InitCallType.FIRST) {
            startLoadRechargeInfo()
        }
        startLoadOnLineParamInfo()
    }

    /**
     * adActivate fires only when the user load succeeds on a FIRST call.
     */
    private fun startLoadUser(callType:InitCallType){
        launchStart({
            HttpService.loadUserInfo("App_初始化")
        },{userInfo ->
            if (callType === InitCallType.FIRST) {
                adActivate()
            }
            LogUtil.i(TAG,"${callType} startLoadUser_suc(),userInfo.userId=${userInfo?.userId}")
        },{err ->
            LogUtil.e(TAG,"startLoadUser(),errMsg=${err.message}")
        }, onFinally = {
            handOnUserLoadComplete(callType)
        })
    }

    private fun startLoadOnLineParamInfo(){
        launchStart({
            HttpService.loadAudioToken()
        },{
            LogUtil.i(TAG,"startLoadOnLineParamInfo_suc(),在线参数加载完毕~")
        })
    }

    private fun startLoadRechargeInfo(){
    }

    /**
     * Uses cached pre-login and the current channel, initializes the manager, then starts
     * pre-login with the value 8000 as given; the outcome reaches GyPreLoginCallback.
     */
    private fun initGySDK() {
        val config = GyConfig.with(mCtx)
                .preLoginUseCache(true)
                .callBack(GyInitCallback())
                .channel(AppConstants.channelName)
                .debug(AppConstants.isDebugMode)
                .build()
        val manager = GYManager.getInstance()
        manager.init(config)
        manager.ePreLogin(8000, GyPreLoginCallback())
    }

    private fun initPush() {

    }

    private fun initDBHelper() {

    }

    /**
     * Milliseconds elapsed since startMs: a start of 1000 read at 1350 gives 350.
     */
    private fun usedTime(startMs: Long):Long = nowTime() - startMs

    private fun nowTime():Long = System.currentTimeMillis()

    /**
     * Only logs the outcome; if response is null, code, msg and gyuid log as null.
     */
    private class GyInitCallback : GyCallBack {
        override fun onFailed(response: GYResponse?) {
            val errCode = response?.code
            val errMsg = response?.msg
            LogUtil.e(TAG,"GyInitCallback_onFailed(),个推初始化失败,errCode=${errCode},errMsg=${errMsg}")
        }

        override fun onSuccess(response: GYResponse?) {
            val gyUid = response?.gyuid
            LogUtil.i(TAG,"GyInitCallback_onSuccess(),个推初始化成功,gyUid=${gyUid}")
        }
    }

    private class GyPreLoginCallback : GyCallBack {
        override fun onFailed(response: GYResponse?) {
            val errCode = response?.code
            val errMsg = response?.msg
            LogUtil.e(TAG,"GyPreLoginCallback_onFailed(),预登录失败,errCode=${errCode},errMsg=${errMsg}")
        }

        override fun onSuccess(response: GYResponse?) {
            val gyUid = response?.gyuid
            LogUtil.i(TAG,"GyPreLoginCallback_onSuccess(),预登录成功,gyUid=${gyUid}")
        }
    }
}
