/*
 * Read-only settings contract for the API clients: hosts, URL keys and paths for each endpoint
 * family, MGID templates, legal and notification page URLs, and a featured-item limit. The content
 * collection and configuration clients in the http package build their Retrofit adapters on
 * getConfig().baseApiUrl(), so a change to that value moves all of their requests to another host.
 */
package com.obvitro.olmec.rest.config;

import com.obvitro.olmec.common.config.interfaces.NickConfig;

public interface DivisionNickApiConfig extends NickConfig {
    String baseApiUrl();
    String hydraBaseApiUrl();
    boolean isHydraApiUsed();
    String defaultContentCollectionOrder();
    String propertySelectionUrlKey();
    String propertySelectionUrlPath();
    String propertyItemsUrlPath();
    String baseImageUrl();
    String configUrlKey();
    String lobbyPropertyItemsUrlKey();
    String lobbyPropertyItemsUrlPath();
    String propertyCarouselSeasonsUrlKey();
    String propertyCarouselSeasonsUrlPath();
    String contentCollectionRelatedVideosPath();
    String contentCollectionUrlPath();
    String contentCollectionSearchApiKey();
    String contentCollectionSearchUrlPath();
    String videoUrlPath();
    String episodeMGIDTemplate();
    String videoMGIDTemplate();
    String eulaUrl();
    String privacyPolicyUrl();
    String closedCaptionHelpUrl();
    String recentChangesUrl();
    String arbitrationFAQUrl();
    String balaNotificationDateUrl();
    String balaNotificationMessageUrl();
    int supportedMaxFeaturedItemCount();
}
