/*
 * Reads the OAID on an IO thread through the Huawei ads identifier client. The listener gets the
 * id when it is available and non-null. It gets an empty string when the service reports the id as
 * unsupported, returns a null id, or the lookup throws.
 */
package cn.elnelix.speak.init.did

import android.content.Context
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ThreadUtils
import com.huawei.hms.ads.identifier.AdvertisingIdClient

/**
 *  描述 华为获取oaid
 *
 */
class IdentifierIdByHuaWei : IdentifierId {

    override fun getOAID(ctx: Context, callback: OnGetOaidListener) {
        ThreadUtils.executeByIo(GetOaidWorker(ctx, callback))
    }

    companion object {
        private const val TAG = "IdentifierIdByHuaWei"
    }

    private class GetOaidWorker(
        val ctx: Context,
        val callback: OnGetOaidListener
    ) : ThreadUtils.SimpleTask<Boolean>() {

        override fun doInBackground(): Boolean {
            // Stays empty unless a non-null id is read, so every handled failure reports an empty
            // string.
            var oaId = ""
            //判断广告标识符是否可用
            if (AdvertisingIdClient.isAdvertisingIdAvailable(ctx)) {
                try {
                    //获取广告标识信息
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)
                    //获取oaid
                    val id = advertisingIdInfo.id
                    if (id != null) {
                        oaId = id
                    }
                } catch (e: Exception) {
                    // Caught exceptions are only logged, and the lookup falls through with an
                    // empty id.
                    LogUtil.e(
                        TAG,
                        "getOAID(),oaId获取失败~,errMsg=${e.message}"
                    )
                }
            } else {
                LogUtil.w(
                    TAG,
                    "getOAID(),oaId获取失败~,errMsg=不支持获取"
                )
            }
            // Runs after both branches, on the IO thread, so the listener hears back even when the
            // lookup failed.
            callback.onGetOaid(oaId)
            return true
        }

        override fun onSuccess(result: Boolean?) {}

    }

}
