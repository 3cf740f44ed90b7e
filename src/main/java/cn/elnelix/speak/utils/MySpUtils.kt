/*
 * Key-value storage facade for the login token, user, view mode, guide flags, chat settings,
 * Alibaba speech key/token, Baidu translate token, channels and one-off statistics flags. Objects
 * are kept as JSON through the shared Gson. The store is MMKV's default instance (initialised in
 * AppInitHelper.initBefore), used through the SharedPreferences interface MMKV implements. Several
 * values are used both as a property and in call form, so the call forms carry their own JVM names.
 */
package cn.elnelix.speak.utils

import android.content.SharedPreferences
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.model.chat.ChatSettingInfo
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.MyGsonUtils
import com.tencent.mmkv.MMKV

object MySpUtils {
    private const val TAG = "MySpUtils"

    private const val KEY_TOKEN_BY_LOGIN = "token_by_login"
    private const val KEY_USER = "user_info"
    private const val KEY_VIEW_MODE = "view_mode"
    private const val KEY_GUIDE_COMPLETED = "guide_has_completed"
    private const val KEY_HOME_GUIDE_COMPLETED = "home_guide_has_completed"
    private const val KEY_CHAT_SETTING = "chat_setting_info"
    private const val KEY_TJ_CHAT_SETTING = "tj_status_by_chat_setting"
    private const val KEY_ALI_APP_KEY = "ali_app_key"
    private const val KEY_ALI_TOKEN = "ali_token"
    private const val KEY_CHANNEL_NAME = "channel_name"
    private const val KEY_AD_CHANNEL = "ad_channel"
    private const val KEY_BD_TOKEN = "bd_expire_token"
    private const val KEY_BD_EXPIRE_TIME = "bd_expire_token_time"

    private val sp: SharedPreferences get() = MMKV.defaultMMKV()

    private fun getString(key: String): String? = sp.getString(key, null)

    private fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    private fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    /*==================登录token====================*/

    val tokenByLogin: String?
        get() = getString(KEY_TOKEN_BY_LOGIN)

    @JvmName("getTokenByLoginFn")
    fun getTokenByLogin(): String? = tokenByLogin

    fun setTokenByLogin(token: String?, from: String) {
        LogUtil.i(TAG, "setTokenByLogin(),from=$from")
        putString(KEY_TOKEN_BY_LOGIN, token)
    }

    fun clearTokenByLogin(from: String) {
        LogUtil.i(TAG, "clearTokenByLogin(),from=$from")
        sp.edit().remove(KEY_TOKEN_BY_LOGIN).apply()
    }

    /*==================用户====================*/

    /**
     * A new UserInfo (id 0, not logged in) while none is stored. Each read parses a fresh copy, so
     * a change is kept only once it is assigned back.
     */
    var user: UserInfo
        get() = getString(KEY_USER)?.let {
            MyGsonUtils.getGson().fromJson(it, UserInfo::class.java)
        } ?: UserInfo()
        set(value) = putString(KEY_USER, MyGsonUtils.getGson().toJson(value))

    @JvmName("getUserFn")
    fun getUser(): UserInfo = user

    /*==================显示模式与引导====================*/

    fun setViewMode(mode: ViewMode) {
        sp.edit().putInt(KEY_VIEW_MODE, mode.num).apply()
    }

    /**
     * UNKNOWN_MODE until a mode has been stored.
     */
    fun checkViewMode(): ViewMode {
        return ViewMode.valueOfByInt(sp.getInt(KEY_VIEW_MODE, ViewMode.UNKNOWN_MODE.num))
    }

    fun setGuideHasCompleted(completed: Boolean) {
        putBoolean(KEY_GUIDE_COMPLETED, completed)
    }

    fun getGuideHasCompleted(): Boolean = sp.getBoolean(KEY_GUIDE_COMPLETED, false)

    /**
     * Whether the home page's card guide has been shown.
     */
    var homeGuideHasCompleted: Boolean
        get() = sp.getBoolean(KEY_HOME_GUIDE_COMPLETED, false)
        set(value) = putBoolean(KEY_HOME_GUIDE_COMPLETED, value)

    /*==================聊天设置====================*/

    /**
     * The default ChatSettingInfo while none is stored; each read parses a fresh copy.
     */
    val chatSettingInfo: ChatSettingInfo
        get() = getString(KEY_CHAT_SETTING)?.let {
            MyGsonUtils.getGson().fromJson(it, ChatSettingInfo::class.java)
        } ?: ChatSettingInfo()

    @JvmName("getChatSettingInfoFn")
    fun getChatSettingInfo(): ChatSettingInfo = chatSettingInfo

    fun setChatSettingInfo(info: ChatSettingInfo) {
        putString(KEY_CHAT_SETTING, MyGsonUtils.getGson().toJson(info))
    }

    /**
     * Whether the chat settings have been reported to statistics once.
     */
    val tjStatusByChatSetting: Boolean
        get() = sp.getBoolean(KEY_TJ_CHAT_SETTING, false)

    fun setTjStatusByChatSetting() {
        putBoolean(KEY_TJ_CHAT_SETTING, true)
    }

    /*==================阿里语音====================*/

    var aliAppKey: String?
        get() = getString(KEY_ALI_APP_KEY)
        set(value) = putString(KEY_ALI_APP_KEY, value)

    @JvmName("getAliAppKeyFn")
    fun getAliAppKey(): String? = aliAppKey

    var aliToken: String?
        get() = getString(KEY_ALI_TOKEN)
        set(value) = putString(KEY_ALI_TOKEN, value)

    @JvmName("getAliTokenFn")
    fun getAliToken(): String? = aliToken

    /*==================百度翻译token====================*/

    fun getBDExpireToken(): String? = getString(KEY_BD_TOKEN)

    fun setBDExpireToken(token: String?) {
        putString(KEY_BD_TOKEN, token)
    }

    /**
     * Expiry of the Baidu token, in seconds.
     */
    var expireTokenTime: Long
        get() = sp.getLong(KEY_BD_EXPIRE_TIME, 0L)
        set(value) = sp.edit().putLong(KEY_BD_EXPIRE_TIME, value).apply()

    /*==================渠道====================*/

    val channelName: String?
        get() = getString(KEY_CHANNEL_NAME)

    fun setChannelName(chn: String?) {
        putString(KEY_CHANNEL_NAME, chn)
    }

    /**
     * The attribution channel the server returned on activation.
     */
    var adChannel: String?
        get() = getString(KEY_AD_CHANNEL)
        set(value) = putString(KEY_AD_CHANNEL, value)
}
