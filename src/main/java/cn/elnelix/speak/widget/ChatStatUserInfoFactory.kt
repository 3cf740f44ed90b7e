/*
 * A zero-argument supplier that always returns ChatStatUserInfo.singleInstance and never creates a
 * new one.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.stat.ChatStatUserInfo

object ChatStatUserInfoFactory : Function0<ChatStatUserInfo> {
    override fun invoke(): ChatStatUserInfo {
        return ChatStatUserInfo.singleInstance
    }
}
