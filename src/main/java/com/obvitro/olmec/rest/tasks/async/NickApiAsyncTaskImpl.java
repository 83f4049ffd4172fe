/*
 * Runs a synchronous NickApiTask in the background and reports its outcome to registered
 * callbacks. performTaskAsync notifies the lifecycle callbacks of the enqueue, then either asks
 * them to refresh the API config or goes straight to executeThisTask, which fires onTaskExecute so
 * the manager can submit this task to its executor. doInBackground stores the result or exception,
 * and onPostExecute hands over to onTaskFinished, which delivers them and clears the callbacks.
 * The enqueued and executed flags make each step happen at most once, and pausing defers delivery
 * until the task is resumed.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.google.common.collect.ImmutableSet;
import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiConfigNotInitializedException;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.tasks.NickApiTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asynchronous processing of tasks
 */
class NickApiAsyncTaskImpl<K extends NickApiConfig, V> extends NickAsyncTask implements NickApiAsyncTask<K, V> {

    private final NickApiTag tag;

    private final NickApiTask<V> internalTask;
    private final K apiConfig;
    private final boolean updateApiConfigRequired;

    /**
     * Insertion-ordered, so callbacks fire in registration order, and a callback added twice is
     * held only once.
     */
    private final Set<Callback<K, V>> callbacks = new LinkedHashSet<Callback<K, V>>();
    private final Set<TaskLifecycleCallback> lifecycleCallbacks;

    private V result;
    private boolean enqueued;
    private boolean executed;
    private boolean withholdCallbackInvocations;
    private boolean callbackInvocationsWithheld;

    /**
     * Passed to every lifecycle callback as the target of the config refresh. On success the new
     * config is announced and the task runs; on failure the task still runs with the current
     * config if that config is initialized, and otherwise it goes to onTaskFinished with
     * NickApiConfigNotInitializedException and the internal task never runs.
     */
    private final Callback<K, K> requestUpdateApiConfigCallback = new Callback<K, K>() {
        @Override
        public void onSuccess(K result) {
            notifyCallbacksApiConfigUpdated(result);
            executeThisTask();
        }

        @Override
        public void onFailed(NickApiException exception) {
            if (apiConfig.isInitialized()) {
                notifyCallbacksApiConfigUpdated(apiConfig);
                executeThisTask();
            } else {
                NickApiAsyncTaskImpl.this.setException(new NickApiConfigNotInitializedException());
                onTaskFinished();
            }
        }
    };

    NickApiAsyncTaskImpl(NickApiTag tag, NickApiTask<V> internalTask, K apiConfig, boolean updateApiConfigRequired,
            AsyncTaskManager asyncTaskManager, UpdateApiConfigAsyncManager updateApiConfigAsyncManager,
            TaskLifecycleCallback... additionalLifecycleCallbacks) {
        super(Priority.UI);
        this.tag = tag;
        this.internalTask = internalTask;
        this.apiConfig = apiConfig;
        this.updateApiConfigRequired = updateApiConfigRequired;
        // The two managers come first, so they hear each event before any extra lifecycle
        // callbacks; ImmutableSet.copyOf keeps that order, drops duplicates and throws
        // NullPointerException on a null element.
        List<TaskLifecycleCallback> lifecycleCallbacks = new ArrayList<TaskLifecycleCallback>();
        lifecycleCallbacks.add(asyncTaskManager);
        lifecycleCallbacks.add(updateApiConfigAsyncManager);
        if (additionalLifecycleCallbacks != null) {
            lifecycleCallbacks.addAll(Arrays.asList(additionalLifecycleCallbacks));
        }
        this.lifecycleCallbacks = ImmutableSet.copyOf(lifecycleCallbacks);
    }

    @Override
    public <CB extends Callback<K, V>> NickApiAsyncTask<K, V> addCallback(CB callback) {
        callbacks.add(callback);
        return this;
    }

    @Override
    public <CB extends Callback<K, V>> NickApiAsyncTask<K, V> removeCallback(CB callback) {
        callbacks.remove(callback);
        return this;
    }

    @Override
    public NickApiAsyncTask<K, V> setCachePolicy(NickApiCachePolicy cachePolicy) {
        internalTask.setCachePolicy(cachePolicy);
        return this;
    }

    @Override
    public NickApiAsyncTask<K, V> setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy) {
        internalTask.setTimeoutPolicy(timeoutPolicy);
        return this;
    }

    @Override
    public NickApiAsyncTask<K, V> performTaskAsync() {
        // Repeated calls, and calls made after cancel, do nothing except return this.
        if (!enqueued && !isCancelled()) {
            enqueued = true;
            notifyCallbacksTaskEnqueue();

            if (updateApiConfigRequired) {
                notifyCallbacksApiUpdateRequest();
            } else {
                executeThisTask();
            }
        }

        return this;
    }

    @Override
    protected void doInBackground() {
        try {
            // Only NickApiException is caught; on that failure the result stays null and callbacks
            // receive the exception instead.
            setResult(internalTask.performTask());
        } catch (NickApiException e) {
            setException(e);
        }
    }

    @Override
    protected void onPostExecute() {
        super.onPostExecute();
        onTaskFinished();
    }

    @Override
    public NickApiAsyncTask<K, V> pauseCallbackInvocations() {
        withholdCallbackInvocations = true;
        notifyCallbacksInvocationPaused();
        return this;
    }

    @Override
    public NickApiAsyncTask<K, V> resumeCallbackInvocations() {
        withholdCallbackInvocations = false;
        notifyCallbacksInvocationResumed();
        // A finish that arrived while the task was paused is delivered now, with the stored result
        // and exception.
        if (callbackInvocationsWithheld) {
            onTaskFinished();
        }
        return this;
    }

    @Override
    public void cancel() {
        if (!isCancelled()) {
            // Lifecycle callbacks hear of the cancel first, which lets the manager drop the tag.
            // The callbacks are cleared before the inherited cancel, so none of them is invoked
            // afterwards.
            notifyCallbacksCancelled();
            removeCallbacks();
            cancel(true);
        }
    }

    @Override
    public NickApiTag tag() {
        return tag;
    }

    protected void setResult(V result) {
        this.result = result;
    }

    @Override
    protected void setException(Exception exception) {
        super.setException(exception);
    }

    @Override
    protected NickApiException getException() {
        return (NickApiException) super.getException();
    }

    private void executeThisTask() {
        // Guards against running twice, for example when several lifecycle callbacks answer the
        // same config request and each one calls onSuccess.
        if (!executed && !isCancelled()) {
            executed = true;
            notifyCallbacksTaskExecute();
        }
    }

    private void onTaskFinished() {
        // While the task is paused, the outcome stays stored and only this flag records that a
        // delivery is still owed.
        if (withholdCallbackInvocations) {
            callbackInvocationsWithheld = true;
        } else {
            callbackInvocationsWithheld = false;
            notifyCallbacksTaskFinished();
            removeCallbacks();
        }
    }

    private void notifyCallbacksApiUpdateRequest() {
        for (TaskLifecycleCallback lifecycleCallback : lifecycleCallbacks) {
            // The TaskLifecycleCallback default does nothing, so only lifecycle callbacks that
            // override it start a refresh.
            lifecycleCallback.onRequestUpdateApiConfigAsync(tag, requestUpdateApiConfigCallback);
        }
    }

    private void notifyCallbacksTaskEnqueue() {
        for (TaskLifecycleCallback lifecycleCallback : lifecycleCallbacks) {
            lifecycleCallback.onTaskEnqueue(this);
        }
    }

    private void notifyCallbacksTaskExecute() {
        for (TaskLifecycleCallback lifecycleCallback : lifecycleCallbacks) {
            lifecycleCallback.onTaskExecute(tag);
        }
    }

    private void notifyCallbacksInvocationPaused() {
        for (Callback<K, V> callback : callbacks) {
            callback.pauseInvocation();
        }
    }

    private void notifyCallbacksInvocationResumed() {
        for (Callback<K, V> callback : callbacks) {
            callback.resumeInvocation();
        }
    }

    private void notifyCallbacksCancelled() {
        for (TaskLifecycleCallback lifecycleCallback : lifecycleCallbacks) {
            lifecycleCallback.onTaskCancelled(tag);
        }
    }

    private void notifyCallbacksApiConfigUpdated(K apiConfig) {
        for (Callback<K, V> callback : callbacks) {
            callback.onApiConfigUpdated(apiConfig, this);
        }
    }

    private void notifyCallbacksTaskFinished() {
        // pass result and/or error
        final NickApiException exception = getException();
        for (Callback<K, V> callback : callbacks) {
            callback.setResult(result);
            callback.setException(exception);
        }

        // notify manager of life cycle
        for (TaskLifecycleCallback lifecycleCallback : lifecycleCallbacks) {
            // Lifecycle callbacks are told before user callbacks run, so the manager has already
            // removed the tag; a callback that enqueues a new task under the same tag therefore
            // does not cancel this one.
            lifecycleCallback.onTaskFinished(tag);
        }

        // invoke all callbacks
        for (Callback<K, V> callback : callbacks) {
            // Each Callback.invoke still defers itself if that callback's own pause flag is set.
            callback.invoke();
        }
    }

    private void removeCallbacks() {
        callbacks.clear();
    }
}
