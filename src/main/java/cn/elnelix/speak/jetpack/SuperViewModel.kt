/*
 * A base ViewModel that runs suspend loading blocks on the IO dispatcher inside viewModelScope and
 * reports the outcome through callbacks. startLoadData also posts the result into the shared
 * LiveData that addObserver subscribes to, while startLoadDataV2 only hands the result to its
 * callback. Callbacks run in the order pre, then success or error, then complete.
 */
package cn.elnelix.speak.jetpack

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.nb.base.bus.LogUtil
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SuperViewModel<T> : ViewModel() {
    /**
     * A random hex id created once per instance, so log lines from the same ViewModel can be
     * matched.
     */
    private val uuid: String by lazy {
        UUID.randomUUID().toString().replace("-", "")
    }
    protected val TAG: String by lazy {
        "VM_" + this.javaClass.simpleName
    }

    private val mData: MutableLiveData<T> by lazy {
        MutableLiveData()
    }

    open fun getData(): MutableLiveData<T> = mData

    fun addObserver(owner: LifecycleOwner, observer: Observer<T>) {
        getData().observe(owner, observer)
    }

    override fun onCleared() {
        super.onCleared()
        LogUtil.i(TAG, "onCleared(),uuid=$uuid")
        // Cancels any load coroutines still running for this ViewModel.
        viewModelScope.cancel()
    }

    fun setDataValue(t: T?) {
        // postValue is used so this works from any thread, and observers receive the value later
        // on the main thread.
        getData().postValue(t)
    }

    /**
     * 在IO线程执行block，成功后回调结果并更新data
     */
    protected fun startLoadData(
        block : suspend CoroutineScope.() -> T,
        success: (t: T) -> Unit = {},
        error : (Exception) -> Unit = {},
        pre : () -> Unit = {},
        complete : () -> Unit = {}
    ){
        LogUtil.i(TAG, "startLoadData(),uuid=$uuid")
        viewModelScope.launch {
            pre()
            try {
                // Any Exception thrown by block, including a CancellationException, skips success
                // and goes to error.
                val result = withContext(Dispatchers.IO){
                    block()
                }
                success(result)
                // success runs before the value is posted, so observers see the result after the
                // callback.
                setDataValue(result)
            }catch (e : Exception){
                error(e)
            }finally {
                // complete always runs last, after success or after error.
                complete()
            }
        }
    }

    /**
     * 在IO线程执行block，成功后只回调结果，不更新data
     */
    fun <DATA> startLoadDataV2(
        block : suspend CoroutineScope.() -> DATA,
        success: (t: DATA) -> Unit = {},
        error : (Exception) -> Unit = {},
        pre : () -> Unit = {},
        complete : () -> Unit = {}
    ){
        LogUtil.i(TAG, "startLoadDataV2(),uuid=$uuid")
        viewModelScope.launch {
            pre()
            try {
                val result = withContext(Dispatchers.IO){
                    block()
                }
                success(result)
            }catch (e : Exception){
                error(e)
            }finally {
                complete()
            }
        }
    }

}
