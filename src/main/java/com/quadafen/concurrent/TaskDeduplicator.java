package com.quadafen.concurrent;

import com.quadafen.mgmt.SafeCloseable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Collapses tasks scheduled under the same key: a task is submitted to the executor after the
 * given delay, and tasks scheduled under its key while it waits are dropped. Close submits the
 * waiting tasks at once and stops the timer; later tasks are submitted without delay.
 */
public class TaskDeduplicator implements SafeCloseable {
    private final SignallingExecutor executor;
    private final long delayMillis;
    private final Map<Object, Runnable> pending = new HashMap<>();
    private final Timer timer = new Timer(TaskDeduplicator.class.getSimpleName(), true);
    private boolean closed;

    public TaskDeduplicator(SignallingExecutor executor, long delay, TimeUnit unit) {
        this.executor = executor;
        this.delayMillis = unit.toMillis(delay);
    }

    /**
     * Schedules the task under the key unless a task under that key is already waiting.
     * @return whether the task was scheduled
     */
    public boolean scheduleUniquely(final Object key, final Runnable task) {
        synchronized (pending) {
            if (pending.containsKey(key)) {
                return false;
            }
            if (!closed) {
                pending.put(key, task);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            if (pending.remove(key) == null) {
                                return;
                            }
                        }
                        executor.submit(task);
                    }
                }, delayMillis);
                return true;
            }
        }
        executor.submit(task);
        return true;
    }

    @Override
    public void close() {
        List<Runnable> waiting;
        synchronized (pending) {
            closed = true;
            waiting = new ArrayList<>(pending.values());
            pending.clear();
        }
        timer.cancel();
        for (Runnable task : waiting) {
            executor.submit(task);
        }
    }
}
