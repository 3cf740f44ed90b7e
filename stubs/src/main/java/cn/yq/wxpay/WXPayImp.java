/*
 * Stand-in for cn.yq.wxpay.WXPayImp (the maker's private pay module wrapping WeChat Pay). There is
 * no payment service behind it, so every payment answers unpaid: startPay takes the order stored
 * under the map's "prepayId" (OrderInfo.addOrderToMap), marks it not paid and hands it, on the
 * main thread, to the app's OnPayResultCallback.onPayComplete, where a WeChat payment result
 * would arrive. Tests may set answerForTests to true to get a paid answer; false unless set.
 */
package cn.yq.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import cn.elnelix.speak.pay.OnPayResultCallback;
import cn.yq.pay.order.OrderInfo;

public class WXPayImp {

    /** Test-only: the answer startPay gives (false = unpaid). */
    public static volatile boolean answerForTests = false;

    public WXPayImp(Activity activity) {
    }

    public void startPay(Map<String, String> params) {
        OrderInfo orderInfo = OrderInfo.removeOrderFromMap(params.get("prepayId"));
        if (orderInfo == null) {
            return;
        }
        boolean paid = answerForTests;
        orderInfo.setStatus(paid);
        orderInfo.setResultMsg(paid ? "paid (test answer)" : "not paid: no WeChat Pay service on this build");
        new Handler(Looper.getMainLooper()).post(() -> OnPayResultCallback.onPayComplete(orderInfo));
    }
}
