/*
 * Adapts NickApiAsyncTaskImpl to the self-typed NickApiCustomAsyncTask interface, so a concrete
 * subclass such as the content collection task gets its own interface type T back from each fluent
 * method. Each override delegates to the superclass and only casts the result to T. Callbacks,
 * cache and timeout policies, execution and pausing all stay in NickApiAsyncTaskImpl. A subclass
 * must itself implement T for the cast to match what callers receive.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.tasks.NickApiCustomTask;

/**
 * Implementation of {@link com.obvitro.olmec.rest.tasks.async.NickApiCustomAsyncTask}.
 * Wraps the customized or non-typical asynchronous task around an internal
 * {@link com.obvitro.olmec.rest.tasks.NickApiCustomTask} implementation.
 */
/* package */ abstract class NickApiCustomAsyncTaskImpl
    <K extends NickApiConfig, V, T extends NickApiCustomAsyncTask<K, V, T>>
extends NickApiAsyncTaskImpl<K, V>
implements NickApiCustomAsyncTask<K, V, T> {

    /* package */ NickApiCustomAsyncTaskImpl(NickApiTag tag,
                                             NickApiCustomTask<V, ? extends NickApiCustomTask> internalTask,
                                             K apiConfig,
                                             boolean updateApiConfigRequired,
                                             AsyncTaskManager asyncTaskManager,
                                             UpdateApiConfigAsyncManager updateApiConfigAsyncManager,
                                             NickApiAsyncTask.TaskLifecycleCallback... additionalLifecycleCallbacks) {
        // All arguments, including the custom internal task, go unchanged to the superclass
        // constructor.
        super(tag, internalTask, apiConfig, updateApiConfigRequired,
                asyncTaskManager, updateApiConfigAsyncManager,
                additionalLifecycleCallbacks);
    }

    /**
     * Generic casts to T are erased, so nothing is checked at this line; a mismatch would surface
     * only where the caller uses the result as T.
     */
    @Override
    public <CB extends NickApiAsyncTask.Callback<K, V>> T addCallback(CB callback) {
        return (T) super.addCallback(callback);
    }

    @Override
    public <CB extends NickApiAsyncTask.Callback<K, V>> T removeCallback(CB callback) {
        return (T) super.removeCallback(callback);
    }

    @Override
    public T setCachePolicy(NickApiCachePolicy cachePolicy) {
        return (T) super.setCachePolicy(cachePolicy);
    }

    @Override
    public T setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy) {
        return (T) super.setTimeoutPolicy(timeoutPolicy);
    }

    /**
     * Returning T lets a caller chain setup and execution, for example
     * addCallback(cb).setTimeoutPolicy(p).performTaskAsync(), without losing the specific
     * interface.
     */
    @Override
    public T performTaskAsync() {
        return (T) super.performTaskAsync();
    }

    @Override
    public T resumeCallbackInvocations() {
        return (T) super.resumeCallbackInvocations();
    }

    @Override
    public T pauseCallbackInvocations() {
        return (T) super.pauseCallbackInvocations();
    }
}
