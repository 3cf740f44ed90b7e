/*
 * Exposes the user LiveData owned by LoginViewModel and refreshes it through SuperViewModel's
 * startLoadData with user info loaded by HttpService.
 */
package cn.elnelix.speak.jetpack

import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.UserInfo
import cn.nb.base.bus.LogUtil

/**
 *  描述 用户
 *
 */
class UserViewModel : SuperViewModel<UserInfo>() {

    override fun getData(): MutableLiveData<UserInfo> {
        return LoginViewModel.liveDataUserInfo
    }

    fun startLoadUser(from: String) {
        // The from label is logged here and also passed on to the request.
        LogUtil.i(TAG, "startLoadUser(),from=$from")
        startLoadData({
            HttpService.loadUserInfo(from)
        })
    }

}
