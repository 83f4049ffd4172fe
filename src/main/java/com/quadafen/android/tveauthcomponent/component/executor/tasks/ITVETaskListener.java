package com.quadafen.android.tveauthcomponent.component.executor.tasks;

/**
 * Told by a task when it starts and when it finishes.
 */
public interface ITVETaskListener {
    void onTaskStarted(ITVETask task);

    void onTaskFinished(ITVETask task);
}
