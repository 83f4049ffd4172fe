/*
 * Fetches the arbitration FAQ as a string. It builds a fresh Retrofit client from the shared
 * attributes and the task's current cache, timeout and retry policies, then requests the FAQ URL
 * held in the config.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetArbitrationFAQRetrofitHttpClient;

public class GetArbitrationFAQTask extends NickApiTaskImpl<String> {

    public GetArbitrationFAQTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected String performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetArbitrationFAQRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getArbitrationFAQ(config.arbitrationFAQUrl());
    }

}
