/*
 * Carries a divider's height in one field, defaulting to zero.
 */
package cn.elnelix.speak.model.pub

data class DividerItem(
    var dividerHeight: Int = 0
)
