/*
 * Creates NickApiAsyncTaskImpl wrappers around synchronous tasks and wires each one to the shared
 * API config and the two lifecycle managers. The constructor takes only the config, so init must
 * supply both managers before any create call; otherwise Guava's checkState throws
 * IllegalStateException. The generic create lets the caller choose whether a config refresh comes
 * before execution, while the content-collection overload always requests one.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionTask;
import com.obvitro.olmec.rest.tasks.NickApiTask;

/**
 * Factory that creates async tasks.
 */
public class AsyncTaskFactory {
    private final NickApiConfig apiConfig;
    private AsyncTaskManager asyncTaskManager;
    private UpdateApiConfigAsyncManager updateApiConfigAsyncManager;

    public AsyncTaskFactory(NickApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    public void init(AsyncTaskManager asyncTaskManager, UpdateApiConfigAsyncManager updateApiConfigAsyncManager) {
        this.asyncTaskManager = asyncTaskManager;
        this.updateApiConfigAsyncManager = updateApiConfigAsyncManager;
    }

    @SuppressWarnings("unchecked")
    public <K extends NickApiConfig, V> NickApiAsyncTask<K, V> create(NickApiTag tag, NickApiTask<V> task,
            NickApiAsyncTask.Callback<K, V> callback, boolean updateApiConfig) {
        Preconditions.checkState(isInitialized(), "Must call init first with non-null values.");
        // A raw construction cast to the caller's K and V. The returned task has not been started,
        // so the caller still has to call performTaskAsync.
        NickApiAsyncTask<K, V> asyncTask = (NickApiAsyncTask<K, V>)
                new NickApiAsyncTaskImpl(tag, task, apiConfig, updateApiConfig,
                        asyncTaskManager, updateApiConfigAsyncManager);

        // A null callback is simply not registered.
        if (callback != null) {
            asyncTask.addCallback(callback);
        }
        return asyncTask;
    }

    @SuppressWarnings("unchecked")
    public <K extends NickApiConfig> NickApiGetContentCollectionAsyncTask<K> create(NickApiTag tag,
            NickApiGetContentCollectionTask task, NickApiGetContentCollectionAsyncTask.Callback<K> callback) {
        Preconditions.checkState(isInitialized(), "Must call init first with non-null values.");
        NickApiGetContentCollectionAsyncTask<K> asyncTask =  new NickApiGetContentCollectionAsyncTaskImpl(
                tag, task, apiConfig, true,
                asyncTaskManager, updateApiConfigAsyncManager);
        asyncTask.addCallback(callback);
        return asyncTask;
    }

    /**
     * Both managers must be non-null, so calling init again with nulls returns the factory to the
     * uninitialized state.
     */
    private boolean isInitialized() {
        return asyncTaskManager != null && updateApiConfigAsyncManager != null;
    }
}
