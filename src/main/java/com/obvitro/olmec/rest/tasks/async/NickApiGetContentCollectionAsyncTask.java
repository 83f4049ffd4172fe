/*
 * Declares the asynchronous task type that yields a NickContentCollectionResponse, binding the
 * self type to this interface so fluent calls return it.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

/**
 * Template for an asynchronous task that will retrieve a content collection.
 */
public interface NickApiGetContentCollectionAsyncTask<K extends NickApiConfig>
extends NickApiCustomAsyncTask<K,NickContentCollectionResponse,NickApiGetContentCollectionAsyncTask<K>>{

    /**
     * Fixes the value and task types, so a callback implementer only picks the config type K.
     */
    abstract class Callback<K extends NickApiConfig>
    extends NickApiCustomAsyncTask.Callback<K,NickContentCollectionResponse,NickApiGetContentCollectionAsyncTask<K>> {}
}
