package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

/**
 * K is the API config type handed to onApiConfigUpdated. V is the result type.
 */
public interface NickApiAsyncTask<K extends NickApiConfig, V> {

    /**
     * Add callback for when the task is finished.
     */
    <CB extends Callback<K, V>> NickApiAsyncTask<K, V> addCallback(CB callback);
    <CB extends Callback<K, V>> NickApiAsyncTask<K, V> removeCallback(CB callback);
    NickApiAsyncTask<K, V> setCachePolicy(NickApiCachePolicy cachePolicy);
    NickApiAsyncTask<K, V> setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy);

    /**
     * @return If this task has finished.
     */
    boolean isFinished();

    /**
     * Will hold back invocations of {@link Callback#onSuccess(Object)} or {@link Callback#onFailed(NickApiException)}
     * until resumed.
     */
    NickApiAsyncTask<K, V> pauseCallbackInvocations();

    /**
     * Will immediately continue callback invocations if they are currently on hold.
     */
    NickApiAsyncTask<K, V> resumeCallbackInvocations();

    /**
     * @return The NickAsyncTask tag that can be used to identify the task when it is complete.
     */
    NickApiTag tag();

    /**
     * Cancels this task; registered callbacks are removed and not invoked.
     */
    void cancel();

    /**
     * Enqueues this task to be done async and starts the whole chain of api config read and
     * main public entry point to execute the api call.
     *
     * @return this
     */
    NickApiAsyncTask<K, V> performTaskAsync();

    /**
     * Holds the outcome until invoke(). While paused, invoke() only records that a delivery is
     * pending, and resumeInvocation replays it.
     */
    abstract class Callback<K extends NickApiConfig, V> {

        private V result;
        private NickApiException exception;
        /**
         * invocationsWithheld marks a deferred delivery. withholdInvocation is the pause switch.
         */
        private boolean invocationsWithheld;
        private boolean withholdInvocation;

        public abstract void onSuccess(V result);
        public abstract void onFailed(NickApiException exception);

        /**
         * Does nothing by default, for clients not interested in api config updates.
         */
        public void onApiConfigUpdated(K apiConfig, NickApiAsyncTask<K, V> task) {}

        void setResult(V result) {
            this.result = result;
        }

        void setException(NickApiException exception) {
            this.exception = exception;
        }

        void pauseInvocation() {
            withholdInvocation = true;
        }

        void resumeInvocation() {
            withholdInvocation = false;
            if (invocationsWithheld) {
                invoke();
            }
        }

        void invoke() {
            if (withholdInvocation) {
                invocationsWithheld = true;
            } else {
                invocationsWithheld = false;
                // A null exception means success, so onSuccess receives whatever result was set,
                // possibly null.
                if (exception == null) {
                    onSuccess(result);
                } else {
                    onFailed(exception);
                }
            }
        }
    }

    /**
     * In charge of giving reporting and onFinished/onCanceled chance for events to fire.
     * Helpful to register implementations once instead of EVERY created task.
     */
    abstract class TaskLifecycleCallback {
        <K extends NickApiConfig, V extends NickApiConfig, CB extends Callback> void onRequestUpdateApiConfigAsync(
            NickApiTag tag, CB callback
        ) { /* Blank Impl */ }
        /**
         * Defaults are empty so implementations override only the events they need.
         */
        void onTaskEnqueue(NickApiAsyncTask task) { /* Blank Impl */ }
        void onTaskExecute(NickApiTag tag) { /* Blank Impl */ }
        void onTaskFinished(NickApiTag tag) { /* Blank Impl */ }
        void onTaskCancelled(NickApiTag tag) { /* Blank Impl */ }
    }
}
