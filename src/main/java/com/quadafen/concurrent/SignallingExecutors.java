package com.quadafen.concurrent;

import com.quadafen.functional.Consumer;
import com.quadafen.functional.Function;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.BatchException;
import com.quadafen.util.Functional;
import com.quadafen.util.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Provides miscellaneous utilities for managing threading. Notable provided features include
 * ways to asynchronously dispatch tasks and retrieve {@link SignallingFuture} style objects representing
 * the result of those tasks
 */
public final class SignallingExecutors {
    /**
     * Logs appear under Concurrency's simple name, not this class's.
     */
    static final String TAG = Concurrency.class.getSimpleName();

    /**
     *  Returns a Signalling future that's immediately completed
     */
    public static <T> SignallingFuture<T> completedFuture(final T result) {
        return new SignallingFuture<T>() {
            @Override
            public Signal<Supplier<T>> notify(Consumer<Supplier<T>> callback) {
                // The callback runs immediately on the binding thread. cancel always fails.
                callback.accept(Functional.singleton(result));
                return this;
            }

            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public T get() { return result; }
            @Override public T get(long timeoutMillis, TimeUnit unit) { return result; }
        };
    }

    /**
     * Returns a signalling future that's immediately completed with a given exception
     * @param e the exception the signalling future throws when its result is requested.
     */
    public static <T> SignallingFuture<T> failedFuture(final RuntimeException e) {
        return new SignallingFuture<T>() {
            @Override
            public Signal<Supplier<T>> notify(Consumer<Supplier<T>> callback) {
                // Callbacks get a supplier built from e. get() throws e itself, unwrapped.
                callback.accept(Functional.thrower(e));
                return this;
            }

            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public T get() { throw e; }
            @Override public T get(long timeoutMillis, TimeUnit unit) { throw e; }
        };
    }

    /** Decorates a given executor with signalling future functionality */
    public static SignallingExecutor signallingExecutor(Executor e) {
        return new SignallingExecutorDecoratorImpl(e);
    }

    /**
     * Implements a basic fork-and-join synchronization model, allowing threads to spread work and
     * wait on the results of all parallelized dispatches.
     * 
     * @param executor the executor used to dispatch asynchronous work to.
     * @param timeout the timeout used on all waiting calls.
     * @param timeUnit the time unit used to calculate timeouts.
     * @param inputs the inputs to provide to the executor.
     * @param fn the function defining the work to be done
     * @param <I> the type of the inputs that will be given
     * @param <O> the types that the function will output for every input item
     * @throws BatchException if the wait times out or is interrupted, or any element fails
     * @return the outputs, in the same order as the inputs.
     */
    public static <I,O> List<O> spreadAndCollect(final SignallingExecutor executor, int timeout, 
            TimeUnit timeUnit, final List<I> inputs, Function<I, O> fn) 
    throws BatchException {
        // Copying keeps indexes stable if the caller's list changes while tasks run.
        final List<I> itemCopy = new ArrayList<>(inputs);
        // Returns the output elements, in the exact number of elements provided
        final Object[] outputs = new Object[itemCopy.size()];
        final List<Throwable> failures = new ArrayList<>();
        
        // One count per input. With no inputs the latch starts at zero and an empty list is
        // returned at once.
        final CountDownLatch latch = new CountDownLatch(outputs.length);
        
        for (int i = 0; i < outputs.length; ++i) {
            final int idx = i;
            // Each task writes only its own slot, so outputs keep input order whatever the
            // completion order.
            Supplier<Void> macro = () -> { outputs[idx] = fn.apply(itemCopy.get(idx)); return null; };
            executor.submit(macro).notify((supplier) -> {
                // get() rethrows the task's RuntimeException. The failure is recorded and the
                // latch still counts down, so one failure does not stall the wait.
                try {
                    supplier.get();
                } catch (RuntimeException e) {
                    synchronized (failures) { failures.add(e); }
                }
                latch.countDown();
            });
        }

        try {
            // A single timeout covers the whole batch, not each element.
            if (!latch.await(timeout, timeUnit)) {
                throw new BatchException("Timed out waiting for all threads to finish!");
            }
            
            if (!failures.isEmpty()) {
                // Reached only after every element has finished, so all failures are reported
                // together.
                throw new BatchException("One or more elements failed", failures);
            }
            
            // Arrays.asList wraps the array, so the returned list has a fixed size.
            @SuppressWarnings("unchecked") List<O> output = Arrays.asList((O[])outputs);
            return output;
        } catch (InterruptedException e) {
            throw new BatchException("Interrupted while waiting for threads to finish", e);
        }
    }

    /**
     * Reflectively translates each method call on the returned proxy into a dispatch on the given executor
     * @param delegate the delegate type
     * @param executor the executor to dispatch each method call to
     * @param <T> the delegate type
     * @return a delegate that will run all calls on the specified executor. Note that this will only
     * work if the delegate is an interface, and maintains the signature of that given interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> T threadpoolDelegate(T delegate, SignallingExecutor executor) {
        Utils.requireArgument("executor", executor);
        // Answers equals, hashCode and toString by the proxy's identity, and other calls with
        // null, false or zero.
        final InvocationHandler immediateAnswer = Utils.emptyInvocationHandler();
        // The proxy implements only the interfaces declared directly by the delegate's class.
        return (T) Proxy.newProxyInstance(
                delegate.getClass().getClassLoader(), 
                delegate.getClass().getInterfaces(), 
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return immediateAnswer.invoke(proxy, method, args);
                    }
                    executor.submit(new Runnable() {
                        @Override public void run() {
                            try {
                                // Invocation failures are logged and never reach the caller.
                                method.invoke(delegate, args);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                PLog.wtf(TAG, "Failed to invoke delegate method", e);
                            }
                        }
                    });
                    // Every call returns at once without waiting: null, or false or zero for a
                    // primitive return type.
                    return immediateAnswer.invoke(proxy, method, args);
                });
    }

    /** Decorator class to convert any specified executor into a signalling-class equivalent. */
    static class SignallingExecutorDecoratorImpl implements SignallingExecutor {
        private final Executor executor;
        SignallingExecutorDecoratorImpl(Executor executor) { this.executor = executor; }

        /** {@inheritDoc} */
        @Override public SignallingFuture<Void> submit(final Runnable action) {
            // The Runnable is adapted to a Supplier, and the future completes with that supplier's
            // value.
            return submit(Functional.supplierFor(action));
        }

        /** {@inheritDoc} */
        @Override public <T> SignallingFuture<T> submit(final Supplier<T> action) {
            final SettableSignallingFuture<T> future = new SettableSignallingFuture<>();
            executor.execute(() -> {
                try {
                    // Only RuntimeExceptions complete the future exceptionally.
                    future.set(action.get());
                } catch (RuntimeException e) {
                    future.setException(e);
                }
            });

            // Returned before the task runs. Completion arrives later through set or setException.
            return future;
        }

        // We have no specific work to do on closing
        @Override public void close() { }
    }
}
