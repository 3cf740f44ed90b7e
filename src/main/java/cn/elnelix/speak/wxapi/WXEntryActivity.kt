/*
 * Handles the WeChat SDK's reply to a login request by trading the returned code for an access
 * token and openid, then fetching the user's profile. Control runs from onCreate or onNewIntent
 * through handleIntent to onResp, then to getAccessToken and on to getUserInfo. Both requests are
 * enqueued on OkHttp, so their callbacks run off the main thread. The outcome goes to observers
 * through the shared liveDataWx: status 2 on failure, or status 1 with profile fields on success,
 * after which the activity finishes.
 */
package cn.elnelix.speak.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.dialog.CustomProgressDialog
import cn.nb.base.bus.LogUtil
import cn.yq.pay.order.WXOrderConstants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    var wXEngine: IWXAPI? = null

    /**
     * Created on first access; it is shown in onResp before the first request and stopped when a
     * request fails or the profile response arrives.
     */
    val customProgressDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(this)
    }

    /**
     * Sends the token request asynchronously; the URL is passed through AppConstants.apiUrlFor
     * before use.
     */
    private fun getAccessToken(url: String) {
        val mOKHttpClient = OkHttpClient()
        val request: Request = Request.Builder().url(AppConstants.apiUrlFor(url)).get().build()
        val call: Call = mOKHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // Runs on an OkHttp thread, so the event is posted with postValue and finish is moved
            // to the UI thread.
            override fun onFailure(call: Call, e: IOException) {
                // 关闭loading
                customProgressDialog.stopSmallProgressDialog()
                // 通知登录失败（状态 2）
                liveDataWx.postValue(WxRespEvent(2))
                LogUtil.i("nickname", "nickname = $e")
                runOnUiThread { finish() }
            }

            override fun onResponse(call: Call, response: Response) {
                val res: String? = response.body?.string()
                if (res != null) {
                    val jsonObject = JSONObject(res)
                    // Both keys are needed for the profile request; a reply missing either one
                    // ends the flow with status 2.
                    if (!jsonObject.has("openid") || !jsonObject.has("access_token")) {
                        customProgressDialog.stopSmallProgressDialog()
                        liveDataWx.postValue(WxRespEvent(2))
                        runOnUiThread { finish() }
                        return
                    }
                    val openId: String = jsonObject.getString("openid")
                    val accessToken: String = jsonObject.getString("access_token")
                    LogUtil.i("nickname", "accessToken received")
                    // Chains the profile request, carrying the token and openid from this reply in
                    // a WxRespEvent that is not posted.
                    getUserInfo(WxRespEvent(openId, accessToken))
                }
            }
        })
    }

    /**
     * Requests the profile for the given token; a null openId becomes an empty string in the URL.
     */
    private fun getUserInfo(wxRespEvent: WxRespEvent) {
        val url = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
            wxRespEvent.accessToken,
            wxRespEvent.openId ?: ""
        )
        val mOKHttpClient = OkHttpClient()
        val request: Request = Request.Builder().url(AppConstants.apiUrlFor(url)).get().build()
        val call: Call = mOKHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 关闭loading
                customProgressDialog.stopSmallProgressDialog()
                // 通知登录失败（状态 2）
                liveDataWx.postValue(WxRespEvent(2))
                runOnUiThread { finish() }
            }

            // The dialog is stopped before parsing, so it closes on success and on a reply without
            // an avatar alike.
            override fun onResponse(call: Call, response: Response) {
                // 关闭loading
                customProgressDialog.stopSmallProgressDialog()
                val res: String? = response.body?.string()
                if (res != null) {
                    val jsonObject = JSONObject(res)
                    // Only headimgurl is required; the optString calls below return an empty
                    // string when a key is absent.
                    if (!jsonObject.has("headimgurl")) {
                        liveDataWx.postValue(WxRespEvent(2))
                        runOnUiThread { finish() }
                        return
                    }
                    val iconUrl: String = jsonObject.getString("headimgurl")
                    val nickname: String = jsonObject.optString("nickname")
                    val sex: String = jsonObject.optString("sex")
                    val province: String = jsonObject.optString("province")
                    val city: String = jsonObject.optString("city")
                    val country: String = jsonObject.optString("country")
                    // Used only in the log line; the event keeps the openId from the token step.
                    val openId: String = jsonObject.optString("openid")
                    val unionID: String = jsonObject.optString("unionid")
                    LogUtil.i(TAG, "openId = $openId wxRespEvent = ${wxRespEvent.openId}")

                    val wxResEvent = WxRespEvent(
                        wxRespEvent.openId,
                        wxRespEvent.accessToken,
                        iconUrl,
                        nickname,
                        unionID
                    )
                    // 1 表示登录成功
                    wxResEvent.loginStatus = 1
                    // LiveData.setValue must be called on the main thread, and it runs before
                    // finish so observers get the event first.
                    runOnUiThread {
                        liveDataWx.value = wxResEvent
                        finish()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent below uses this instance to pass the launching intent to onReq or onResp.
        wXEngine = WXAPIFactory.createWXAPI(
            this, WXOrderConstants.APP_ID(this),
            true
        )
        wXEngine?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates getIntent so it returns the newest intent rather than the one that started the
        // activity.
        setIntent(intent)
        wXEngine?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    /**
     * Only ERR_OK with type 1 goes on to the network steps; every other code or type just finishes
     * without posting an event.
     */
    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> finish()
            BaseResp.ErrCode.ERR_UNSUPPORT -> finish()
            BaseResp.ErrCode.ERR_USER_CANCEL -> finish()
            BaseResp.ErrCode.ERR_SENT_FAILED -> finish()
            BaseResp.ErrCode.ERR_OK -> when (baseResp.getType()) {
                1 -> {   // 微信登录回调处理
                    // The cast holds because type 1 is the login response type.
                    val code = (baseResp as SendAuth.Resp).code   // 用 code 换取 access_token
                    // Builds the code-for-token exchange URL from the app id, the key and this
                    // code.
                    val url = String.format(
                        "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                        WXOrderConstants.APP_ID(this),
                        WXOrderConstants.getApiKey(this),
                        code
                    )
                    customProgressDialog.startSmallProgressDialog()
                    getAccessToken(url)
                }
                else -> finish()
            }
            else -> finish()
        }
    }

    companion object {
        const val TAG = "WXEntryActivity"
        /**
         * Shared by all instances; LiveData keeps the last event, so an observer that registers
         * later still receives it.
         */
        val liveDataWx = MutableLiveData<WxRespEvent>()
    }
}
