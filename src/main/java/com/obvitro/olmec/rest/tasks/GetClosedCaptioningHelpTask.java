/*
 * Fetches closed-captioning help text as a string. Each run builds a new Retrofit client with the
 * task's present cache, timeout and retry policies and requests the help URL from the config.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetClosedCaptioningHelpRetrofitHttpClient;

public class GetClosedCaptioningHelpTask extends NickApiTaskImpl<String> {

    public GetClosedCaptioningHelpTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected String performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetClosedCaptioningHelpRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getClosedCaptioningHelp(config.closedCaptionHelpUrl());
    }

}
