package com.quadafen.concurrent;

/**
 * Provides default implementations of {@link #post(Runnable)} and
 * {@link #postDelayed(Runnable, long)} in terms of {@link #postAtTime(Runnable, long)}, using the
 * current wall-clock time in milliseconds.
 */
public abstract class AbstractWeakScheduler implements Scheduler {
    @Override
    public boolean post(Runnable runnable) {
        return postAtTime(runnable, System.currentTimeMillis());
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // The target time is wall-clock now plus the delay. For example, now 1000 and a delay of
        // 250 gives 1250, and a zero delay behaves like post.
        return postAtTime(runnable, System.currentTimeMillis() + delayMillis);
    }
}
