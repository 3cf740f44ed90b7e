/*
 * Another zero-argument callback that does nothing; it behaves exactly like ChatTipsEmptyAction1.
 */
package cn.elnelix.speak.widget

import kotlin.Unit

object ChatTipsEmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
