package com.quadafen.concurrent;

import java.util.concurrent.Executor;

/**
 * Threading helpers.
 */
public final class Concurrency {
    private static final Executor SAME_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private Concurrency() {
    }

    /** Runs each command at once, on the calling thread. */
    public static Executor sameThreadExecutor() {
        return SAME_THREAD_EXECUTOR;
    }

    /**
     * Wraps an interruption in an unchecked {@link ConcurrentException}, keeping the thread's
     * interrupted status set.
     */
    public static ConcurrentException uncheckedFor(InterruptedException e) {
        Thread.currentThread().interrupt();
        return new ConcurrentException(e);
    }
}
