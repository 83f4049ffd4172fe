package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.models.NickSearchQueryParams;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionTask;
import com.obvitro.olmec.rest.tasks.NickApiTask;

/**
 * Provides a synchronous version of the NICK API
 *
 * Each call returns an executable {@link NickApiTask} object that will make the actual
 * NICK REST API calls to populate API data.
 */
public interface NickApiSynchronousModule {

    /**
     * Gets the NICK API Config by attempting a network call
     *
     * @return available configurations
     */
    <T extends NickApiConfig> NickApiTask<T> updateApiConfig();

    /**
     * Gets the privacy policy from NICK API
     *
     * @return the privacy policy
     */
    NickApiTask<String> getPrivacyPolicy();

    /**
     * Gets the EULA from the NICK API
     *
     * @return the EULA
     */
    NickApiTask<String> getEULA();

    /**
     * Gets the arbitration FAQ from the NICK API
     *
     * @return the FAQ
     */
    NickApiTask<String> getArbitrationFAQ();

    /**
     * Gets the recent changes from the NICK API
     *
     * @return the recent changes
     */
    NickApiTask<String> getRecentChanges();

    /**
     * Gets Closed Captioning Help Text from NICK
     *
     * @return the Closed Captioning Help Text
     */
    NickApiTask<String> getClosedCaptioningHelp();

    /**
     * Gets the content for a specific video
     *
     * @param videoId a video ID
     *
     * @return the content for the video
     */
    NickApiTask<NickContent> getVideoById(String videoId);

    /**
     * Gets a collection of multiple {@link NickContent} objects with the given properties
     *
     * @param queryParamsBuilder NickContentCollectionQueryParams builder
     *
     * @return collection of content
     */
    NickApiGetContentCollectionTask getContentCollection(NickContentCollectionQueryParams.Builder queryParamsBuilder);

    /**
     * Gets a collection of related videos as {@link NickContent} objects with the given properties
     *
     * @param queryParamsBuilder NickContentCollectionQueryParams builder
     *
     * @return collection of content
     */
    NickApiGetContentCollectionTask getContentCollectionRelatedVideos(NickContentCollectionQueryParams.Builder queryParamsBuilder);

    /**
     * Gets the identifiers for a property
     *
     * @return property selection
     */
    NickApiTask<NickPropertySelection> getPropertySelection();

    /**
     * Gets the property items for a single identifier
     *
     * @param id property identifier
     *
     * @return property items
     */
    NickApiTask<NickPropertyItems> getPropertyItems(String id);

    /**
     * Gets the property items as a single list for the lobby
     *
     * @return property items
     */
    NickApiTask<NickPropertyItems> getLobbyPropertyItems();

    /**
     * Performs a POST request to a designated path
     *
     * @param path a URL path
     * @param requestBody request body
     * @return the response from the POST request
     */
    NickApiTask<Object> post(String path, Object requestBody);

    /**
     * Gets the content collection of searched items
     *
     * @param nickApiQuery A query relaying which content is to be searched for.
     *
     * @return pages of content matching search category and properties.
     */
    NickApiTask<NickContentCollectionResponse> getContentCollectionByTerm(NickSearchQueryParams nickApiQuery);

}
