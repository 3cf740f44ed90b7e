/*
 * Returns the stored token, falling back to a server request.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.utils.MySpUtils

/**
 * 读取ali Token，本地没有就向服务器请求
 */
suspend fun loadAliToken() : String {
    val tmpToken = MySpUtils.getAliToken()

    // Null and empty both count as missing.
    if (tmpToken.isNullOrEmpty()) {
        return HttpService.loadAudioToken().token
    } else {
        return tmpToken
    }
}
