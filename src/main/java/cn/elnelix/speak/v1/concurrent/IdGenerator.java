/*
 * Hands out increasing int ids starting at 1, atomic across threads through an AtomicInteger, and
 * wraps to negative values after Integer.MAX_VALUE.
 */
package cn.elnelix.speak.v1.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(1);

    public static int nextId() {
        return counter.getAndIncrement();
    }
}
