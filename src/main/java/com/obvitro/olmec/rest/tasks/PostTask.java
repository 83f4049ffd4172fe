/*
 * Sends one POST of an arbitrary body to a caller-given URL through a new PostRetrofitHttpClient
 * built with the task's inherited cache, timeout and retry policies, and returns the response as
 * an untyped Object.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.PostRetrofitHttpClient;

public class PostTask extends NickApiTaskImpl<Object> {

    private final String url;
    private final Object body;

    public PostTask(SharedAttributes sharedAttributes, String url, Object body) {
        super(sharedAttributes);
        this.url = url;
        this.body = body;
    }

    @Override
    protected Object performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new PostRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .post(url, body);
    }
}
