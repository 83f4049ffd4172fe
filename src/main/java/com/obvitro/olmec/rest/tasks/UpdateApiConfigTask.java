/*
 * Refreshes the API configuration: fetches a remote key-value map for the config's API key and
 * config URL key, hands it to config.parseConfigKeys, and returns that same config object cast to
 * T rather than a new instance.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetConfigurationRetrofitHttpClient;

import java.util.Map;

public class UpdateApiConfigTask<T extends NickApiConfig> extends NickApiTaskImpl<T> {

    public UpdateApiConfigTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected T performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        Map<String, Object> remoteConfig = new GetConfigurationRetrofitHttpClient(sharedAttributes, cachePolicy,
                timeoutPolicy, retryPolicy).getConfiguration(config.apiKey(), config.configUrlKey());
        config.parseConfigKeys(remoteConfig);
        return (T) config;
    }
}
