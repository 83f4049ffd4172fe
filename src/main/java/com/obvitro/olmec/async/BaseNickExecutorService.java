/*
 * Routes each NickAsyncTask to a thread pool chosen by its priority, launching it through New
 * Relic's AsyncTask instrumentation so the run is traced. DEFAULT tasks go to the platform's
 * shared AsyncTask.THREAD_POOL_EXECUTOR, UI and IMAGING tasks go to a pool sized from the CPU
 * count, and every other priority goes to a fixed two-thread pool.
 */
package com.obvitro.olmec.async;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.obvitro.olmec.async.interfaces.NickExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Basic implementation of the NickExecutorService, delegates {@link NickAsyncTask} instances
 * to 1 of 3 Executor instances depending on their priority
 */
public class BaseNickExecutorService implements NickExecutorService {

    /**
     * Pool sizes are fixed when the class loads; on a 4-core device CORE_POOL_SIZE is 5 and
     * MAXIMUM_POOL_SIZE is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final Executor highPriorityExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory());
    /**
     * Core and maximum sizes are both 2, and the one-second keep-alive applies only to threads
     * above the core size, so both threads stay alive once started.
     */
    private final Executor mediumPriorityExecutor = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
    private final ScheduledThreadPoolExecutor scheduledExecutor;

    public BaseNickExecutorService() {
        scheduledExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute(NickAsyncTask task) {
        // DEFAULT is tested first and high priority second, so any priority other than DEFAULT, UI
        // or IMAGING falls through to the medium pool; each launch passes an empty Void array, so
        // the task receives no parameters.
        if (isLowPriorityTask(task)) {
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (isHighPriorityTask(task)) {

            AsyncTaskInstrumentation.executeOnExecutor(task, highPriorityExecutor, new Void[0]);
        } else {
            AsyncTaskInstrumentation.executeOnExecutor(task, mediumPriorityExecutor, new Void[0]);
        }
    }

    private boolean isLowPriorityTask(NickAsyncTask task) {
        return task.getPriority() == NickAsyncTask.Priority.DEFAULT;
    }

    private boolean isHighPriorityTask(NickAsyncTask task) {
        // UI and IMAGING share the CPU-sized pool and are not ordered relative to each other.
        return task.getPriority() == NickAsyncTask.Priority.UI
                || task.getPriority() == NickAsyncTask.Priority.IMAGING;
    }

}
