/*
 * start fixes an end time on the elapsed-realtime clock and posts tick, which re-posts itself
 * until the time is up. stop clears the isRunning flag, which tick checks before doing anything,
 * and removes the pending tick, which cuts the chain. All posting goes through a main-looper
 * Handler, so ticks and listener calls run on the main thread whichever thread called start.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts a duration down on the main thread, telling every registered listener the remaining
 * milliseconds at each interval and once more when the time is up.
 */
public class ElvisTimerImpl implements ElvisTimer {
    private final long duration;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets a listener unregister itself inside onTick or onExpired without breaking
     * the loop that is calling it.
     */
    private final CopyOnWriteArrayList<ElvisTimerListener> listeners = new CopyOnWriteArrayList<>();
    private long endTime;
    private boolean isRunning;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
            // changes.
            long remained = endTime - SystemClock.elapsedRealtime();
            if (remained <= 0) {
                isRunning = false;
                for (ElvisTimerListener listener : listeners) {
                    listener.onExpired();
                }
            } else {
                for (ElvisTimerListener listener : listeners) {
                    listener.onTick(remained);
                }
                // Capping the delay at the remaining time makes the last check land near the end.
                // A duration of 10000 with an interval of 3000 gives ticks at about 10000, 7000,
                // 4000 and 1000 ms left, then a 1000 ms wait and onExpired.
                handler.postDelayed(this, Math.min(interval, remained));
            }
        }
    };

    public ElvisTimerImpl(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    @Override
    public void start() {
        isRunning = true;
        endTime = SystemClock.elapsedRealtime() + duration;
        // Removing a pending tick first means that calling start while running restarts the count
        // instead of running two chains.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void stop() {
        isRunning = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void registerListener(ElvisTimerListener listener) {
        // addIfAbsent keeps a listener from being called twice per tick when it registers again.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterListener(ElvisTimerListener listener) {
        listeners.remove(listener);
    }
}
