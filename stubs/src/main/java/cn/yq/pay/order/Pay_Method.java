/*
 * Stand-in for cn.yq.pay.order.Pay_Method (the maker's private pay module): the payment channels,
 * with the int the app's order request carries (0 Alipay, 1 WeChat, as pay/OrderRespResult.kt
 * reads OrderParam.payMethod).
 */
package cn.yq.pay.order;

public enum Pay_Method {
    ZFB(0),
    WX(1);

    private final int value;

    Pay_Method(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
