/*
 * Holds an order type with ordered request and extra key-value maps.
 */
package cn.elnelix.speak.pay

import cn.yq.pay.order.Order_Type

data class PayExtParam(
    var requestMap: MutableMap<String, Any> = LinkedHashMap(),
    var extMap: MutableMap<String, Any> = LinkedHashMap(),
    var orderType: Order_Type
)
