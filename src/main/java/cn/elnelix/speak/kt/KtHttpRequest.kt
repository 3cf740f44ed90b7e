/*
 * A mixin runs a suspend block on Dispatchers.IO and hands its outcome to callbacks on the main
 * thread. launchStart calls pre, then block, then success or error, and finally complete, each
 * only while the coroutine is active. launchCancel cancels the scope that mainScope returns.
 */
package cn.elnelix.speak.kt

import cn.nb.base.bus.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

interface KtHttpRequest {


    val mainScope: CoroutineScope get() = synchronized(scopes) { scopes.getOrPut(this) { MainScope() } }

    /*
     * 取消MainScope,我完全可以由此在外部取消掉所有回调
     * */
    fun launchCancel() {
        mainScope.cancel();
        synchronized(scopes) { scopes.remove(this) }
    }

    fun <T> launchStart(
        loadCall: suspend CoroutineScope.() -> T,
        successCall: (T) -> Unit,
        errCall: (e: Exception) -> Unit = {},
        pre: () -> Unit = {},
        onFinally: () -> Unit = {}
    ) {

        mainScope.launch {

            try {
                //在Main主线程中调用pre
                if (isActive) pre()

                //IO线程中运行
                val result = withContext(Dispatchers.IO) {
                    // If the scope is already cancelled, block is skipped and null is returned.
                    if (isActive) loadCall() else null
                }

                //在Main主线程中调用block运行后的返回值
                if (isActive) successCall(result as T)

            } catch (e: Exception) {
                // Catching Exception also catches cancellation, but isActive is then false, so
                // error is skipped. Exceptions thrown by error itself are only logged.
                if (isActive) try {
                    //在Main主线程中调用error
                    errCall(e)
                } catch (e2: Exception) {
                    LogUtil.e(TAG, "${this::class.java.simpleName}_error()_errMsg=${e2.message}")
                }

            } finally {
                // Because of the isActive check, a cancelled launch never reaches complete.
                if (isActive) try {
                    //在Main主线程中调用complete,无论正常结果还是出现异常,最后都会执行该方法.该方法可以用来关闭加载框;
                    onFinally()
                } catch (e2: Exception) {
                    LogUtil.e(TAG, "${this::class.java.simpleName}_complete()_errMsg=${e2.message}")
                }

            }
        }
    }

    companion object {
        private const val TAG = "KtHttpRequest"
        private val scopes = WeakHashMap<KtHttpRequest, CoroutineScope>()
    }

}
