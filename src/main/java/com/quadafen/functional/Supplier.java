package com.quadafen.functional;

/**
 * Produces a value.
 * @param <T> the output type
 */
public interface Supplier<T> {
    T get();
}
