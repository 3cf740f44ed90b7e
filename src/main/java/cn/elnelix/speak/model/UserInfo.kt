/*
 * Models a user account that Gson fills through the serialized names, with checks for login, guest
 * and VIP state derived from its fields. Talk time is read through proxy getters that clamp or
 * format the seconds, and written through proxySetTalkTime, which logs the change and republishes
 * this instance.
 */
package cn.elnelix.speak.model

import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息
 */
data class UserInfo(
    /**
     * 用户ID
     */
    @SerializedName("id")
    var userId: Long = 0L,

    /**
     * 用户编号
     */
    @SerializedName("show_id")
    var userNumber: String = "",

    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    var nickName: String? = null,

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    var avatar: String? = null,

    /**
     * vip结束时间
     */
    @SerializedName("vip_end_time")
    var vipEndTime: Long = 0L,

    /**
     * 用户类型:1游客
     */
    @SerializedName("user_type")
    var userType: Int = 1,

    /**
     * 总聊天时间
     */
    @SerializedName("talk_time")
    var talkTime: Int = 1,

    var tmpLastUpdateTime: Long = 0L,

    @SerializedName("binding_info")
    var bindingInfo: List<BindingInfo>? = null
) : Serializable {

    /**
     * Gives the raw tmpLastUpdateTime number as text, with no date formatting.
     */
    val lastUpdateTimeText: String get() = tmpLastUpdateTime.toString()

    /**
     * 是否无效的用户(未登录)
     */
    fun isInvalid(): Boolean {
        // The default id of zero counts as not logged in.
        return userId <= 0
    }

    val isTempUser: Boolean get() {
        return userType == 1
    }

    /**
     * 是否vip用户
     */
    fun isVipUser(): Boolean {
        // Compares against the current time in seconds, so an end time equal to now still counts
        // as VIP.
        return vipEndTime >= DateUtils.currentTimeSeconds()
    }

    /*==================代理操作：把多个无关属性关联起来作为一个事来操作====================*/

    /**
     * 代理获取聊天时长
     */
    fun proxyGetTalkTime(): Int {
        // Negative stored values are reported as 0.
        return talkTime.coerceAtLeast(0)
    }

    /**
     * 代理获取聊天时长（分钟,丢弃秒）
     */
    fun proxyGetTalkTimeByMinuteNum(): Int {
        // Integer division drops the leftover seconds: 125 gives 2.
        val minuteNum: Int = talkTime / 60
        return minuteNum
    }

    /**
     * 代理获取聊天时长（分钟或秒）
     */
    fun proxyGetTalkTimeByMinuteText(time: Int = talkTime): String {
        if (time <= 0) {
            return "0秒"
        }

        val minute: Int = time / 60 //也就是分钟
        val second: Int = time % 60 //不足1分钟的

        // Example: 125 gives 2分 plus 5秒, so 2分5秒; 120 gives only 2分钟; 45 gives an empty minute
        // part and only 45秒.
        val minuteText = if (second == 0) {
            "${minute}分钟"
        } else if (minute <= 0) {
            ""
        } else {
            "${minute}分"
        }

        return minuteText + if (second > 0) {
            "${second}秒"
        } else {
            ""
        }
    }

    /**
     * 代理设置聊天时长
     */
    fun proxySetTalkTime(time: Int, from: String) {
        talkTime = time
        LogUtil.i(TAG, "proxySetTalkTime(),time=${time}秒,from=$from")
        // Passes this same object to the view model, so the new time is shared; assigning talkTime
        // directly skips this step.
        LoginViewModel.setNewUserInfo(this@UserInfo, "A02_乘于对话时长发生变化_$from")
    }

    companion object {
        private const val TAG = "_TAG_USER_INFO_"
        private const val serialVersionUID: Long = 1
    }
}
