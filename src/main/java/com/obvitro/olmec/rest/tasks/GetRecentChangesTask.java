/*
 * Fetches recent-changes text as a string. It uses the config's recent-changes URL and a Retrofit
 * client built on each run from the task's cache, timeout and retry policies.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetRecentChangesRetrofitHttpClient;

public class GetRecentChangesTask extends NickApiTaskImpl<String> {

    public GetRecentChangesTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected String performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetRecentChangesRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getRecentChanges(config.recentChangesUrl());
    }

}
