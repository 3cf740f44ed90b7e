/*
 * Holds the result of a login attempt; WXEntryActivity sets loginStatus to 1 for success and 2 for
 * failure.
 */
package cn.elnelix.speak.wxapi

class WxRespEvent {
    var openId: String? = null
    var accessToken: String
    /**
     * Defaults to 1, so the two- and five-argument constructors produce status 1 unless it is
     * changed.
     */
    var loginStatus: Int = 1
    var avatar: String? = null
    var nickName: String? = null
    var unionID: String? = null
    /**
     * Failure constructor; accessToken is non-null, so it gets an empty string here.
     */
    constructor(loginStatus:Int){
        this.openId = null
        this.accessToken = ""
        this.loginStatus = loginStatus
    }
    constructor(openId: String?, accessToken: String) {
        this.openId = openId
        this.accessToken = accessToken
    }

    constructor(
        openId: String?,
        accessToken: String,
        avatar: String?,
        nickName: String?,
        unionID: String?
    ) {
        this.openId = openId
        this.accessToken = accessToken
        this.avatar = avatar
        this.nickName = nickName
        this.unionID = unionID
    }
}
