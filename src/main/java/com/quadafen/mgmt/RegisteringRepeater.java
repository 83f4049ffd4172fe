/*
 * Fans out calls on an interface to every registered delegate. get returns a proxy of T wrapped by
 * SignallingExecutors.threadpoolDelegate with the given executor. Each call on the proxy copies
 * the delegate set and invokes the same method on each delegate in registration order.
 * Registering, unregistering and closing are submitted to that same executor, and each runs under
 * the lock on the delegate set.
 */
package com.quadafen.mgmt;

import com.quadafen.concurrent.Concurrency;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.log.PLog;
import com.quadafen.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RegisteringRepeater<T> implements Delegator<T> {
    /**
     * A LinkedHashSet keeps registration order and ignores a delegate registered twice.
     */
    private final Set<T> delegates = new LinkedHashSet<T>();
    private final SignallingExecutor executor;
    private final T proxyDelegate;
    private final String TAG;

    public RegisteringRepeater(Class<T> clazz) {
        this(clazz, SignallingExecutors.signallingExecutor(Concurrency.sameThreadExecutor()));
    }

    public RegisteringRepeater(Class<T> clazz, SignallingExecutor executor) {
        this.executor = Utils.requireArgument("executor", executor);
        // For example, a Listener interface gives the tag "RegisteringRepeater<Listener>" when
        // this class is used directly.
        TAG = String.format("%s<%s>", getClass().getSimpleName(), clazz.getSimpleName());
        
        T proxyInstance = Utils.simpleProxy(clazz, new Utils.ObjectInvocationHandler() {
            @Override
            protected Object doInvoke(Object proxy, Method method, Object... args) throws Throwable {
                List<T> copy;
                synchronized (delegates) {
                    // Copying under the lock lets delegates be added or removed while the loop
                    // runs, without a ConcurrentModificationException.
                    copy = new ArrayList<T>(delegates);
                }

                for (T delegate : copy) {
                    try {
                        // A failing delegate is logged and skipped, so the rest still receive the
                        // call. For InvocationTargetException, the delegate's own exception is
                        // logged.
                        method.invoke(delegate, args);
                    } catch (IllegalAccessException e) {
                        PLog.w(TAG, "Failed to execute downstream method for " + method.getName(), e);
                    } catch (RuntimeException e) {
                        PLog.w(TAG, "Failed to execute downstream method for " + method.getName(), e);
                    } catch (InvocationTargetException e) {
                        PLog.w(TAG, "Failed to execute downstream method for " + method.getName(), e.getTargetException());
                    }
                }
                // Delegate return values are discarded, so every proxied call returns null.
                return null;
            }
        });
        proxyDelegate = SignallingExecutors.threadpoolDelegate(proxyInstance, executor);
    }

    public T get() {
        return proxyDelegate;
    }
    
    private Runnable doSynchronized(final Runnable runnable) {
        return () -> {
            synchronized (delegates) {
                runnable.run();
            }
        };
    }

    @Override
    public void registerDelegate(final T delegate) {
        executor.submit(doSynchronized(() -> delegates.add(delegate)));
    }

    @Override
    public void unregisterDelegate(final T delegate) {
        executor.submit(doSynchronized(() -> delegates.remove(delegate)));
    }
    
    @Override
    public void close() {
        executor.submit(doSynchronized(delegates::clear));
    }
    
    @Override
    public String toString() {
        return TAG;
    }
}
