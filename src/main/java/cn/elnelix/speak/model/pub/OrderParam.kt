/*
 * Builds order parameters from a RechargeInfo and chosen Pay_Method, then exposes them as an
 * insertion-ordered map.
 */
package cn.elnelix.speak.model.pub

import cn.yq.pay.order.Pay_Method

data class OrderParam(
    var productId: String = "",
    var payMethod: Int = 1,
    var tipPrize: String = "",
    var orderSource: Int = 0,

    var orderType: Int = 1,
    var productType: Int = 2,

    var configType: Int = 1,
    var money : Float = 1f
) {

    /**
     * A LinkedHashMap keeps keys in insertion order; configType and money are left out, so only
     * these six fields appear.
     */
    fun toMap(): MutableMap<String, Any> {
        val result: MutableMap<String, Any> = LinkedHashMap()
        result["productId"] = productId
        result["payMethod"] = payMethod
        result["tipPrize"] = tipPrize
        result["orderSource"] = orderSource
        result["orderType"] = orderType
        result["productType"] = productType
        return result
    }

    companion object {

        fun createParam(
            info: RechargeInfo,
            pay_method: Pay_Method,
            tipPrize: String,
            orderSource: Int
        ): OrderParam {
            // Arguments fill the constructor by position; productType is always 2, and money comes
            // from proxyCurPrice().
            return OrderParam(
                info.id,
                pay_method.value,
                tipPrize,
                orderSource,
                info.orderType().value,
                2,
                info.configType,
                info.proxyCurPrice()
            )
        }
    }
}
