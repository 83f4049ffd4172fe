/*
 * Decides whether a task may enter the queue by rejecting it when a queued task's class accepts it
 * as an instance, or when its exact runtime class is on the block list. The queue is kept by
 * reference and walked on each apply call, so checks see its current contents.
 */
package com.quadafen.android.tveauthcomponent.component.executor.filters;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.component.executor.tasks.ITVETask;

import java.util.HashSet;
import java.util.Set;

/**
 * Default task filter which rejects tasks whose type is already in the queue or is blocked.
 */
public class DefaultTaskFilter implements ITaskFilter {

    private final static String TAG = DefaultTaskFilter.class.getSimpleName();

    Set<Class> blockedTasks = new HashSet<>();
    Iterable<ITVETask> mTasks;

    /**
     * Constructor
     *
     * @param tasks Tasks in the queue which should be inspected
     */
    public DefaultTaskFilter(Iterable<ITVETask> tasks) {
        mTasks = tasks;
    }

    @Override
    public boolean apply(ITVETask<?> task) {
        for (ITVETask task1 : mTasks) {
            // isInstance lets a queued superclass task reject subclasses: with A queued, a new B
            // extending A is refused, but with B queued a new A passes.
            if (task1.getClass().isInstance(task)) {
                Log.d(TAG, task.getClass().getSimpleName() + " is already in queue.");
                return false;
            }
        }
        if (isTaskBlocked(task)) {
            Log.d(TAG, "Too many invocations of " + task.getClass().getSimpleName());
            return false;
        }
        return true;
    }

    public boolean blockTaskType (ITVETask task) {
        Log.d(TAG, "Task is added to block list: " + task.getClass().toString());

        // The match is by exact class, so subclasses of a blocked class stay unblocked; add
        // returns false when the class was already blocked.
        return blockedTasks.add(task.getClass());
    }

    public boolean releaseTaskType (ITVETask task) {
        Log.d(TAG, "Task is removed from block list: " + task.getClass().toString());

        return blockedTasks.remove(task.getClass());
    }

    public boolean isTaskBlocked (ITVETask task) {
        return blockedTasks.contains(task.getClass());
    }

}
