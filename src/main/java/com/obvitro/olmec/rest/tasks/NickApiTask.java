package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

/**
 * A synchronous NICK API request. Policies are set before the task runs; performTask makes the
 * request on the calling thread and returns its parsed result.
 *
 * @param <V> result type
 */
public interface NickApiTask<V> {

    NickApiTask<V> setCachePolicy(NickApiCachePolicy cachePolicy);

    NickApiTask<V> setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy);

    NickApiTask<V> setRetryPolicy(NickApiRetryPolicy retryPolicy);

    V performTask() throws NickApiException;
}
