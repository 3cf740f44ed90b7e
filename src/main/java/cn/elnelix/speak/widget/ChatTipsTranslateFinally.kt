/*
 * Empty final step given to the tips translation request, where no action is wanted after it.
 */
package cn.elnelix.speak.widget

import kotlin.Unit

object ChatTipsTranslateFinally : Function0<Unit> {
    override fun invoke() {
    }
}
