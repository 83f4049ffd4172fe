package com.quadafen.concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import com.quadafen.functional.Supplier;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Declare a basic interface type combining both {@link Future} and {@link Signal} interfaces,
 * allowing methods to operate on / invoke a future and notify when a 'Future' type value has been 
 * recognized.
 * @param <T> the future type
 */
public interface SignallingFuture<T> extends Signal<Supplier<T>>, Future<T>, ListenableFuture<T> {
    /**
     * Waits for this future to complete and returns its result.
     * @throws ConcurrentException if an underlying InterruptedException is thrown
     */
    @Override
    T get() throws ConcurrentException;

    /** Runs the listener on the executor once this future completes. */
    @Override
    default void addListener(final Runnable listener, final Executor executor) {
        notify(result -> executor.execute(listener));
    }
}
