package com.quadafen.concurrent;

import com.quadafen.functional.Consumer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a signal that wraps a thread-safe reference, raising the new value on every change
 * and optionally emitting the current value on binding.
 * @param <T> The wrapped reference type
 */
public final class SignallingReference<T> implements StickySignal<T> {
    /**
     * Starts at null, so constructing with null raises nothing. The constructor's set runs before
     * any binding, so no callback sees the initial value.
     */
    private final AtomicReference<T> value = new AtomicReference<>(null);
    private final BasicSignal<T> changedSignal = new BasicSignal<>();

    /**
     * Returns a new signalling reference with given value.
     * @param initialValue the initial reference value
     */
    public SignallingReference(T initialValue) {
        set(initialValue);
    }

    /** Set the currently referenced value */
    public synchronized void set(T newValue) {
        // Compares by identity, not equals(). An equal but distinct object still raises, while the
        // same instance does not.
        if (value.get() != newValue) {
            value.set(newValue);
            // Callbacks run synchronously on the thread calling set().
            changedSignal.raise(newValue);
        }
    }

    /** Retrieve the currently referenced value */
    public T get() {
        return value.get();
    }

    /**
     * {@inheritDoc}
     * Note that this does not invoke the callback with the current value on bind.
     */
    @Override
    public StickySignal<T> notify(Consumer<T> callback) {
        return notify(false, callback);
    }

    /**
     * Register to be notified of changes to this signalling reference.
     *
     * @param notifyOnBind specifies whether <code>callback</code> should be immediately invoked
     *                     with the current reference value on bind.
     * @param callback the callback to receive reference updates.
     * @return this class, for chaining purposes
     * @see #notify(Consumer)  for default behavior that doesn't perform an initial evaluation
     */
    public StickySignal<T> notify(boolean notifyOnBind, Consumer<T> callback) {
        // Bound MultiShot and held weakly, so the caller must keep the callback reachable.
        changedSignal.notify(callback);
        // The current value is delivered after binding, so a concurrent set() may reach the
        // callback before this initial call does.
        if (notifyOnBind) { callback.accept(value.get()); }
        return this;
    }
}
