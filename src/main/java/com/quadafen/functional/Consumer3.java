package com.quadafen.functional;

/**
 * Operation taking three values and returning nothing.
 * @param <A> the first input type
 * @param <B> the second input type
 * @param <C> the third input type
 */
public interface Consumer3<A, B, C> {
    void accept(A a, B b, C c);
}
