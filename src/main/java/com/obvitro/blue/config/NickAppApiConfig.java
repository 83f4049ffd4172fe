package com.obvitro.blue.config;

import com.obvitro.olmec.rest.config.NickApiConfig;

/**
 * The API configuration of the app: the settings the API client needs, plus the per-request cache
 * ages and connect timeouts (seconds) and the limits the app's screens read. Values come from the
 * remote configuration once it is loaded.
 */
public interface NickAppApiConfig extends NickApiConfig {

    int contentCacheMaxAgeSeconds();

    int contentConnectTimeoutSeconds();

    int legalCacheMaxAgeSeconds();

    int legalConnectTimeoutSeconds();

    int propertySelectionCacheMaxAgeSeconds();

    int propertySelectionConnectTimeoutSeconds();

    int propertyItemsCacheMaxAgeSeconds();

    int propertyItemsConnectTimeoutSeconds();

    int videoRelatedTrayMaxContentCollectionItemCount();

    String supportBody();
}
