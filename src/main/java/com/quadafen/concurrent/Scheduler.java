package com.quadafen.concurrent;

import com.quadafen.mgmt.SafeCloseable;

/**
 * Represents type that is able to schedule posted {@link Runnable} values for future execution. 
 * @see java.util.concurrent.Executor
 * @see android.os.Handler
 */
public interface Scheduler extends SafeCloseable {
    /** Enqueue a runnable for later execution */
    boolean post(Runnable action);
    /** Post an item to be executed no sooner than the specified amount of time from now */
    boolean postDelayed(Runnable action, long waitMillis);
    /** Posts an item to be executed no sooner than the specified time in milliseconds */
    boolean postAtTime(Runnable action, long uptimeMillis);
    /** Remove the given runnable from the scheduler's post queue, if possible. */
    void removeCallbacks(Runnable action);
}
