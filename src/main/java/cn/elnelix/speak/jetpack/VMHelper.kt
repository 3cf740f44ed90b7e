/*
 * Creates view models through ViewModelProvider, so repeated calls with the same owner and class
 * return the instance already stored in that owner.
 */
package cn.elnelix.speak.jetpack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 *  描述 viewModel 工具
 *
 */
object VMHelper {

    fun createChatTaskViewModel(owner: ViewModelStoreOwner): ChatTaskViewModel {
        return createViewModel(owner, ChatTaskViewModel::class.java)
    }

    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T {
        return ViewModelProvider(owner).get(clazz)
    }

}
