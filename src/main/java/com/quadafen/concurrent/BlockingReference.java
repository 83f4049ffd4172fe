package com.quadafen.concurrent;

/**
 * Represents a reference that can atomically be 'awaited' to a certain value, allowing other
 * threads to block certain execution on a certain thread. Similar to CountDownLatch but allowing 
 * arbitrary values being awaited for.
 * @param <T> Value threads will await
 */
public interface BlockingReference<T> {
    /** Set the blocking reference to new a value and notify waiting threads */
    void set(T newValue);
    /** Get the currently stored reference */
    T get();
    /** Behaves as in {@link java.util.concurrent.atomic.AtomicReference#compareAndSet} */
    boolean compareAndSet(T oldReference, T newReference);

    /**
     * Blocks the calling thread until the reference has the desired value, or the thread is
     * interrupted
     * @throws ConcurrentException wrapping the underlying InterruptedException if thrown
     */
    void waitFor(T desiredReference) throws ConcurrentException;
}
