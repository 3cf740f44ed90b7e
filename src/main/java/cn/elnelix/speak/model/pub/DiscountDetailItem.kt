/*
 * Holds one discount line's title and price; price defaults to zero.
 */
package cn.elnelix.speak.model.pub

data class DiscountDetailItem(
    var title: String = "新人福利", var price: Float = 0f
)
