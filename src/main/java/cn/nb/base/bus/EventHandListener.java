/*
 * A receiver registered on EventBus; executeEvent is called, on the thread the event's ThreadMode
 * picks, for each event addressed to it or to EventLocation.any.
 */
package cn.nb.base.bus;

import androidx.annotation.NonNull;

public interface EventHandListener {

    void executeEvent(@NonNull BaseEvent evt);
}
