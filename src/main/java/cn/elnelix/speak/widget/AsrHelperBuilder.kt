/*
 * Each call returns whatever AudioUtils.buildAsrHelper() builds, to initialise the chat view's ASR
 * helper.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.audio.AsrHelper
import cn.elnelix.speak.audio.AudioUtils

/**
 * chatView.asrHelper 的初始化
 */
object AsrHelperBuilder : () -> AsrHelper {
    override fun invoke(): AsrHelper = AudioUtils.buildAsrHelper()
}
