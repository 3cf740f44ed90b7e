/*
 * Background task that asks OaidHelper for the OAID through a callback. It blocks its worker
 * thread for at most five seconds, stores the result in AppConstants, and counts down a shared
 * latch when finished.
 */
package cn.elnelix.speak.init

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.init.did.OaidHelper
import cn.elnelix.speak.init.did.OnGetOaidListener
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 初始化任务(读取oaid)
 */
class InitTaskByReadOAID(
    private val cdLock: CountDownLatch
) : ThreadUtils.SimpleTask<String>() {
    companion object {
        private const val TAG = "InitTaskByReadOAID"
    }


    override fun onDone() {
        super.onDone()
        cdLock.countDown()
    }


    override fun onFail(t: Throwable?) {
        super.onFail(t)
        LogUtil.e(TAG, "onFail(),errMsg=${t?.message}")
    }


    override fun doInBackground(): String {
//        限制为最多等待5s
        val latch = CountDownLatch(1)
        // If the callback has not fired by the end of the wait, this initial value is what the
        // task returns.
        val hld = AtomicReference("")
        OaidHelper.getOAID(AppConstants.getContext(), object : OnGetOaidListener {
            override fun onGetOaid(oaid: String?) {
                hld.set(oaid)

                latch.countDown()
            }
        })

        // The await result is ignored. After the timeout the task returns whatever hld holds, and
        // a callback that arrives later only updates a value that is no longer read.
        latch.await(5, TimeUnit.SECONDS)
        return hld.get()
    }

    override fun onSuccess(oaID: String) {
        LogUtil.i(TAG, "onSuccess(),oaID=${oaID}")

        AppConstants.setOAID(oaID)
    }

}
