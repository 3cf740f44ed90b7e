/*
 * Exchanger that records which thread constructed it and makes the public exchange methods throw a
 * RuntimeException on any other thread. Code in the same package can skip that check through
 * exchangeUnchecked and exchangeUncheckedTimed. This lets a second thread meet the owner at the
 * same exchange point.
 */
package cn.elnelix.speak.v1.concurrent;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadBoundExchanger<V> extends Exchanger<V> {
    /**
     * Captured during field initialization, so the owner is whichever thread ran the constructor.
     */
    private final long   threadId   = Thread.currentThread().getId();
    private final String threadName = Thread.currentThread().getName();

    /**
     * Skips the owner check, so the partner thread can call it.
     */
    V exchangeUnchecked(V x) throws InterruptedException {
        return super.exchange(x);
    }

    V exchangeUncheckedTimed(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return super.exchange(x, timeout, unit);
    }

    @Override
    public V exchange(V x) throws InterruptedException {
        long id = Thread.currentThread().getId();
        if (id != this.threadId) {
            throw new RuntimeException("you must call exchange in the thread id:" + this.threadId + " thread name:" + this.threadName);
        }
        return super.exchange(x);
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long id = Thread.currentThread().getId();
        if (id != this.threadId) {
            throw new RuntimeException("you must call exchange in the thread id:" + this.threadId + " thread name:" + this.threadName);
        }
        return super.exchange(x, timeout, unit);
    }
}
