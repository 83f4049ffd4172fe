/*
 * Fetches the EULA text as a string from the config's EULA URL. The Retrofit client is built fresh
 * on each run with the task's cache, timeout and retry policies.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetEULARetrofitHttpClient;

public class GetEULATask extends NickApiTaskImpl<String> {

    public GetEULATask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected String performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetEULARetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getEULA(config.eulaUrl());
    }

}
