/*
 * Default OAID lookup: registers the app with DeviceIdentifier, then reads the OAID on an IO
 * thread and passes it to the listener. If the background task fails, the listener gets an empty
 * string instead.
 */
package cn.elnelix.speak.init.did

import android.content.Context
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier

/**
 *  描述 默认[IdentifierId] 实现类
 *
 */
class IdentifierIdByDefault : IdentifierId {

    override fun getOAID(ctx: Context, callback: OnGetOaidListener) {
        // Registers with the application context, not with the passed ctx.
        DeviceIdentifier.register(Utils.getApp())
        ThreadUtils.executeByIo(GetOaidWorker(ctx, callback))
    }

    companion object {
        private const val TAG = "IdentifierIdByDefault"
    }

    private class GetOaidWorker(
        val ctx: Context,
        val callback: OnGetOaidListener
    ) : ThreadUtils.SimpleTask<Boolean>() {

        override fun doInBackground(): Boolean {
            val oaid = DeviceIdentifier.getOAID(ctx)
            LogUtil.i(TAG, "doInBackground(),oaid=${oaid}")
            // The listener is called on the IO thread, not on the main thread.
            callback.onGetOaid(oaid)
            return true
        }

        override fun onSuccess(result: Boolean?) {}

        override fun onFail(t: Throwable?) {
            super.onFail(t)
            // An empty string tells the listener that no OAID was read.
            callback.onGetOaid("")
        }

    }

}
