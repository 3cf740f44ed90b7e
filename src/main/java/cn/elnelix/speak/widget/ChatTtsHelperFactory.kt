/*
 * A zero-argument factory that calls AudioUtils.buildTtsHelper on each invoke to produce a
 * TtsHelper.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.audio.AudioUtils
import cn.elnelix.speak.audio.TtsHelper

object ChatTtsHelperFactory : Function0<TtsHelper> {
    override fun invoke(): TtsHelper {
        return AudioUtils.buildTtsHelper()
    }
}
