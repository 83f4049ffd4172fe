package com.quadafen.functional;

/**
 * Operation taking one value and returning nothing.
 * @param <T> the input type
 */
public interface Consumer<T> {
    void accept(T t);
}
