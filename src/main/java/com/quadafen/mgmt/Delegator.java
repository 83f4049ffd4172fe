package com.quadafen.mgmt;

/**
 * Accepts delegates of type T to call back; close drops them all.
 * @param <T> the delegate type
 */
public interface Delegator<T> extends SafeCloseable {
    void registerDelegate(T delegate);

    void unregisterDelegate(T delegate);
}
