/*
 * Holds the payment server's order response for Alipay (payMethod 0) or WeChat (1), checks it, and
 * turns it into the pay library's order data. Gson fills the fields and also accepts the lowercase
 * or short alternate keys. checkRespParamIsValid is the only place where a missing field raises an
 * error. toOrderInfo and toWxMap pass null or empty values on unchanged. toOrderInfo also stores
 * the original request as JSON.
 */
package cn.elnelix.speak.pay

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.model.pub.OrderParam
import cn.nb.base.utils.DateUtils
import cn.nb.base.utils.MyGsonUtils
import cn.yq.pay.order.OrderInfo
import cn.yq.pay.order.Order_Type
import cn.yq.pay.order.Pay_Method
import com.google.gson.annotations.SerializedName

//订单支付
data class OrderRespResult(

    var orderId: String? = null,  //订单编号
    var prepayId: String? = null, //微信参数 prepayId
    var appId: String? = null,
    @SerializedName(value = "nonceStr", alternate = ["noncestr"])
    var nonceStr: String? = null,
    var timestamp: String? = null,
    @SerializedName(value = "partnerId", alternate = ["partnerid"])
    var partnerId: String? = null,
    var sign: String? = null,
    @SerializedName(value = "packageValue", alternate = ["package"])
    var packageValue: String? = null,
    //支付宝参数
    var body: String? = null,
    var html: String? = null
) {

    // payMethod: 0 = 支付宝, 1 = 微信
    fun checkRespParamIsValid(payMethod: Int) {
        // Every method needs orderId. A payMethod other than 0 or 1 passes once orderId is
        // present, with no further checks.
        if (orderId.isNullOrEmpty()) {
            throw RuntimeException("orderId is empty")
        }
        if (payMethod == 0) {
            if (body.isNullOrEmpty()) {
                throw RuntimeException("支付宝，body is empty")
            }
        } else if (payMethod == 1) {
            // WeChat needs all seven signing fields. The first missing one throws, and the message
            // names it.
            if (appId.isNullOrEmpty()) {
                throw RuntimeException("微信，appId is empty")
            }
            if (partnerId.isNullOrEmpty()) {
                throw RuntimeException("微信，partnerId is empty")
            }
            if (prepayId.isNullOrEmpty()) {
                throw RuntimeException("微信，prepayId is empty")
            }
            if (packageValue.isNullOrEmpty()) {
                throw RuntimeException("微信，packageValue is empty")
            }
            if (nonceStr.isNullOrEmpty()) {
                throw RuntimeException("微信，nonceStr is empty")
            }
            if (timestamp.isNullOrEmpty()) {
                throw RuntimeException("微信，timestamp is empty")
            }
            if (sign.isNullOrEmpty()) {
                throw RuntimeException("微信，sign is empty")
            }
        }
    }

    fun toOrderInfo(param: OrderParam): OrderInfo {
        // The title is formatted as "[appName]suffix". For example, with app name X a BUY order
        // gives "[X]购买", and other types use the enum constant's name.
        val order_type = Order_Type.intValueOf(param.orderType)
        // Alipay uses orderId for both ids. Any other payMethod falls to the WeChat branch, which
        // puts prepayId in the first id slot.
        val orderInfo: OrderInfo = if (param.payMethod == 0) {
            OrderInfo(
                orderId,
                orderId,
                String.format(
                    DateUtils.getDefaultLocale(),
                    "[%s]%s",
                    AppConstants.appName,
                    if (order_type === Order_Type.BUY) "购买" else order_type.name
                ),
                param.money,
                order_type,
                Pay_Method.ZFB
            )
        } else {
            OrderInfo(
                prepayId,
                orderId,
                String.format(
                    DateUtils.getDefaultLocale(),
                    "[%s]%s",
                    AppConstants.appName,
                    if (order_type === Order_Type.BUY) "购买" else order_type.name
                ),
                param.money,
                order_type,
                Pay_Method.WX
            )
        }
        // The whole request parameter object is kept as a JSON string on the order.
        orderInfo.orderParamJsonStr =
            MyGsonUtils.getGson().toJson(param)  // 将请求订单的参数转换为json
        return orderInfo
    }

    fun toWxMap(): Map<String, String> {
        // The LinkedHashMap keeps the keys in insertion order. A null field becomes an empty
        // string, so the map always has all seven keys.
        val map: MutableMap<String, String> = LinkedHashMap()
        try {
            map["appId"] = appId ?: ""
            map["partnerId"] = partnerId ?: ""
            map["prepayId"] = prepayId ?: ""
            map["packageValue"] = packageValue ?: ""
            map["nonceStr"] = nonceStr ?: ""
            map["timestamp"] = timestamp ?: ""
            map["sign"] = sign ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
}
