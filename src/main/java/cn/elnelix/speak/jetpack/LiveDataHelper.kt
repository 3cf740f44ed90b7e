/*
 * Process-wide singleton holding the current user in one LiveData that observers subscribe to
 * through a lifecycle owner. Writes use postValue, so getUser can still return the old user right
 * after setUser until the main thread applies the post.
 */
package cn.elnelix.speak.jetpack

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.elnelix.speak.model.UserInfo

/**
 *  描述 单例 liveData 工具
 *
 */
class LiveDataHelper private constructor() {

    companion object {

        private val mHelper: LiveDataHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveDataHelper()
        }

        fun get(): LiveDataHelper {
            return mHelper
        }
    }

    /** 用户 */
    private val mLiveUser by lazy {
        MutableLiveData<UserInfo>()
    }

    /**
     * 注册 user liveData 监听事件
     */
    fun addUserObserver(owner: LifecycleOwner, observer: Observer<UserInfo?>) {
        mLiveUser.observe(owner, observer)
    }

    fun getUser(): UserInfo? {
        return mLiveUser.value
    }

    fun removeLifecycleOwner(owner: LifecycleOwner) {
        // Drops every user observer registered with this owner.
        mLiveUser.removeObservers(owner)
    }

    fun setUser(user: UserInfo) {
        mLiveUser.postValue(user)
    }

}
