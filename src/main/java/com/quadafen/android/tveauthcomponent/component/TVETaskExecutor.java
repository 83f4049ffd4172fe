/*
 * Runs queued tasks one at a time. execute accepts a task only if its filter lets it through, and
 * a positive threshold blocks that task type for that many milliseconds. It then registers itself
 * as the listener and enqueues the task. Nothing starts until startExecutor. After that, each
 * onTaskFinished callback clears the current task and starts the next queued one, while
 * onTaskStarted records which task is running.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.os.Handler;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.component.executor.ITVETaskExecutor;
import com.quadafen.android.tveauthcomponent.component.executor.filters.DefaultTaskFilter;
import com.quadafen.android.tveauthcomponent.component.executor.filters.ITaskFilter;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.ITVETask;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.ITVETaskListener;

import java.util.LinkedList;
import java.util.Queue;

class TVETaskExecutor implements ITVETaskExecutor, ITVETaskListener {

    public static final String TAG = TVETaskExecutor.class.getSimpleName();

    final Queue<ITVETask> mTaskQueue;
    ITVETask mCurrentTask;
    private boolean mIsStarted;
    ITaskFilter defaultTaskFilter;

    TVETaskExecutor() {
        mTaskQueue = new LinkedList<ITVETask>();
        mCurrentTask = null;
        mIsStarted = false;
        defaultTaskFilter = new DefaultTaskFilter(mTaskQueue);
    }

    @Override
    public synchronized void execute(ITVETask task) {
        execute(task, defaultTaskFilter);
    }

    /**
     * Casts the filter to DefaultTaskFilter whenever the threshold is positive. For example, a
     * threshold of 3000 blocks that task type now and releases it 3 seconds later through a
     * Handler on the calling thread.
     */
    public void execute(final ITVETask task, final ITaskFilter filter) {
        if (filter.apply(task)) {
            Log.d(TAG, "execute " + task.getClass().getSimpleName());
            Log.d(TAG, "Task's Threshold is " + task.getThreshold());

            if (task.getThreshold() > 0) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DefaultTaskFilter) filter).releaseTaskType(task);
                    }
                }, task.getThreshold());
                ((DefaultTaskFilter) filter).blockTaskType(task);
            }
            task.setTVETaskListener(this);
            mTaskQueue.offer(task);
            // A task starts at once only when the executor is started and nothing is running;
            // otherwise it waits for onTaskFinished to schedule it.
            if (isStarted() && mCurrentTask == null) {
                scheduleNext();
            }
        }
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    public synchronized void startExecutor() {
        Log.d(TAG, "startExecutor");
        mIsStarted = true;
        scheduleNext();
    }

    /**
     * Does not check mCurrentTask itself; its callers decide when it is safe to start the next
     * task.
     */
    void scheduleNext() {
        Log.d(TAG, "scheduleNext " + mTaskQueue.size() + " tasks left");
        final ITVETask task = mTaskQueue.poll();
        if (task != null) {
            task.start();
        }
    }

    @Override
    public void onTaskStarted(ITVETask task) {
        Log.d(TAG, "onTaskStarted " + task.getClass().getSimpleName());
        mCurrentTask = task;
    }

    @Override
    public void onTaskFinished(ITVETask task) {
        Log.d(TAG, "onTaskFinished " + task.getClass().getSimpleName());
        mCurrentTask = null;
        if (isStarted()) {
            scheduleNext();
        }
    }
}
