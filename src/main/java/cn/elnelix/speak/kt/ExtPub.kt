/*
 * Extensions on HttpService that turn any object into a JSON RequestBody with MEDIA_TYPE, either
 * plain or encrypted.
 */
package cn.elnelix.speak.kt

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.utils.RsaUtils
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun HttpService.toBody(param: Any): RequestBody {
    return RsaUtils.toJsonStr(param).toRequestBody(
            MEDIA_TYPE
    );
}

/**
 * 转为加密形式的Body
 */
fun HttpService.toEncBody(param: Any): RequestBody {
    // The whole JSON text is encrypted before it is wrapped, so the body carries only the
    // RsaUtils.encrypt output.
    return RsaUtils.encrypt(RsaUtils.toJsonStr(param)).toRequestBody(
            MEDIA_TYPE
    );
}
