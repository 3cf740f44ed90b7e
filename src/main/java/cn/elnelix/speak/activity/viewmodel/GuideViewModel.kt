/*
 * Drives a multi-step guide: step holds the current step, and showContent turns it plus the
 * language setting into a localized prompt in stepTitle. The title is set once at construction and
 * then only when changeShowContent is called, so callers must set step first and then call
 * changeShowContent. The language and mute LiveData live in the companion object and are shared by
 * every instance. collectUserInfo and getTopTitleList send requests through the inherited
 * launchOperationStart.
 */
package cn.elnelix.speak.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.model.CollectionInfo
import cn.elnelix.speak.model.response.TabTitleResponse

class GuideViewModel : LoginViewModel() {
    // 步骤
    var step: MutableLiveData<Int> = MutableLiveData(1) // 1、2、3、4

    // 引导页中动画是否开启播放
    val playStatus = MutableLiveData(1)

    // 顶部展示内容
    var stepTitle = MutableLiveData<String>()

    /**
     * This runs after step is set to 1, so the first title is the step-1 prompt; language reads
     * companion state through a getter, so it is ready even though it is declared further down.
     */
    init {
        // 标题对话更新
        showContent()
    }

    private fun showContent() {
        // Any step other than 1 to 3 gets the step-4 topic prompt, including 4, null or 7. Any
        // language other than LANGUAGE_ENGLISH gets the Chinese string, including LANGUAGE_CHINESE
        // or null. For example, step 2 with language 1 gives guide_target_english.
        stepTitle.value = when (step.value) {
            1 -> { // 今天感觉怎么样？
                when (language.value) {
                    LANGUAGE_ENGLISH -> {
                        AppConstants.context.resources.getString(R.string.guide_fell_today_english)
                    }
                    else -> {
                        AppConstants.context.resources.getString(R.string.guide_fell_today_chinese)
                    }
                }
            }
            2 -> { // 想要达成什么目标？
                when (language.value) {
                    LANGUAGE_ENGLISH -> {
                        AppConstants.context.resources.getString(R.string.guide_target_english)
                    }
                    else -> {
                        AppConstants.context.resources.getString(R.string.guide_target_chinese)
                    }
                }
            }
            3 -> { // 你目前的口语水平怎么样？
                when (language.value) {
                    LANGUAGE_ENGLISH -> {
                        AppConstants.context.resources.getString(R.string.guide_level_english)
                    }
                    else -> {
                        AppConstants.context.resources.getString(R.string.guide_level_chinese)
                    }
                }
            }
            4 -> { // 你的口语主要在那方面存在困惑？
                when (language.value) {
                    LANGUAGE_ENGLISH -> {
                        AppConstants.context.resources.getString(R.string.guide_topic_english)
                    }
                    else -> {
                        AppConstants.context.resources.getString(R.string.guide_topic_chinese)
                    }
                }
            }
            else -> { // 你的口语主要在那方面存在困惑？
                when (language.value) {
                    LANGUAGE_ENGLISH -> {
                        AppConstants.context.resources.getString(R.string.guide_topic_english)
                    }
                    else -> {
                        AppConstants.context.resources.getString(R.string.guide_topic_chinese)
                    }
                }
            }
        }
    }

    // 切换步骤需要进行的UI操作
    fun changeShowContent() {
        showContent()
    }

    // 上传用户选择的信息
    fun collectUserInfo(info: CollectionInfo, success: () -> Unit, complete: () -> Unit) {
        // The info is turned into a request body by HttpService.toBody, and the second lambda
        // calls success; the remaining positional flags are read by launchOperationStart.
        launchOperationStart({
            RetrofitClient.createApiService().collectUserInfo(HttpService.toBody(info))
        }, {
            success()
        }, {}, { complete() }, false, true
        )
    }

    // 语言
    val language: MutableLiveData<Int>
        get() = liveDataLanguage

    // 声音静音
    val voiceIsMute: MutableLiveData<Boolean>
        get() = liveDataVoiceIsMute

    companion object {
        const val LANGUAGE_ENGLISH = 1
        const val LANGUAGE_CHINESE = 2

        /**
         * Because it sits in the companion object, the language choice is shared by all
         * GuideViewModel instances and starts as English.
         */
        var liveDataLanguage: MutableLiveData<Int> = MutableLiveData(LANGUAGE_ENGLISH)

        var liveDataVoiceIsMute: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    var tabTitleList = MutableLiveData<List<TabTitleResponse>>()

    // 获取对话主题
    fun getTopTitleList() {
        launchOperationStart(
            {
                RetrofitClient.createApiService().getTalkCateLists()
            },
            {
                // tabTitleList is set only when both the response and its lists are non-null, so a
                // null result keeps the previous list instead of clearing it.
                it?.lists?.let {
                    tabTitleList.value = it
                }
            }, { }, {}, true, true, true
        )
    }
}
