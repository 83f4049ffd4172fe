/*
 * Fetches the privacy policy text as a string. It uses the config's privacy policy URL and a
 * Retrofit client built on each run from the task's cache, timeout and retry policies.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetPrivacyPolicyRetrofitHttpClient;

public class GetPrivacyPolicyTask extends NickApiTaskImpl<String> {

    public GetPrivacyPolicyTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected String performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetPrivacyPolicyRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getPrivacyPolicy(config.privacyPolicyUrl());
    }

}
