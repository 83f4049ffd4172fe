/*
 * Owns a dedicated HandlerThread and runs submitted suppliers on it, returning signalling futures.
 * A call already on that thread runs inline and returns a completed or failed future. A call from
 * another thread is posted to the thread's handler, and verbose logs record how long it waited and
 * how long it ran. The constructor registers the executor with the collection monitor. close quits
 * the looper, draining due messages where the platform allows it.
 */
package com.quadafen.android.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.CollectionMonitor;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.Functional;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

public class SelfLooperExecutor implements LooperExecutor {

    /**
     * The tag also prefixes the thread name and is what toString returns.
     */
    private final String TAG = Utils.generateTagFor(this);
    private final HandlerThread thread;
    private final Handler backgroundHandler;

    public SelfLooperExecutor(final String name, final CollectionMonitor collectionMonitor) {
        this(name, collectionMonitor, null);
    }

    public SelfLooperExecutor(final String name,
                              final CollectionMonitor collectionMonitor,
                              Thread.UncaughtExceptionHandler exceptionHandler
    ) {
        Utils.requireArgument("name", name);
        Utils.requireArgument("collectionMonitor", collectionMonitor);
        thread = new HandlerThread(TAG + '/' + name);
        // The thread must be started before getLooper, because HandlerThread.getLooper returns
        // null for a thread that is not alive and otherwise waits until the looper is prepared.
        thread.start();


        backgroundHandler = new Handler(thread.getLooper());
        // With a null handler the thread keeps the default uncaught-exception handling.
        if(exceptionHandler != null) {
            thread.setUncaughtExceptionHandler(exceptionHandler);
        }
        collectionMonitor.watch(this, TAG);
    }

    public boolean isCurrent() {
        // This compares against the HandlerThread object, so only code running on the owned thread
        // passes.
        return Thread.currentThread().equals(thread);
    }

    @Override
    public void checkCurrent() {
        if (!isCurrent()) {
            throw PlayerException.make(ErrorCode.GENERAL_ERROR).addMessage("Action scheduled on wrong thread")
                    .setLevel(PlayerException.Level.FATAL).fillInStackTrace();
        }
    }

    public Looper getLooper() {
        return this.thread.getLooper();
    }

    @Override
    public SignallingFuture<Void> submit(Runnable runnable) {
        return submit(Functional.supplierFor(runnable));
    }

    @Override
    public <T> SignallingFuture<T> submit(Supplier<T> supplier) {
        SignallingFuture<T> future;
        if (isCurrent()) {
            try {
                future = SignallingExecutors.completedFuture(supplier.get());
            } catch (RuntimeException e) {
                future = SignallingExecutors.failedFuture(e);
            }
        } else {
            // Taken on the submitting thread so the first log shows the queue delay: queued at
            // 1000 ms and started at 1040 ms gives a 40 ms delay.
            final long queueTime = System.currentTimeMillis();
            final SettableSignallingFuture<T> settableFuture = new SettableSignallingFuture<>();
            future = settableFuture;
            backgroundHandler.post(() -> {
                final long startTime = System.currentTimeMillis();
                try {
                    PLog.v(TAG, String.format("Starting operation on control thread [%s; %d ms delay]", supplier, System.currentTimeMillis() - queueTime));
                    final T t = supplier.get();
                    settableFuture.set(t);
                } catch(RuntimeException e) {
                    settableFuture.setException(e);
                } finally {
                    // This sits in finally so the execution time is logged even when the supplier
                    // throws.
                    PLog.v(TAG, String.format("Ended operation on control thread [%s; %d ms execute]", supplier, System.currentTimeMillis() - startTime));
                }
            });
        }
        return future;
    }

    @Override
    public void close() {
        PLog.i(TAG, "Control thread disposed");
        // quitSafely lets messages that are already due run before stopping, whereas quit drops
        // every pending message and leaves those futures unset. quitSafely exists only from API
        // 18.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            thread.quitSafely();
        } else {
            thread.quit();
        }
    }

    @Override
    public String toString() {
        return TAG;
    }
}
