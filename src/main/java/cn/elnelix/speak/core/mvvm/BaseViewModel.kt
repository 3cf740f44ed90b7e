/*
 * Base view model that runs suspending API calls in viewModelScope and reports their outcome to
 * the UI through the LiveData events held in defUI. launchOperationStart can show a loading page
 * or dialog, then runs the block and either passes the data to success or passes an error message
 * to error and an optional toast. For page calls it then switches to the error or content view.
 * complete always runs last, and a loading dialog is dismissed in finally.
 */
package cn.elnelix.speak.core.mvvm

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.jetpack.SuperViewModel
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.v1.api.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : SuperViewModel<UserInfo>() {
    /**
     * Created lazily, once per view model; the UI observes these fields to react to
     * launchOperationStart.
     */
    val defUI:UIChange by lazy { UIChange() }

    inner class UIChange{
        val showDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
        val dismissDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
        val msgEvent: SingleLiveEvent<Message> by lazy { SingleLiveEvent() }

        /**
         * 显示加载中...
         */
        val showLoadingView: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
        /**
         * 显示错误...
         */
        val showErrorView: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
        /**
         * 显示空数据
         */
        val showEmptyView: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }

        /**
         * 显示内容
         */
        val showContentView: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }

    }

    companion object {
        private const val TAG = "BaseViewModel"
    }

    /**
     * Every subclass returns the same shared holder from LoginViewModel, so they all observe one
     * user info value.
     */
    override fun getData(): MutableLiveData<UserInfo> {
        return LoginViewModel.liveDataUserInfo
    }

    fun <T> launchOperationStart(
        block: suspend CoroutineScope.() -> ApiResponse<T>, success: (T) -> Unit,
        error: (msg:String?) -> Unit={}, complete: () -> Unit={},
        isPageView: Boolean = false,
        isShowLoading: Boolean=  false,
        isFirstLoad: Boolean=  true,
        isShowToast: Boolean=  true
    ): Job {
        return viewModelScope.launch {
            try {
                if (isShowLoading) {
                    if (isPageView) {
                        // postValue is used so the call works from any thread; the value is null
                        // because the payload type is Void.
                        defUI.showLoadingView.postValue(null)
                    } else {
                        defUI.showDialog.postValue("")
                    }
                }
                val response = block()
                if (response.isSuccess()) {//如果是返回体中带rescode（错误码）判断时，可以在此处处理相应逻辑
                    // success runs inside the try, so an exception it throws goes to the catch
                    // branch as well.
                    success(response.data)
                    defUI.showContentView.postValue(null)
                } else {
                    if (isPageView) {//如果是页面的调用，碰到错误码，显示错误界面
                        // On a first load the error page replaces the page; on later loads such as
                        // refreshes, the existing content stays visible.
                        if (isFirstLoad) {
                            defUI.showErrorView.postValue(null)
                        } else {
                            defUI.showContentView.postValue(null)
                        }
                    }
                    val msg = ExceptionHandle.handleExceptionCode(response)
                    error(msg)
                    if (isShowToast)
                        defUI.toastEvent.postValue(msg)

                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Reached when block or success throws; the exception is turned into a message
                // twice, once for error and once for the toast.
                error(ExceptionHandle.handleException(e))
                if (isShowToast)
                    defUI.toastEvent.postValue(ExceptionHandle.handleException(e))
                //抛异常了，如果是页面的调用，则显示错误界面
                if (isPageView) {
                    if (isFirstLoad) {
                        defUI.showErrorView.postValue(null)
                    } else {
                        defUI.showContentView.postValue(null)
                    }
                }

            } finally {
                complete()
                // Only the dialog is dismissed here; a loading page is replaced by the content or
                // error view posted above.
                if (isShowLoading) {
                    if (!isPageView) {
                        defUI.dismissDialog.postValue("")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
