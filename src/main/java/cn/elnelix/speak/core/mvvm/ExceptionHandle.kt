/*
 * Turns failures into user-facing Chinese messages. handleException maps HttpException status
 * codes to fixed text and otherwise uses the throwable's own message. handleExceptionCode takes
 * the message from an ApiResponse.
 */
package cn.elnelix.speak.core.mvvm

import android.text.TextUtils

import cn.elnelix.speak.v1.exception.HttpException
import cn.elnelix.speak.v1.response.ApiResponse

object ExceptionHandle {
    private const val UNAUTHORIZED = 401
    private const val FORBIDDEN = 403
    private const val NOT_FOUND = 404
    private const val REQUEST_TIMEOUT = 408
    private const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val GATEWAY_TIMEOUT = 504
    private const val BAD_REQUEST = 400
    private const val FAIL_QUEST = 406

    fun handleException(e: Throwable): String {
        return if (e is HttpException) {
            // Several codes share one text, for example 502 and 406 both give "服务器错误". An unlisted
            // code such as 418 falls to "网络错误".
            when (e.code()) {
                UNAUTHORIZED -> "你的账号有变动，已为你切换到当前账户"
                FORBIDDEN -> "服务器拒绝访问"
                NOT_FOUND -> "页面没找到"
                REQUEST_TIMEOUT -> "连接超时，请稍后再试！"
                GATEWAY_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE, FAIL_QUEST -> "服务器错误"
                BAD_REQUEST -> "请求错误"
                else -> "网络错误"
            }
        } else
            e.message ?: "未知错误"
    }

    fun handleExceptionCode(baseResponse: ApiResponse<*>?): String {
        if (baseResponse == null) {
            return "未知错误"
        }
        var msg = "未知错误"
        try {
            // A 401 response yields an empty string. Other codes use the server msg only when it
            // is non-empty, so a null or "" msg keeps "未知错误".
            if (baseResponse.code == 401) {
                msg = ""
            } else {
                val responseMsg = baseResponse.msg
                if (!TextUtils.isEmpty(responseMsg)) {
                    msg = responseMsg!!
                }
            }
        } catch (e: Exception) {
        }
        return msg
    }

}
