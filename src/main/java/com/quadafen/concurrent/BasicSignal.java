package com.quadafen.concurrent;

import com.quadafen.functional.Consumer;
import com.quadafen.log.PLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implement a basic lossy signalling system, allowing one or more consumers to be notified of signals.
 * Callbacks are held weakly. When binding to a signal, a {@link RetentionPolicy} can be used to
 * specify whether that callback should be kept after it has been invoked once.
 * @param <O> the signal output type
 */
public class BasicSignal<O> implements Signal<O> {
    /** The tag for this class. */
    private static final String TAG = BasicSignal.class.getSimpleName();
    /**
     * Controls the signalling behavior when a binding is received.
     */
    public enum RetentionPolicy {
        /** 
         * OneShot bindings are executed only once. They are added to the callbacks and removed 
         * after execution when raised.
         */
        OneShot,
        /** Multi-shot bindings stay in the list of callbacks even after a raise. */
        MultiShot
    }
    

    /**
     * Guarded by its own monitor. Every bind and raise locks it, so binding never races with
     * iteration or removal.
     */
    private final List<SignalBinding<O>> bindings = new LinkedList<>();

    /**
     * Binds a callback to this signal using the given retention policy.
     * @param callback the callback to invoke when the signal is raised
     * @param bindingFlags whether the binding is kept after being invoked
     */
    public void notify(Consumer<O> callback, RetentionPolicy bindingFlags) {
        // Only a WeakReference to the callback is kept. The caller must keep the callback strongly
        // reachable or it stops firing.
        SignalBinding<O> out = new SignalBinding<>(callback, bindingFlags == RetentionPolicy.OneShot);
        synchronized (bindings) {
            bindings.add(out);
        }
    }

    /** {@inheritDoc} */
    @Override public Signal<O> notify(Consumer<O> callback) {
        // Bindings made through the Signal interface are always MultiShot.
        notify(callback, RetentionPolicy.MultiShot); return this;
    }

    /**
     * Emits a specified signal to all listeners. If multiple signals are raised simultaneously, note
     * that the clients may be notified in an arbitrary order - however, at this level of
     * implementation we make no guarantees about interleaving or threading details. 
     * @param signal the signal to broadcast to all valid callbacks.
     */
    public void raise(O signal) {
        // Callbacks run while the lock is held. Another thread binding or raising waits until
        // every callback has returned.
        synchronized (bindings) {
            for (Iterator<SignalBinding<O>> i = new LinkedList<>(bindings).iterator(); i.hasNext(); ) {
                SignalBinding<O> b = i.next();
                if (!bindings.contains(b)) continue;
                Consumer<O> so = b.callback.get();
                if (so != null) {
                    // A throwing callback is logged and the remaining callbacks still run. A
                    // one-shot binding is removed even if its callback threw.
                    try {
                        so.accept(signal);
                    } catch (Throwable t) {
                        PLog.i(TAG, "Uncaught exception while handling signal callbacks", t);
                    }
                    if (b.oneShot) bindings.remove(b);
                } else {
                    // A collected callback is skipped and logged. Its binding is removed here.
                    bindings.remove(b);
                    PLog.i(TAG, "Weak signalling binding dropped when attempting to raise basic signal.");
                }
            }
        }
    }

    /**
     * Pairs a weakly held callback with whether it should be removed after its first invocation.
     */
    static class SignalBinding<O> {
        private final WeakReference<Consumer<O>> callback;
        private final boolean oneShot;
        SignalBinding(Consumer<O> callback, boolean oneShot) {
            this.callback = new WeakReference<>(callback); this.oneShot = oneShot;
        }
    }
}
