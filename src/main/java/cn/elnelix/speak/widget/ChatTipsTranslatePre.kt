/*
 * Empty pre step given to the tips translation request, where no action is wanted before it.
 */
package cn.elnelix.speak.widget

import kotlin.Unit

object ChatTipsTranslatePre : Function0<Unit> {
    override fun invoke() {
    }
}
