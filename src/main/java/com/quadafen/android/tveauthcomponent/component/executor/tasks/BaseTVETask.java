package com.quadafen.android.tveauthcomponent.component.executor.tasks;

/**
 * Base class for tasks queued for execution in {@link TVETaskExecutor}.
 * <p>Any implementation of this class should use this methods:
 * <ul>
 * <li>{@link #start()} to configure task and perform authentication module call (or
 * bind callbacks);
 * <li>{@link #finish()} when the task is considered completed with any result.
 * </ul>
 */
public abstract class BaseTVETask<T extends Enum> implements ITVETask {

    /**
     * Only stored here; nothing in this class reads it.
     */
    private T mState;

    /**
     * Listener notified when the task starts and finishes.
     */
    private ITVETaskListener mTVETaskListener = null;

    /**
     * Use this method to configure task and perform authentication module call (or
     * bind callbacks).
     */
    @Override
    public void start() {
        // With no listener, start() and finish() do nothing. An override of start() that skips
        // super also skips this notification.
        if (mTVETaskListener != null) {
            mTVETaskListener.onTaskStarted(this);
        }
    }

    /**
     * Use this method when the task is considered completed with any result.
     */
    public void finish() {
        if (mTVETaskListener != null) {
            mTVETaskListener.onTaskFinished(this);
        }
    }

    @Override
    public void setTVETaskListener(ITVETaskListener taskListener) {
        mTVETaskListener = taskListener;
    }

    /**
     * Sets the current state of the task.
     *
     * @param state State the task is in
     */
    public final void setState(T state) {
        mState = state;
    }

    @Override
    public long getThreshold() {
        // Zero unless a subclass overrides it.
        return 0;
    }
}
