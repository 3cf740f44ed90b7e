/*
 * Stand-in for cn.yq.pay.order.OrderInfo (the maker's private pay module): one order and its pay
 * outcome. Orders waiting for a WeChat answer are kept by their WeChat (prepay) id through
 * addOrderToMap, where WXPayImp finds them again.
 */
package cn.yq.pay.order;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderInfo {

    private static final Map<String, OrderInfo> ORDERS = new ConcurrentHashMap<>();

    private final String wxOrderId;
    private final String sxOrderId;
    private final String title;
    private final float money;
    private final String orderType;
    private final String payMethod;
    private String orderParamJsonStr;
    private boolean status;
    private String resultMsg;

    /** payOrPrepayId: the channel's id (the WeChat prepay id); orderId: the app server's order id. */
    public OrderInfo(String payOrPrepayId, String orderId, String title, float money,
                     Order_Type orderType, Pay_Method payMethod) {
        this.wxOrderId = payOrPrepayId;
        this.sxOrderId = orderId;
        this.title = title;
        this.money = money;
        this.orderType = orderType.name();
        this.payMethod = payMethod.name();
    }

    public static void addOrderToMap(OrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.wxOrderId != null) {
            ORDERS.put(orderInfo.wxOrderId, orderInfo);
        }
    }

    /** Takes the order stored under this WeChat id out of the map; null when there is none. */
    public static OrderInfo removeOrderFromMap(String wxOrderId) {
        return wxOrderId == null ? null : ORDERS.remove(wxOrderId);
    }

    public String getWxOrderId() {
        return wxOrderId;
    }

    public String getSxOrderId() {
        return sxOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getOrderParamJsonStr() {
        return orderParamJsonStr;
    }

    public void setOrderParamJsonStr(String orderParamJsonStr) {
        this.orderParamJsonStr = orderParamJsonStr;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
