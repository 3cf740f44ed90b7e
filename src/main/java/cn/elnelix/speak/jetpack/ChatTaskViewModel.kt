/*
 * Holds the current chat task response in a LiveData kept in the companion object, so every
 * instance shares the same value.
 */
package cn.elnelix.speak.jetpack

import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.model.chat.ChatTaskResp

/**
 *  描述 聊天任务数据
 *
 */
class ChatTaskViewModel : SuperViewModel<ChatTaskResp>() {

    companion object {
        /**
         * Static, so the value outlives any single view model instance and its owner.
         */
        private val mLiveDataTaskResp = MutableLiveData<ChatTaskResp>()
    }

    override fun getData(): MutableLiveData<ChatTaskResp> {
        return mLiveDataTaskResp
    }

    fun getChatTaskResp(): ChatTaskResp? {
        return getData().value
    }

    fun setChatTaskResp(taskResp: ChatTaskResp) {
        setDataValue(taskResp)
    }

}
