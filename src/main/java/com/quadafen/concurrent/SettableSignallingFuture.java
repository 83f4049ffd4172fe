package com.quadafen.concurrent;

import com.quadafen.functional.Consumer;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.util.Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A class that implements both the {@link java.util.concurrent.Future} and {@link Signal} interfaces,
 * allowing methods to communicate and use a "Future" result type in an asynchronous process.
 * @param <T> the return type of the future.
 */
public class SettableSignallingFuture<T> implements SettableFuture<T>, SignallingFuture<T> {
    /** The tag for this class. */
    private static final String TAG = SettableSignallingFuture.class.getSimpleName();
    /** Convenience delegate type to handle behaviors that make this class work. */
    private final EmptyFutureTask delegate = new EmptyFutureTask();
    /** Callbacks waiting for this future to complete. */
    private final Set<Consumer<Supplier<T>>> callbacks = new HashSet<>();
    /** Supplies the outcome once the future has completed; null before that. */
    private Supplier<T> result;
    /** A final mutex used to enter the delegate. */
    private final Object mutex = new Object();

    /** {@inheritDoc} */
    @Override public Signal<Supplier<T>> notify(final Consumer<Supplier<T>> callback) {
        Utils.requireArgument("callback", callback);
        // Testing result and adding a callback happen under the same mutex that done() uses to set
        // result. Each callback is therefore either run here or seen by done(), never neither.
        synchronized (mutex) {
            // Immediately invoke callback if object has been completed, otherwise cache 
            // for callback later
            if (result != null) {
                // Runs on the binding thread while mutex is held.
                invokeCallback(callback, result);
            } else {
                // A set, so a callback bound twice before completion runs once.
                callbacks.add(callback);
            }
            return this;
        }
    }

    /** {@inheritDoc} */
    @Override
    public T get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
        try {
            return delegate.get(timeout, unit);
        } catch (ExecutionException e) {
            // setException only accepts RuntimeException, so the cause unwraps to the exception
            // that was set.
            throw (RuntimeException) e.getCause();
        }

    }

    /** {@inheritDoc} */
    @Override
    public T get() {
        try {
            return delegate.get();
        } catch (ExecutionException e) {
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so get() declares no checked exceptions.
            throw Concurrency.uncheckedFor(e);
        }

    }

    /** {@inheritDoc} */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (mutex) {
            // A successful cancel also triggers done(). Callbacks then get a supplier whose get()
            // throws CancellationException.
            return delegate.cancel(mayInterruptIfRunning);
        }
    }

    /** {@inheritDoc} */
    @Override public boolean isDone() { return delegate.isDone(); }

    /** {@inheritDoc} */
    @Override
    public boolean isCancelled() { return delegate.isCancelled(); }

    /** Completes this future with the given value. */
    public void set(final T value) {
        synchronized (mutex) {
            // FutureTask accepts only the first of set, setException or cancel. Later calls have
            // no effect.
            delegate.set(value);
        }
    }

    /** Completes this future with the given exception. */
    public void setException(RuntimeException exception) {
        synchronized (mutex) {
            delegate.setException(exception);
        }
    }

    private void invokeCallback(final Consumer<Supplier<T>> callback, final Supplier<T> result) {
        try {
            callback.accept(result);
        } catch (RuntimeException e) {
            PLog.e(TAG, "Uncaught exception propagated from callback", e);
        }
    }

    /**
     * Empty {@link FutureTask} exposing set/setException, used to hold the result and
     * dispatch callbacks on completion.
     */
    class EmptyFutureTask extends FutureTask<T> {
        /**
         * run() is never called, so this callable never executes. Completion comes only from set,
         * setException or cancel.
         */
        EmptyFutureTask() { super(() -> null); }

        @Override public void set(T result) { super.set(result); }
        @Override public void setException(Throwable t) { super.setException(t); }

        /**
         * FutureTask calls this once on completion. Because set, setException and cancel run under
         * mutex, the whole method, including the callback loop, runs with mutex held on the
         * completing thread.
         */
        @Override protected void done() {
            // Update current callbacks to reflect that we're done
            synchronized (mutex) {
                // Store a supplier that yields the value or rethrows the failure cause
                result = () -> {
                    // The delegate is already done here, so get() does not block and interruption
                    // is not expected.
                    try {
                        return delegate.get();
                    } catch (InterruptedException e) {
                        throw new RuntimeException("Unexpected interruption calling get() on already-completed Future", e);
                    } catch (ExecutionException e) {
                        throw (RuntimeException) e.getCause();
                    }
                };
            }
            for (final Consumer<Supplier<T>> callback : callbacks) {
                invokeCallback(callback, result);
            }

            // After clearing, later binds see a non-null result and run immediately.
            callbacks.clear();
        }
    }
}
