/*
 * Analytics facade. The TalkingData SDK is not part of this build, so every member only writes the
 * event it would send to the log through LogUtil.
 */
package cn.elnelix.speak.stat

import cn.nb.base.bus.LogUtil

object TDHelper {
    private const val TAG = "TDHelper"

    fun initTD() {
        LogUtil.i(TAG, "initTD()")
    }

    fun setTdChannel(channel: String?) {
        LogUtil.i(TAG, "setTdChannel(),channel=$channel")
    }

    /**
     * The stored user changed (login, logout or new data).
     */
    fun userChange() {
        LogUtil.i(TAG, "userChange()")
    }

    fun exitAppEvent() {
        LogUtil.i(TAG, "exitAppEvent()")
    }

    fun createNormalEvent(event: String, properties: Map<String, Any?>? = null) {
        LogUtil.i(TAG, "createNormalEvent(),event=$event,properties=$properties")
    }

    fun createNormalEvent(event: String, key: String, value: Any?) {
        createNormalEvent(event, mapOf(key to value))
    }

    /**
     * Adds value to a numeric user property.
     */
    fun createUserAddEvent(key: String, value: Number) {
        LogUtil.i(TAG, "createUserAddEvent(),$key+=$value")
    }

    /**
     * Sets user properties from a map, or from the fields of an object such as CollectionTDInfo.
     */
    fun createUserSetEvent(properties: Any) {
        LogUtil.i(TAG, "createUserSetEvent(),properties=$properties")
    }

    fun createUserSetEvent(key: String, value: Any?) {
        createUserSetEvent(mapOf(key to value))
    }

    /**
     * Sets a user property only if it has no value yet.
     */
    fun createUserOnceEvent(key: String, value: Any?) {
        LogUtil.i(TAG, "createUserOnceEvent(),$key=$value")
    }

    /**
     * Appends value to a list user property unless the list already holds it.
     */
    fun createUserUniqueAppendEvent(key: String, value: Any?) {
        LogUtil.i(TAG, "createUserUniqueAppendEvent(),$key+=[$value]")
    }

    /**
     * A reward shown or received: its type, page, action, name and duration in seconds.
     */
    fun setRewardEvent(type: String, page: String, action: String, name: String?, duration: Int) {
        createNormalEvent(
            "reward",
            mapOf("type" to type, "page" to page, "action" to action, "name" to name, "duration" to duration)
        )
    }

    fun setRewardDurationEvent(duration: Int) {
        createUserAddEvent("toal_reward_dur", duration)
    }

    /**
     * Outcome of a login or bind: entry type, login/bind type and, on failure, the reason.
     */
    fun setBindEvent(success: Boolean, enterType: Int, bindType: Int, errMsg: String? = null) {
        createNormalEvent(
            "bind",
            mapOf("success" to success, "enter_type" to enterType, "bind_type" to bindType, "err_msg" to errMsg)
        )
    }
}
