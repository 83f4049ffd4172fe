/*
 * Loads the items of the lobby property. Unlike GetPropertyItemsTask, it takes the property key
 * from the config rather than from the caller.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetLobbyPropertyItemsRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickPropertyItems;

public class GetLobbyPropertyItemsTask extends NickApiTaskImpl<NickPropertyItems> {

    public GetLobbyPropertyItemsTask(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    protected NickPropertyItems performTaskInternal()
            throws IllegalArgumentException, NickApiHttpException {
        // The arguments go in this order: URL path, API key, then lobby key. This differs from the
        // order GetPropertyItemsTask passes.
        return new GetLobbyPropertyItemsRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getLobbyPropertyItems(
                    config.lobbyPropertyItemsUrlPath(),
                    config.apiKey(),
                    config.lobbyPropertyItemsUrlKey());
    }

}
