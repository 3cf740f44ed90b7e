/*
 * Turns a finished payment into an app-wide event: onPayComplete logs the order's sxOrderId, wraps
 * the OrderInfo in an OnPayResultEvent and sends it through the shared EventBus.
 */
package cn.elnelix.speak.pay;

import android.util.Log;

import androidx.annotation.NonNull;

import cn.nb.base.bus.BaseEvent;
import cn.nb.base.bus.EventBus;
import cn.nb.base.bus.EventLocation;
import cn.yq.pay.order.OrderInfo;

public class OnPayResultCallback {
    private static final String TAG = OnPayResultCallback.class.getSimpleName();

    public static void onPayComplete(@NonNull OrderInfo orderInfo) {
        Log.d(TAG, "onPayComplete(),sxOrderId="+orderInfo.getSxOrderId());
        BaseEvent event = new BaseEvent(EventLocation.any, 29047);
        event.setData(new OnPayResultEvent(orderInfo));
        EventBus.get().sendEvent(event);
    }
}
