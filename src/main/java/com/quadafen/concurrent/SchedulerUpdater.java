package com.quadafen.concurrent;

import com.quadafen.log.PLog;
import com.quadafen.mgmt.Updatable;
import com.quadafen.util.Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Updater that periodically calls {@link Updatable#update()} on all registered updatables,
 * driven by a {@link Scheduler}.
 */
public class SchedulerUpdater implements Updater {
    private final String TAG = Utils.generateTagFor(this);
    /** The scheduler used to run the update loop. */
    private final Scheduler scheduler;
    /** The interval between updates, in milliseconds. */
    private final long updateInterval;
    /**
     * A HashSet, so registering the same updatable twice still updates it once per pass.
     */
    private final Set<Updatable> updatables = new HashSet<>();
    /**
     * Checked at the start and end of each pass. Guarded by {@link #loopLock}.
     */
    private boolean running;
    /** True while a pass is executing or posted. Guarded by {@link #loopLock}. */
    private boolean looping;
    /** Guards {@link #running} and {@link #looping}. */
    private final Object loopLock = new Object();

    /**
     * Construct a scheduler-backed updater that can be registered with updatables
     * @param scheduler the scheduler to drive the update loop with
     * @param updateInterval the desired interval between update calls
     * @param units the units specifying the interval
     */
    public SchedulerUpdater(final Scheduler scheduler, final long updateInterval, final TimeUnit units) {
        this.scheduler = scheduler;
        // Converted once to milliseconds. For example, 2 seconds becomes 2000, while 500
        // microseconds truncates to 0.
        this.updateInterval = TimeUnit.MILLISECONDS.convert(updateInterval, units);
    }

    /** Starts the update loop */
    @Override public void start() {
        // Don't post multiple runs of the loop in case of multiple starts
        final boolean runNow;
        synchronized (loopLock) { runNow = !looping; running = true; looping = true; }
        if (runNow) { updateLooper.run(); }
    }

    /** Stops the update loop */
    public void stop() {
        // Only clears the flag. A pass already posted still runs, returns early, and does not
        // repost.
        synchronized (loopLock) { running = false; }
    }

    /** Add an updatable to the set that should be updated every interval. */
    @Override public void registerDelegate(final Updatable client) {
        synchronized(updatables) { updatables.add(client); }
    }

    /** Remove an updatable from the update set. */
    @Override public void unregisterDelegate(final Updatable client) {
        synchronized(updatables) { updatables.remove(client); }
    }

    /** Remove all updatables from the update set. */
    @Override public void close() {
        // Only empties the set. The loop keeps running with nothing to update until stop().
        synchronized(updatables) { updatables.clear(); }
    }

    @Override public String toString() { return TAG; }

    private final Runnable updateLooper = new Runnable() {
        @Override public void run() {
            // Do nothing once the loop has been stopped
            synchronized (loopLock) { if (!running) { looping = false; return; } }

            try {
                // Call on a copy of the delegates in case of in-loop registration changes
                final Set<Updatable> updateSet;
                // Copy under the lock, then update without it. This way update() may register or
                // unregister without ConcurrentModificationException.
                synchronized (updatables) { updateSet = new HashSet<>(updatables); }
                for (final Updatable u : updateSet) {
                    // A failing updatable is logged and the others still update. Only
                    // RuntimeExceptions are caught here.
                    try {
                        u.update();
                    } catch (RuntimeException e) {
                        PLog.w(TAG, String.format("update() for %s failed", u.toString()), e);
                    }
                }
            } finally {
                // Rescheduling sits in finally, so a pass ending in an Error still reposts unless
                // stop() was called meanwhile.
                synchronized (loopLock) {
                    if (running) {
                        scheduler.postDelayed(this, updateInterval);
                    } else {
                        looping = false;
                    }
                }
            }
        }
    };
}
