/*
 * Holds account screen state and wraps account-related network calls, each sent through the
 * inherited launchOperationStart with isShowLoading set to false and its result handed to caller
 * callbacks. Picture upload is a two-step flow: getOss fetches an OssResp whose host, policy,
 * signature and directory uploadPic then needs, so getOss must succeed first.
 */
package cn.elnelix.speak.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.http.resp.OssResp
import cn.elnelix.speak.http.resp.RespCenterStatistic
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.model.BindingInfo
import java.io.File
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

open class AccountViewModel : LoginViewModel() {
    /**
     * Starts as true, so the log-off content counts as empty until something updates it.
     */
    var logOffContentIsEmpty = MutableLiveData(true)
    var wxBind = MutableLiveData<BindingInfo>()
    var phoneBind = MutableLiveData<BindingInfo>()

    fun getOss(type: Int? = 1, success: (OssResp) -> Unit, error: () -> Unit) {
        val map = mapOf("type" to type)
        val rb = HttpService.toBody(map)
        launchOperationStart(
            { RetrofitClient.createApiService().ossToken(rb) },
            {
                // Success runs only for a non-null response; a null body calls neither success nor
                // error.
                it?.let {
                    success(it)
                }
            },
            {
                error()
            },
            isShowLoading = false
        )
    }

    fun suggestion(
        content: String,
        contact: String,
        urls: List<String>?,
        success: () -> Unit,
        complete: () -> Unit
    ) {
        // urls may be null and is put into the map as is.
        val map = mapOf(
            "content" to content, "contact" to contact, "urls" to urls
        )
        val rb = HttpService.toBody(map)
        launchOperationStart(
            { RetrofitClient.createApiService().suggestReport(rb) },
            {
                success()
            }, {}, {
                complete()
            },
            isShowLoading = false
        )
    }

    fun uploadPic(path: String, ossResp: OssResp, success: (String) -> Unit, error: () -> Unit) {
        val file = File(path)

        // The object key is the OSS directory, a separator, a random UUID, an underscore and the
        // file name, so "a.png" under dir "img" becomes "img/<uuid>_a.png" and repeated uploads of
        // the same name never share a key.
        val partsBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("key", ossResp.dir + File.separator + UUID.randomUUID() + "_" + file.name)
            .addFormDataPart("OSSAccessKeyId", ossResp.accessid)
            .addFormDataPart("callback", ossResp.callback)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("policy", ossResp.policy)
            .addFormDataPart("signature", ossResp.signature)
            .addFormDataPart("file", file.name, file.asRequestBody("image/png".toMediaTypeOrNull()))
            .build()
            .parts

        launchOperationStart(
            { RetrofitClient.createApiService().uploadPic(ossResp.host, partsBody) },
            {
                it?.let {
                    success(it.url)
                }
            },
            {
                error()
            },
            isShowLoading = false
        )
    }

    fun userCenterStatistics(success: (RespCenterStatistic) -> Unit) {
        // No error handler is passed, so a failure never reaches the caller here.
        launchOperationStart(
            { RetrofitClient.createApiService().userCenterStatistics() },
            {
                it?.let {
                    success(it)
                }
            },
            isShowLoading = false
        )
    }
}
