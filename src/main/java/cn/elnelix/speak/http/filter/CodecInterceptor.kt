/*
 * Encrypts requests bound for the configured API host and decrypts their responses, and passes
 * other hosts through untouched. intercept wraps handIntercept to time each call and to report
 * slow or failing calls as tracking events. handIntercept adds the common headers and turns form
 * bodies into an encrypted JSON map and other non-multipart bodies into encrypted raw text, while
 * multipart uploads pass unencrypted. It then sends the rewritten request and hands the reply to
 * buildDecryptedResp, which decrypts a successful body, checks the ApiResponse result and returns
 * a copy carrying the plain JSON.
 */
package cn.elnelix.speak.http.filter

import android.os.Build

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.http.ServerTipException
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.RsaUtils
import cn.elnelix.speak.v1.api.ApiResponse
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.DateUtils
import cn.nb.base.utils.MyGsonUtils
import cn.nb.base.utils.StringUtils

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.UUID

import kotlin.math.roundToInt

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

/** 拦截请求和响应,响应解密成json字符串 */
class CodecInterceptor : Interceptor {

    companion object {
        private const val TAG = "CodecInterceptor"

        private const val SIMULATE_EXCEPTION = false

        /** Form 表单提交 */
        private val MEDIA_TYPE_BY_FORM: MediaType? = "application/x-www-form-urlencoded; charset=UTF-8".toMediaTypeOrNull()
    }

    /**
     * Times handIntercept against a 5000 ms threshold and emits "api_time_out" with the path and
     * whole seconds. Any exception, including the ServerTipException raised for a failed API
     * result, emits "api_crash" and is rethrown, so OkHttp callers still receive it.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val startTimeMillis = System.currentTimeMillis()
            val response = handIntercept(chain)
            val apiTimeoutMs = System.currentTimeMillis() - startTimeMillis
            val timeThreshold = 5 * 1000
            if (apiTimeoutMs >= timeThreshold) {
                val trackMap = mutableMapOf<String, Any>()
                trackMap["api_time_out_address"] = chain.request().url.encodedPath
                // Seconds are rounded rather than truncated: 7400 ms gives 7.4, which rounds to 7,
                // and 7600 ms gives 8.
                trackMap["api_time_out_time"] = (apiTimeoutMs / 1000F).roundToInt()
                TDHelper.createNormalEvent("api_time_out", trackMap)
            }
            return response
        } catch (e: Exception) {
            val trackMap = mutableMapOf<String, Any>()
            trackMap["api_crash_address"] = chain.request().url.encodedPath
            // A null message is stored as an empty string because the tracking map holds only
            // non-null values.
            trackMap["api_crash_error_message"] = e.message ?: ""
            TDHelper.createNormalEvent("api_crash", trackMap)

            throw e
        }
    }

    private fun handIntercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiPath: String = request.url.encodedPath
        val apiHost = request.url.host.lowercase(DateUtils.getDefaultLocale())
        // 如果是HOST就进行加密,否则就不拦截
        if (!RetrofitClient.HOST.equals(apiHost, ignoreCase = true) && !RetrofitClient.HOST.contains(apiHost)) {
            return chain.proceed(request.newBuilder().url(AppConstants.apiUrlFor(request.url.toString())).build())
        }

        val requestBody = request.body
        val requestBuilder = request.newBuilder()
        val headerMap = commonHeaders()
        // Headers are appended with add, so a header the caller already set under the same name
        // stays next to the new value rather than being replaced.
        val headersNewBuilder = request.headers.newBuilder()
        for (item in headerMap.entries) {
            headersNewBuilder.add(item.key, item.value)
        }
        requestBuilder.headers(headersNewBuilder.build())

        LogUtil.i(TAG, "handIntercept_1()," +
                "apiPath=${apiPath}")
        // Multipart bodies are neither encrypted nor replaced, but their responses still go
        // through buildDecryptedResp.
        if (requestBody is MultipartBody) {
            if (AppConstants.isDebugMode) {
                val partLst = requestBody.parts
                LogUtil.i(TAG, "handIntercept_2a()," +
                        "body.type=${mediaTypeText(requestBody.type)}," +
                        "partLst.size=${partLst.size}")
                partLst.forEachIndexed { index, part ->
                    LogUtil.i(TAG, "handIntercept_2a_${index + 1}()," +
                            "part.bodyType=${mediaTypeText(part.body.contentType())}," +
                            "part.bodyLength=${part.body.contentLength()}")
                }
            }
        } else if (requestBody is FormBody) {
            val contentType = MEDIA_TYPE_BY_FORM
            val wordMap = mutableMapOf<String, String>()
            for (index in 0 until requestBody.size) {
                // When a form repeats a field name, the later value overwrites the earlier one in
                // the map.
                wordMap[requestBody.name(index)] = requestBody.value(index)
            }

            // An empty form keeps its original body and is sent as is.
            if (wordMap.isNotEmpty()) {
                // 转换为 JSON字符串
                val wordsJsonStr = RsaUtils.toJsonStr(wordMap)
                if (AppConstants.isDebugMode) {
                    LogUtil.i(TAG,
                            "handIntercept_2b()," +
                                    "contentType=$contentType," +
                                    "加密前数据=${wordsJsonStr}")
                }
                // 参数加密
                val encryptedParam = RsaUtils.encrypt(wordsJsonStr)

                val newFormBody = encryptedParam.toRequestBody(contentType)
                // post() also sets the method to POST, whatever the original request used.
                requestBuilder.post(newFormBody)
            }
        } else {
            // 普通的 post 都走这里进行加密
            val contentType = HttpService.MEDIA_TYPE
            // This branch also covers a null body: nothing is written, so an empty string is
            // encrypted and sent as a POST body.
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            // The charset comes from the body's content type and falls back to UTF-8 when there is
            // none.
            val charset = requestBody?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val wordsJsonStr: String = buffer.readString(charset)
            if (AppConstants.isDebugMode) {
                LogUtil.i(TAG,
                        "handIntercept_2c()," +
                                "contentType=$contentType," +
                                "加密前数据=${wordsJsonStr}")
            }
            // 参数加密
            val encryptedParam = RsaUtils.encrypt(wordsJsonStr)

            val newFormBody = encryptedParam.toRequestBody(contentType)

            requestBuilder.post(newFormBody)
        }

        val proceed = chain.proceed(requestBuilder.build())

        return buildDecryptedResp(proceed)
    }

    /**
     * 构建解码后的响应体
     * [response] 收到的响应体
     */
    private fun buildDecryptedResp(response: Response): Response {
        val responseCode = response.code
        val apiPath: String = response.request.url.encodedPath

        if (response.isSuccessful) {
            val body = response.body
            if (body == null) {
                return response
            }
            // The read goes through getStringFromBody, which works on a copy of the buffered
            // bytes.
            val responseStr = getStringFromBody(body)
            // 解密返回的数据
            val decodeStr = RsaUtils.decrypt(responseStr)

            if (AppConstants.isDebugMode) {
                LogUtil.i(TAG,
                        "buildDecryptedResp_suc()," +
                                "apiPath=${apiPath}," +
                                "respCode=${responseCode}," +
                                "decodeStr=${decodeStr}")
            }

            val apiResBase: ApiResponse<*> =
                MyGsonUtils.getGson().fromJson(decodeStr, ApiResponse::class.java)

            val isSuccess = apiResBase.isSuccess

            if (!isSuccess) {
                // A code of 402 broadcasts the offline event before the exception is thrown, so
                // listeners react even though the call fails.
                if (apiResBase.code == 402) {
                    EventBus.get().sendEvent(BaseEvent(WhatHelper.WHAT_ON_OFF_LINE))
                }
                throw ServerTipException(apiResBase.msg ?: "", apiResBase.errCode)
            }

            // The replacement body always uses HttpService.MEDIA_TYPE, whatever content type the
            // server sent.
            val newBody = decodeStr.toResponseBody(HttpService.MEDIA_TYPE)
            return response.newBuilder().body(newBody).build()
        } else {
            LogUtil.e(TAG, "buildDecryptedResp_err()," +
                    "apiPath=${apiPath}," +
                    "respCode=${responseCode}")
        }
        return response
    }

    /**
     * 获取公共请求头信息
     */
    private fun commonHeaders(): Map<String, String> {
        val mmp = mutableMapOf<String, String>()
        // access token
        val token = MySpUtils.tokenByLogin
        // The null check comes before isNotEmpty so the compiler can smart-cast the token to a
        // non-null String for the map.
        if (token != null && StringUtils.isNotEmpty(token)) {
            mmp["Authorization"] = token
        }
        // version string
        mmp["version"] = AppConstants.versionServer
        mmp["device"] = AppConstants.androidID
        mmp["device-type"] = "1"
        // 写入channel_name
        val channelName = MySpUtils.channelName
        if (channelName != null && StringUtils.isNotEmpty(channelName)) {
            mmp["channel"] = channelName
        }

        // 写入oaid
        val validOAID = AppConstants.OAID
        if (AppConstants.isValidOAID(validOAID)) {
            mmp["oaid"] = validOAID
        }

        mmp["ua"] = AppConstants.getUserAgent()

        mmp["timestamp"] = DateUtils.currentTimeSeconds().toString()

        val uuid = UUID.randomUUID().toString()
        mmp["uuid"] = uuid
        mmp["device-model"] = Build.MODEL
        return mmp
    }

    private val mmp = mutableMapOf<String, String>()

    /**
     * 获取body的请求字符串
     */
    private fun getStringFromBody(body: ResponseBody): String {
        val source = body.source()
        // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer. Reading a
        // clone then leaves those bytes in place.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer
        var charset: Charset = StandardCharsets.UTF_8
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset) ?: charset
        }
        return buffer.clone().readString(charset)
    }

    /**
     * 请求媒体格式的说明
     */
    private fun mediaTypeText(mt: MediaType?): String {
        if (mt == null) return "UNKNOWN"
        return "${mt.type}_${mt.subtype}"
    }
}
