package com.quadafen.functional;

/**
 * Maps one value to another.
 * @param <I> the input type
 * @param <O> the output type
 */
public interface Function<I, O> {
    O apply(I input);
}
