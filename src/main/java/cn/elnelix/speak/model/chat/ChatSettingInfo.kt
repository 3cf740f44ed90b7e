/*
 * Holds a chat session's eight settings as integer codes, updates them one at a time from
 * TempSettingItem entries keyed by type, and renders them either as labelled values for statistics
 * or as one joined string for reporting.
 */
package cn.elnelix.speak.model.chat

import cn.elnelix.speak.dialog.TempSettingItem
import cn.nb.base.utils.NumberUtils

/**
 * 聊天设置
 */
data class ChatSettingInfo(
    var chatLevel: Int = 1,
    var speed: Int = 2,
    var autoTranslateState: Int = 0,
    var textBlurState: Int = 1,
    var muteState: Int = 0,
    var yuFaState: Int = 1,
    var faYinState: Int = 1,
    var runSeState: Int = 1,
) {

    /**
     * Codes 1, 2 and 3 become easy, normal and hard labels; any other code is reported as its
     * number.
     */
    private fun levelText(): String {
        return when (chatLevel) {
            1 -> "简单"
            2 -> "正常"
            3 -> "有难度"
            else -> chatLevel.toString()
        }
    }

    private fun switchText(num: Int): String {
        return if (num == 1) "开" else "关"
    }

    fun applyFromSettingItem(item: TempSettingItem) {
        // Types 1 to 8 follow the constructor field order; an unknown type changes nothing.
        when (item.type) {
            1 -> chatLevel = item.valueNum
            2 -> speed = item.valueNum
            3 -> autoTranslateState = item.valueNum
            4 -> textBlurState = item.valueNum
            5 -> muteState = item.valueNum
            6 -> yuFaState = item.valueNum
            7 -> faYinState = item.valueNum
            8 -> runSeState = item.valueNum
        }
    }

    fun isMuteMode(): Boolean {
        return muteState == 1
    }

    fun needBlur(): Boolean {
        return textBlurState == 1
    }

    fun toStatMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["level"] = levelText()
        // Speed goes through the conversion of a temporary type-2 TempSettingItem, not through
        // this class's type2ValueByExo.
        map["speed"] = NumberUtils.formatFloatV1(TempSettingItem(2, "语速调整",speed).type2ValueByExo())
        map["auto_translate_status"] = switchText(autoTranslateState)
        map["fuzzy_status"] = switchText(textBlurState)
        map["mute_status"] = switchText(muteState)
        map["grammar_status"] = switchText(yuFaState)
        map["pronounce_status"] = switchText(faYinState)
        map["polish_status"] = switchText(runSeState)
        return map
    }

    fun type2ValueByExo(): Float {
        // Codes 1 to 5 map to 0.5 through 1.5, e.g. 4 gives 1.3; any other code falls back to 1.0.
        when (speed) {
            1 -> return 0.5f
            2 -> return 0.8f
            3 -> return 1.0f
            4 -> return 1.3f
            5 -> return 1.5f
        }
        return 1f
    }

    /**
     * 并联设置参数为一个字符串，用来辅助数据上报
     */
    fun unionText(): String {
        // The defaults give "1_2_0_1_0_1_1_1_", trailing underscore included.
        return "${chatLevel}_${speed}_${autoTranslateState}_${textBlurState}_${muteState}_" +
                "${yuFaState}_${faYinState}_${runSeState}_"
    }
}
