package com.quadafen.mgmt;

import com.quadafen.functional.Supplier;

/**
 * Computes its value with the given supplier on the first get(), once, and keeps it.
 * @param <T> the value type
 */
public class Lazy<T> implements Supplier<T> {
    private Supplier<T> supplier;
    private boolean evaluated;
    private T value;

    public Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public synchronized T get() {
        if (!evaluated) {
            value = supplier.get();
            evaluated = true;
            supplier = null;
        }
        return value;
    }

    /** Whether get() has already computed the value. */
    synchronized boolean isEvaluated() {
        return evaluated;
    }
}
