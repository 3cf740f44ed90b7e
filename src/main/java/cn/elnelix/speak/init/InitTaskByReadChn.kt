/*
 * Background task that resolves the channel name and saves it with MySpUtils. When it ends it
 * counts down a shared latch so a waiting thread can go on. A channel already held by AppConstants
 * is used as is; otherwise ChnHelper reads one.
 */
package cn.elnelix.speak.init

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.init.chn.ChnHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.CountDownLatch

/**
 * 初始化任务(读取渠道名)
 */
class InitTaskByReadChn(
    private val cdLock: CountDownLatch
) : ThreadUtils.SimpleTask<String>() {
    companion object {
        private const val TAG = "InitTaskByReadChn"
    }


    override fun onDone() {
        super.onDone()
        // Counting down in onDone rather than onSuccess means a failed run also releases the
        // latch.
        cdLock.countDown()
    }


    override fun onFail(t: Throwable?) {
        super.onFail(t)
        LogUtil.e(TAG, "onFail(),errMsg=${t?.message}")
    }


    override fun doInBackground(): String {
        val chn = AppConstants.getChannelName()
        // A null or empty cached value falls through to ChnHelper, which never returns an empty
        // string.
        if (chn.isNullOrEmpty()) {
            return ChnHelper.readChn(AppConstants.getContext())
        }

        return chn
    }

    override fun onSuccess(chn: String) {
        LogUtil.i(TAG, "onSuccess(),chn=${chn}")

        MySpUtils.setChannelName(chn)
    }

}
