package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

/**
 * Base of the API tasks: holds the shared attributes, the config and the policies the subclass
 * hands to its HTTP client. Unset policies stay null, and the client then uses its defaults.
 */
public abstract class NickApiTaskImpl<V> implements NickApiTask<V> {

    protected final SharedAttributes sharedAttributes;
    protected final NickApiConfig config;
    protected NickApiCachePolicy cachePolicy;
    protected NickApiTimeoutPolicy timeoutPolicy;
    protected NickApiRetryPolicy retryPolicy;

    protected NickApiTaskImpl(SharedAttributes sharedAttributes) {
        this.sharedAttributes = sharedAttributes;
        this.config = sharedAttributes.config();
    }

    @Override
    public NickApiTask<V> setCachePolicy(NickApiCachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    @Override
    public NickApiTask<V> setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy) {
        this.timeoutPolicy = timeoutPolicy;
        return this;
    }

    @Override
    public NickApiTask<V> setRetryPolicy(NickApiRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * An IllegalArgumentException from the request (a bad argument or an unparsable value) is
     * reported as a NickApiException, like every other failure.
     */
    @Override
    public V performTask() throws NickApiException {
        try {
            return performTaskInternal();
        } catch (IllegalArgumentException e) {
            throw new NickApiException(e);
        }
    }

    protected abstract V performTaskInternal() throws IllegalArgumentException, NickApiHttpException;
}
