/*
 * Base for the retrieval tasks: a subclass does its lookup in doInBackground, keeps the result in
 * its own fields and delivers it in notifyListener. The final onPostExecute fixes the order,
 * calling the listener first if one is set and then always telling the finished listener that this
 * retrieval is done.
 */
package com.obvitro.olmec.media.flump.managing.async;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;

public abstract class RetrieveTask<T> extends NickAsyncTask implements FlumpDataManager.Retrieval {

    private static final String TAG = RetrieveTask.class.getSimpleName();

    /**
     * Dereferenced unconditionally in onPostExecute, so it must be non-null for any task that
     * reaches completion.
     */
    private final RetrievalFinishedListener finishedListener;
    protected T listener;

    public RetrieveTask(Priority priority,
                        RetrievalFinishedListener finishedListener,
                        T listener) {
        super(priority);
        this.finishedListener = finishedListener;
        this.listener = listener;
    }

    @Override
    protected final void onPostExecute() {
        if (listener != null) {
            notifyListener();
        }

        // Runs even when no listener is set, so the owner learns of every finished retrieval.
        finishedListener.onRetrievalFinished(this);
    }

    /**
     * Called from onPostExecute, only when a listener is set.
     */
    protected abstract void notifyListener();

    public static interface RetrievalFinishedListener {
        public void onRetrievalFinished(FlumpDataManager.Retrieval retrieval);
    }

}
