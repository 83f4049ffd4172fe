/*
 * Reports garbage collection of watched objects through phantom references and a background
 * thread. watch registers a reference on a shared queue together with its message. The thread
 * started in the constructor polls that queue, removes the message for each dequeued reference and
 * logs it at verbose level. close ends the loop, and finalize interrupts the thread if the loop is
 * still running.
 */
package com.quadafen.mgmt;

import com.quadafen.log.PLog;
import com.quadafen.util.Utils;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CollectionMonitor implements SafeCloseable {
    private final String TAG = Utils.generateTagFor(this);
    
    /**
     * Holding each PhantomReference as a key keeps the reference itself reachable, which it must
     * be for the collector to enqueue it. The map is synchronized because watch and the monitor
     * thread both use it.
     */
    private final Map<PhantomReference, String> messages =
            Collections.synchronizedMap(new HashMap<PhantomReference, String>());
    private final ReferenceQueue referenceQueue = new ReferenceQueue();
    
    private final AtomicBoolean running = new AtomicBoolean(true);
    private final Thread queueMonitorThread;
    
    public CollectionMonitor() {
        this(500L, TimeUnit.MILLISECONDS);
    }
    
    public CollectionMonitor(long pollInterval, TimeUnit unit) {
        final long interval = unit.toMillis(pollInterval);
        // The thread holds these and not the monitor, so a monitor dropped without close is
        // still finalized, which stops the thread.
        final AtomicBoolean running = this.running;
        final Map<PhantomReference, String> messages = this.messages;
        final ReferenceQueue referenceQueue = this.referenceQueue;
        final String TAG = this.TAG;
        queueMonitorThread = new Thread(() -> {
            while (running.get()) {
                // At most one reference is taken per interval, so a burst of collections is logged
                // over several intervals.
                Object ref = referenceQueue.poll();
                if (ref != null) {
                    String message = messages.remove(ref);
                    if (message != null) {
                        // Level 2 output passes PLog only when its minimum level is 2 or lower.
                        PLog.v(TAG, "Object garbage collected: " + message);
                    }
                }
                
                try {
                    Thread.sleep(interval);
                }
                catch (InterruptedException e) {
                    // An interrupt, as sent by finalize, ends the thread at once instead of
                    // waiting for running to turn false.
                    break;
                }
            }
        }, TAG);
        queueMonitorThread.start();
    }
    
    public <T> PhantomReference<T> watch(T target, String message) {
        PhantomReference<T> reference = new PhantomReference<T>(target, referenceQueue);
        messages.put(reference, message);
        PLog.v(TAG, "Started monitoring GC on " + target);
        return reference;
    }
    
    @Override
    public void close() {
        // The thread sees this at its next loop check, so it may sleep up to one more interval
        // before it exits.
        running.set(false);
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (running.get()) {
            queueMonitorThread.interrupt();
        }
    }
    
}
