package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

/**
 * Self-typed variant, so fluent calls return the concrete task type T instead of NickApiAsyncTask.
 */
public interface NickApiCustomAsyncTask<K extends NickApiConfig, V,
        T extends NickApiCustomAsyncTask<K, V, T>> extends NickApiAsyncTask<K, V> {

    /**
     * Add callback for when the task is finished.
     */
    <CB extends NickApiAsyncTask.Callback<K, V>> T addCallback(CB callback);
    T setCachePolicy(NickApiCachePolicy cachePolicy);
    T setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy);

    /**
     * Enqueues this task to be done async and starts the whole chain of api config read and
     * main public entry point to execute the api call.
     *
     * @return this
     */
    T performTaskAsync();

    abstract class Callback<K extends NickApiConfig, V,
            T extends NickApiCustomAsyncTask<K, V, T>> extends NickApiAsyncTask.Callback<K, V> {
        /**
         * Final so subclasses hook in through onApiConfigUpdatedExt, which receives the task
         * already cast to T. The cast is unchecked.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onApiConfigUpdated(K apiConfig, NickApiAsyncTask<K, V> task) {
            super.onApiConfigUpdated(apiConfig, task);
            onApiConfigUpdatedExt(apiConfig, (T) task);
        }

        protected void onApiConfigUpdatedExt(K apiConfig, T task) { /* Blank Impl */ }
    }
}
