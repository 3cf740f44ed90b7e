/*
 * Event payload sent by OnPayResultCallback when a payment finishes; it carries the order the
 * result belongs to. SuperActivityByBase reads orderInfo and drops events without one.
 */
package cn.elnelix.speak.pay;

import androidx.annotation.Nullable;

import cn.yq.pay.order.OrderInfo;

public class OnPayResultEvent {
    @Nullable
    private final OrderInfo orderInfo;

    public OnPayResultEvent(@Nullable OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Nullable
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
