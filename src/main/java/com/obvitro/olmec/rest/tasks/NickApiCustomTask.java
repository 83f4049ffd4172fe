package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

/**
 * A task whose policy setters return its own type T, so chained calls keep the concrete task type.
 */
public interface NickApiCustomTask<V, T extends NickApiCustomTask<V, T>> extends NickApiTask<V> {

    @Override
    T setCachePolicy(NickApiCachePolicy cachePolicy);

    @Override
    T setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy);
}
