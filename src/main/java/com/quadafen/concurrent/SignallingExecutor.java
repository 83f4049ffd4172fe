package com.quadafen.concurrent;

import com.quadafen.functional.Supplier;
import com.quadafen.mgmt.SafeCloseable;

/**
 * Runs submitted work and hands back a {@link SignallingFuture} of its outcome.
 */
public interface SignallingExecutor extends SafeCloseable {
    SignallingFuture<Void> submit(Runnable action);

    <T> SignallingFuture<T> submit(Supplier<T> action);
}
