/*
 * Runs suppliers on the thread of an existing Looper and returns signalling futures. A call made
 * on that thread runs at once and returns an already completed or failed future. A call from any
 * other thread is posted through a WeakHandler and settles a settable future when the looper
 * reaches it. close drops the handler's pending posts, which leaves their futures unset.
 */
package com.quadafen.android.concurrent;

import android.os.Looper;

import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Supplier;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.Functional;
import com.quadafen.util.PlayerException;

public class LooperExecutorWrapper implements LooperExecutor{

    private final WeakHandler handler;
    private final Looper looper;

    public LooperExecutorWrapper(Looper looper) {
        this.looper = looper;
        this.handler = new WeakHandler(looper);
    }

    public Looper getLooper() {
        return looper;
    }

    public boolean isCurrent() {
        // This compares the current thread with the looper's own thread, so it is true only for
        // code the looper is running.
        return Thread.currentThread() == looper.getThread();
    }

    @Override
    public void checkCurrent() {
        if (!isCurrent()) {
            throw PlayerException.make(ErrorCode.GENERAL_ERROR).addMessage("Action scheduled on wrong thread")
                    .setLevel(PlayerException.Level.FATAL).fillInStackTrace();
        }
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
                // Only RuntimeException is turned into a failed future, so an Error thrown by the
                // supplier reaches the caller.
                future = SignallingExecutors.completedFuture(supplier.get());
            } catch (RuntimeException e) {
                future = SignallingExecutors.failedFuture(e);
            }
        } else {
            final SettableSignallingFuture<T> settableFuture = new SettableSignallingFuture<>();
            future = settableFuture;
            // The WeakHandler keeps a hard reference to this lambda until it runs or is removed,
            // so the supplier is not collected while it waits in the queue.
            handler.post(() -> {
                try {
                    settableFuture.set(supplier.get());
                } catch(RuntimeException e) {
                    settableFuture.setException(e);
                }
            });
        }
        return future;
    }

    @Override
    public void close() {
        handler.close();
    }
}
