/*
 * Forwards each blur-state change straight into the given left-message data object.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.model.chat.MsgLeftInfo

class MsgLeftBlurListener(private val data: MsgLeftInfo) : OnBlurStateChangedListener {
    override fun onBlurStateChanged(st: Int) {
        data.changeBlurState(st)
    }
}
