/*
 * Exchanger that never blocks or pairs threads. exchange ignores its argument, returns the value
 * last stored by setValue and clears the slot, so a second call returns null until setValue runs
 * again.
 */
package cn.elnelix.speak.v1.concurrent;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class SlotExchanger<V> extends Exchanger<V> {
    private V value;

    void setValue(V value) {
        this.value = value;
    }

    @Override
    public V exchange(V x) {
        try {
            return value;
        } finally {
            this.value = null;
        }
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) {
        return exchange(this.value);
    }
}
