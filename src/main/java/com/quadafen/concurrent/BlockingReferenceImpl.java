package com.quadafen.concurrent;

import com.quadafen.functional.Predicate;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Implement an atomic reference allowing several threads to wait for a given
 * object value (e.g. enum) to be reached.
 * @param <T> the object type 
 * @see Enum
 */
public class BlockingReferenceImpl<T> implements BlockingReference<T> {
    /** The underlying atomic object this reference wraps. */
    private final AtomicReference<T> reference;

    /**
     * Constructs a reference initialized to the provided input value.
     * @param initialValue the initial value the reference will persist
     */
    public BlockingReferenceImpl(T initialValue) {
        reference = new AtomicReference<>(initialValue);
    }

    /** Sets the value and notifies waiting threads */
    @Override public void set(T newValue) { getAndSet(newValue); }
    
    /** Sets the value to the input, returning the previous value */
    public T getAndSet(T newValue) {
        // The update and notifyAll share the monitor that waitFor waits on. A waiter therefore
        // cannot test the old value and then miss the wakeup.
        synchronized (reference) {
            T out = reference.getAndSet(newValue);
            reference.notifyAll();
            return out;
        }
    }

    /** {@inheritDoc} */
    @Override public boolean compareAndSet(T oldReference, T newReference) {
        synchronized (reference) {
            // Waiters are woken only when the swap succeeds. A failed compare leaves them waiting.
            if (reference.compareAndSet(oldReference, newReference)) {
                reference.notifyAll(); 
                return true;
            }
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override public T get() { return reference.get(); }

    /**
     * {@inheritDoc}
     * @throws ConcurrentException when nested {@link InterruptedException}s are thrown
     */
    @Override public void waitFor(T desiredValue) throws ConcurrentException { 
        // Null-safe equality: null waits for null, otherwise equals() decides.
        waitFor((input) -> (input == null && desiredValue == null) || (input != null && input.equals(desiredValue)));
    }

    /**
     * Wait for a given functional predicate to equal <code>true</code> when evaluated with the 
     * current reference value. 
     * @param condition the functional predicate performed on the reference value
     * @throws ConcurrentException when nested {@link InterruptedException}s are thrown
     */
    public void waitFor(Predicate<T> condition) throws ConcurrentException {
        synchronized (reference) {
            // The condition is re-tested after every wakeup, because notifyAll wakes all waiters
            // on any change and wait() may return spuriously.
            while (!condition.test(reference.get())) {
                try {
                    reference.wait();
                } catch (InterruptedException e) {
                    // Interruption ends the wait and is rethrown unchecked.
                    throw Concurrency.uncheckedFor(e);
                }
            }
        }
    }

}
