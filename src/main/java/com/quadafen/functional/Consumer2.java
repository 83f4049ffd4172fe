package com.quadafen.functional;

/**
 * Operation taking two values and returning nothing.
 * @param <A> the first input type
 * @param <B> the second input type
 */
public interface Consumer2<A, B> {
    void accept(A a, B b);
}
