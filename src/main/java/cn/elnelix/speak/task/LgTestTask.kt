/*
 * Test task whose body succeeds or fails at random, logging each lifecycle callback and calling
 * through to the base class so its handling still runs; a success also shows a toast.
 */
package cn.elnelix.speak.task

import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import java.util.Random

class LgTestTask(val usr: UserInfo) : LgTask() {

    companion object {
        private const val TAG = "_Lg_Test_Task_"
        private const val TASK_NAME = "测试任务"
    }

    override suspend fun onBlock(): Boolean {
        // nextInt(100) gives 0..99; only 0 and multiples of 11 pass, so 10 of 100 values succeed,
        // e.g. 33 returns true while 34 throws.
        val ran = Random().nextInt(100)
        if (ran > 0 && ran % 11 != 0) {
            throw RuntimeException("随机数不合法,ran=${ran}")
        }
        LogUtil.i(TAG, "onBlock(),ran=${ran},usrId=${usr.userId}")
        return true
    }

    override fun onPre() {
        LogUtil.i(TAG, "=========onPre()=========")
        super.onPre()
    }

    override fun onSuccess(result: Boolean) {
        LogUtil.i(TAG, "onSuccess()")
        MyToastUtils.showInfoToast("成功~")
        super.onSuccess(result)
    }

    override fun onError(e: Exception) {
        LogUtil.e(TAG, "onError(),errMsg=${e.message}")
        super.onError(e)
    }

    override fun onComplete() {
        LogUtil.i(TAG, "onComplete()")
        super.onComplete()
    }

    override fun buildTaskName() = TASK_NAME
}
