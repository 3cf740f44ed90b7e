/*
 * Starts a WeChat login by sending a SendAuth request through the SDK; the reply comes back
 * through the SDK to WXEntryActivity.
 */
package cn.elnelix.speak.wxapi

import android.content.Context
import cn.elnelix.speak.utils.MyToastUtils
import cn.yq.pay.order.WXOrderConstants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxResUtils {
    fun wxLogin(context: Context) {
        val APP_ID = WXOrderConstants.APP_ID(context)
        val api = WXAPIFactory.createWXAPI(context, APP_ID, true)
        // When WeChat is not installed, a toast is shown and no request is sent.
        if (api.isWXAppInstalled) {
            api.registerApp(APP_ID)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        } else {
            MyToastUtils.showInfoToast("请先安装微信")
        }
    }
}
