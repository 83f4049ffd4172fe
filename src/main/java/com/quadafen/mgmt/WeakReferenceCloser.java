/*
 * Hands out weak references and closes collected objects. produce registers only AutoCloseable
 * values on a shared queue, and other values get plain weak references. serviceQueue takes one
 * queued reference and closes its value, wrapping any RuntimeException from close.
 */
package com.quadafen.mgmt;

import com.quadafen.functional.Optional;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakReferenceCloser implements SafeCloseable, Updatable {
    private final ReferenceQueue<SafeCloseable> referenceQueue = new ReferenceQueue<SafeCloseable>();

    @SuppressWarnings("unchecked")
    public <T> WeakReference<T> produce(final T value) {
        return value instanceof AutoCloseable ? new WeakReference<T>(value, (ReferenceQueue) referenceQueue) : new WeakReference<T>(value);
    }

    @Override
    public void update() {
        serviceQueue();
    }
    
    @Override
    public void close() {
        while (serviceQueue());
    }
    
    private boolean serviceQueue() {
        return Optional.ofNullable(referenceQueue.poll()).transform(reference -> reference.get()).with(value -> {
            SafeCloseable i = (SafeCloseable) value;
            try {
                i.close();
            } catch (RuntimeException e) {
                throw new RuntimeException("Failed to close object", e);
            }
        }).isPresent();
    }
    
}
