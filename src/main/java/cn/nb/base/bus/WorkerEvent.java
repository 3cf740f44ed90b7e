/*
 * One send of a BaseEvent, as returned by EventBus. Running it delivers the event: to the listener
 * registered under the destination URI, or, for EventLocation.any, to every registered listener
 * whose class the event does not exclude. cancel stops further runs: it cancels the executor
 * future when there is one and removes the runnable from the bus handler.
 */
package cn.nb.base.bus;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;

public class WorkerEvent implements Runnable {

    private static final String TAG = "WorkerEvent";

    @NonNull
    protected final BaseEvent evt;
    private volatile Future<?> future = null;
    private volatile boolean cancelled = false;

    public WorkerEvent(@NonNull BaseEvent evt) {
        this.evt = evt;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(false);
        }
        EventBus.get().getHandler().removeCallbacks(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        EventBus bus = EventBus.get();
        String uri = evt.getTo().getUri().trim();
        if (EventLocation.any.getUri().equals(uri)) {
            for (EventHandListener ehl : bus.getEventHandListenerMap().values()) {
                if (!evt.isExclude(ehl.getClass())) {
                    deliver(ehl);
                }
            }
        } else {
            EventHandListener ehl = bus.getEventHandlerListener(uri);
            if (ehl != null) {
                deliver(ehl);
            }
        }
    }

    /**
     * A listener that throws is logged, so a repeating send keeps running and other listeners
     * still get the event.
     */
    private void deliver(@NonNull EventHandListener ehl) {
        try {
            ehl.executeEvent(evt);
        } catch (Exception e) {
            LogUtil.e(TAG, "deliver(),what=" + evt.getWhat() + ",errMsg=" + e.getMessage(), e);
        }
    }
}
