/*
 * Shares one pending result among callers that ask for the same key. deduplicate returns the
 * future already stored for the key while that future is still reachable. Otherwise it submits the
 * supplier to the executor and stores a weak reference to the new future. update and close drive
 * the WeakReferenceCloser that produces those references.
 */
package com.quadafen.mgmt;

import com.quadafen.concurrent.Concurrency;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Supplier;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class Deduplicator<K, V> implements SafeCloseable, Updatable {
    
    private final WeakReferenceCloser weakReferenceCloser = new WeakReferenceCloser();
    /**
     * Keys are weak through WeakHashMap and values are weak references, so the map keeps neither a
     * key nor a future alive.
     */
    private final Map<K, WeakReference<SignallingFuture<V>>> duplicates = new WeakHashMap<>();
    private final SignallingExecutor executor;
    
    public Deduplicator(SignallingExecutor executor) {
        this.executor = executor;
    }
    
    public Deduplicator() {
        this(SignallingExecutors.signallingExecutor(Concurrency.sameThreadExecutor()));
    }
    
    public SignallingFuture<V> deduplicate(K key, Supplier<V> supplier) {
        synchronized (duplicates) {
            SignallingFuture<V> v;
            WeakReference<SignallingFuture<V>> weakValue = duplicates.get(key);
            if (weakValue != null) {
                v = weakValue.get();
                if (v != null) {
                    return v;
                }
            }
            
            // The submit happens under the lock, so two callers with an equal key cannot both
            // start the supplier.
            v = executor.submit(supplier::get);
            duplicates.put(key, weakReferenceCloser.produce(v));
            return v;
        }
    }
    
    @Override
    public void update() {
        weakReferenceCloser.update();
    }
    
    @Override
    public void close() {
        weakReferenceCloser.close();
        synchronized (duplicates) {
            duplicates.clear();
        }
    }
}
