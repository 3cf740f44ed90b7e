/*
 * Guide entries report an integer item type through this; GuideInfo returns 1.
 */
package cn.elnelix.speak.model

abstract interface GuideItemType {
    fun itemType(): Int
}
