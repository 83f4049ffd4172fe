package com.obvitro.olmec.async;

import android.os.AsyncTask;

/**
 * An AsyncTask with a priority, which NickExecutorService uses to pick its executor. Subclasses do
 * their work in doInBackground() and may keep an exception for onPostExecute() to report.
 */
public abstract class NickAsyncTask extends AsyncTask<Void, Void, Void> {

    public enum Priority {
        DEFAULT, UI, IMAGING, NETWORK
    }

    private final Priority priority;
    private Exception exception;

    public NickAsyncTask(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * Runs on the executor thread.
     */
    protected abstract void doInBackground();

    /**
     * Runs on the main thread after doInBackground(), unless the task was cancelled.
     */
    protected void onPostExecute() {
    }

    /**
     * True once the task has run to its end or been cancelled and its result delivered.
     */
    public boolean isFinished() {
        return getStatus() == Status.FINISHED;
    }

    protected void setException(Exception exception) {
        this.exception = exception;
    }

    protected Exception getException() {
        return exception;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        doInBackground();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        onPostExecute();
    }
}
