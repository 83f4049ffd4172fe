package com.quadafen.android.tveauthcomponent.component.executor.tasks;

/**
 * General interface for tasks to be executed by {@link com.quadafen.android.tveauthcomponent.component.executor.TVETaskExecutor}
 *
 * @param <T> Used as a container for states which are considered to be intermediate for the task.
 */
public interface ITVETask<T extends Enum> {

    /**
     * BaseTVETask reports onTaskStarted and onTaskFinished to this listener; passing null turns
     * the reports off.
     */
    void setTVETaskListener(ITVETaskListener taskListener);

    /**
     * Which is supposed to contain task execution logic.
     * <p>To stop task execution use {@link ITVETaskListener#onTaskFinished(ITVETask)} method,
     * passing this object as argument.
     */
    void start();

    /**
     * Time threshold of the task.
     *
     * @return Value of time threshold
     */
    long getThreshold();

}
