/*
 * A ThreadLocal whose first get() on a thread, or first get() after remove(), calls the supplier
 * to build that thread's value.
 */
package cn.elnelix.speak.v1.threading;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
    public final Supplier<? extends T> supplier;

    public SupplierThreadLocal(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    @Override
    protected T initialValue() {
        return this.supplier.get();
    }
}
