package com.quadafen.functional;

/**
 * Tests one value.
 * @param <T> the input type
 */
public interface Predicate<T> {
    boolean test(T t);
}
