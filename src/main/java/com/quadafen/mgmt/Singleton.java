package com.quadafen.mgmt;

import com.quadafen.functional.Supplier;

/**
 * Supplies the one value it was built with.
 * @param <T> the value type
 */
public class Singleton<T> implements Supplier<T> {
    private final T value;

    public Singleton(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
