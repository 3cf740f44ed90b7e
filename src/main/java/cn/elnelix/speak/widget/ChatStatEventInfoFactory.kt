/*
 * A zero-argument factory that creates a new ChatStatEventInfo on every call.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.stat.ChatStatEventInfo

object ChatStatEventInfoFactory : Function0<ChatStatEventInfo> {
    override fun invoke(): ChatStatEventInfo {
        return ChatStatEventInfo()
    }
}
