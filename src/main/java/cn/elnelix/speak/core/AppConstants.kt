/*
 * App-wide values read at run time: the application context, debug mode, device ids and OAID,
 * user agent, version, package and app name, the current user id and channel, the legal page
 * URLs, and the started flag. initAfter hands the consent-gated second start-up stage to
 * AppInitHelper. The backend setting for a local stand-in comes from Java system properties read
 * once (speak.api.url, speak.api.rsaPublic, speak.api.rsaPrivate); unset, the shipped values
 * in RetrofitClient and RsaUtils stay. Several values are used both as a property and in call
 * form, so the call forms carry their own JVM names.
 */
package cn.elnelix.speak.core

import android.content.Context
import cn.elnelix.speak.init.AppInitHelper
import cn.elnelix.speak.init.InitCallType
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppConstants {
    private const val TAG = "AppConstants"

    /*==================后端设置（本地替身服务）====================*/

    /**
     * Base URL of the backend (scheme://host[:port]); null keeps RetrofitClient's shipped address.
     */
    val apiUrl: String? = readProperty("speak.api.url")

    /**
     * host[:port] of apiUrl.
     */
    val apiHost: String? = apiUrl?.let { java.net.URI(it).authority }

    /**
     * [url] with the outside hosts the code names (Baidu's dictionary, WeChat's OAuth) moved onto
     * apiUrl, path and query kept; unchanged while apiUrl is unset.
     */
    fun apiUrlFor(url: String): String =
        apiUrl?.let { Regex("^https://(aip\\.baidubce\\.com|api\\.weixin\\.qq\\.com)").replaceFirst(url, it) } ?: url

    /**
     * Base64 SPKI public key for request encryption; null keeps RsaUtils' shipped key.
     */
    val rsaPublicKey: String? = readProperty("speak.api.rsaPublic")

    /**
     * Base64 PKCS#8 private key for response decryption; null keeps RsaUtils' shipped key.
     */
    val rsaPrivateKey: String? = readProperty("speak.api.rsaPrivate")

    private fun readProperty(key: String): String? =
        System.getProperty(key)?.trim()?.takeIf { it.isNotEmpty() }

    /*==================应用与设备信息====================*/

    val context: Context
        get() = Utils.getApp()

    @JvmName("getContextFn")
    fun getContext(): Context = context

    /**
     * True for a debuggable build (the manifest's debuggable flag).
     */
    val isDebugMode: Boolean by lazy { AppUtils.isAppDebug() }

    @JvmName("isDebugModeFn")
    fun isDebugMode(): Boolean = isDebugMode

    val pkgName: String
        get() = context.packageName

    val appName: String by lazy { AppUtils.getAppName() }

    fun getVersionName(): String = AppUtils.getAppVersionName()

    /**
     * The app version sent to the server in the "version" header.
     */
    val versionServer: String
        get() = getVersionName()

    val androidID: String by lazy { DeviceUtils.getAndroidID() }

    @JvmName("getAndroidIDFn")
    fun getAndroidID(): String = androidID

    private val userAgentText: String by lazy { System.getProperty("http.agent") ?: "" }

    fun getUserAgent(): String = userAgentText

    val screenHeight: Int
        get() = ScreenUtils.getScreenHeight()

    /**
     * Set by InitTaskByReadOAID once the OAID read ends; empty until then.
     */
    @Volatile
    var OAID: String = ""

    @JvmName("getOAIDFn")
    fun getOAID(): String = OAID

    @JvmName("setOAIDFn")
    fun setOAID(oaid: String) {
        OAID = oaid
    }

    /**
     * An OAID is valid when it is not empty and not only zeros and dashes, as devices that limit
     * ad tracking report "00000000-0000-0000-0000-000000000000".
     */
    fun isValidOAID(oaid: String?): Boolean {
        return !oaid.isNullOrBlank() && oaid.any { it != '0' && it != '-' }
    }

    /**
     * Files directory child for the given name, e.g. "<filesDir>/asr_dir"; it is not created here.
     */
    fun getFilesDir(name: String): File = File(context.filesDir, name)

    /*==================用户与渠道====================*/

    val userID: Long
        get() = MySpUtils.user.userId

    @JvmName("getUserIDFn")
    fun getUserID(): Long = userID

    /**
     * The channel stored by InitTaskByReadChn; null until it has been read once.
     */
    val channelName: String?
        get() = MySpUtils.channelName

    @JvmName("getChannelNameFn")
    fun getChannelName(): String? = channelName

    /**
     * The vivo vest build is recognised by its channel name.
     */
    val isVivoByVestType: Boolean
        get() = "vivo".equals(channelName, true)

    /*==================协议页面====================*/

    fun URL_POLICY(): String = "https://www.example.com/legal/user-agreement.html"

    fun URL_PRIVACY(): String = "https://www.example.com/legal/privacy-policy.html"

    fun URL_ICP(): String = "https://www.example.com/legal/icp.html"

    /*==================启动状态====================*/

    /**
     * True once any activity has been created in this process.
     */
    @Volatile
    var actStarted: Boolean = false

    fun setAppStarted(started: Boolean, from: String) {
        actStarted = started
        LogUtil.i(TAG, "setAppStarted(),started=$started,from=$from")
    }

    /**
     * Starts AppInitHelper's second stage on the main thread; from only names the caller in the
     * log.
     */
    fun initAfter(from: String, callType: InitCallType) {
        LogUtil.i(TAG, "initAfter(),from=$from,callType=$callType")
        MainScope().launch {
            AppInitHelper.instance.initAfter(callType)
        }
    }
}
