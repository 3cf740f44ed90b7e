/*
 * A repeating UI-mode send: after the first post it re-posts itself on the bus handler every
 * interval milliseconds until cancelled. Type 1 (fixed rate) posts the next run before delivering,
 * type 2 (fixed delay) after delivering. An interval of 0 or less runs once.
 */
package cn.nb.base.bus;

import androidx.annotation.NonNull;

public class WorkerEventDelay extends WorkerEvent {

    public static final int TYPE_FIXED_RATE = 1;
    public static final int TYPE_FIXED_DELAY = 2;

    private final long intervalMillis;
    private final int type;

    public WorkerEventDelay(@NonNull BaseEvent evt, long intervalMillis, int type) {
        super(evt);
        this.intervalMillis = intervalMillis;
        this.type = type;
    }

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        if (type == TYPE_FIXED_RATE) {
            postNext();
            super.run();
        } else {
            super.run();
            postNext();
        }
    }

    private void postNext() {
        if (intervalMillis > 0 && !isCancelled()) {
            EventBus.get().getHandler().postDelayed(this, intervalMillis);
        }
    }
}
