/*
 * A zero-argument callback that does nothing, for places that require an action.
 */
package cn.elnelix.speak.widget

import kotlin.Unit

object ChatTipsEmptyAction1 : Function0<Unit> {
    override fun invoke() {
    }
}
