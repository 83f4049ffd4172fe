/*
 * Loads the items of one property chosen by the caller's URL key. It combines the config's item
 * path and API key with that key in a fresh Retrofit request.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetPropertyItemsRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

public class GetPropertyItemsTask extends NickApiTaskImpl<NickPropertyItems> {

    /**
     * Identifies which property's items to request on every run.
     */
    private final String propertyUrlKey;

    public GetPropertyItemsTask(SharedAttributes sharedAttributes, String propertyUrlKey) {
        super(sharedAttributes);
        this.propertyUrlKey = propertyUrlKey;
    }

    @Override
    protected NickPropertyItems performTaskInternal()
            throws IllegalArgumentException, NickApiHttpException {
        // The arguments go in this order: path, property key, then API key. This differs from the
        // order in the lobby task.
        return new GetPropertyItemsRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getPropertyItems(
                    config.propertyItemsUrlPath(),
                    propertyUrlKey,
                    config.apiKey());
    }

}
