/*
 * Loads the property selection. One config flag chooses between the carousel-seasons endpoint and
 * the plain selection endpoint.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetPropertySelectionRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickPropertySelection;

public class GetPropertySelectionTask extends NickApiTaskImpl<NickPropertySelection> {

    public GetPropertySelectionTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected NickPropertySelection performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        // Both choices test the same flag, so the path and key always come from the same endpoint
        // pair. Mixing them would point one endpoint's key at the other's path.
        String propertySelectionUrlPath = config.isHydraApiUsed()
                ? config.propertyCarouselSeasonsUrlPath() : config.propertySelectionUrlPath();
        String propertySelectionUrlKey = config.isHydraApiUsed()
                ? config.propertyCarouselSeasonsUrlKey() : config.propertySelectionUrlKey();

        return new GetPropertySelectionRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getPropertySelection(
                        propertySelectionUrlPath,
                        propertySelectionUrlKey,
                        config.apiKey());
    }

}
