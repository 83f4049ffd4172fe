/*
 * Builds each synchronous API request as a NickApiTask that wraps the shared attributes and the
 * call's arguments. Before returning the task, it attaches HTTP cache, timeout and retry policies
 * taken from the injected NickApiHttpPolicies. Every request except the config update goes through
 * onNewTaskCreated, which applies the default policies, while updateApiConfig applies the
 * config-specific ones. The module keeps only two final references and creates a fresh task on
 * every call, so each returned task is configured and run on its own.
 */
package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.NickApiHttpPolicies;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.models.NickSearchQueryParams;
import com.obvitro.olmec.rest.tasks.GetArbitrationFAQTask;
import com.obvitro.olmec.rest.tasks.GetClosedCaptioningHelpTask;
import com.obvitro.olmec.rest.tasks.GetContentCollectionByTermTask;
import com.obvitro.olmec.rest.tasks.GetEULATask;
import com.obvitro.olmec.rest.tasks.GetLobbyPropertyItemsTask;
import com.obvitro.olmec.rest.tasks.GetPrivacyPolicyTask;
import com.obvitro.olmec.rest.tasks.GetPropertyItemsTask;
import com.obvitro.olmec.rest.tasks.GetPropertySelectionTask;
import com.obvitro.olmec.rest.tasks.GetRecentChangesTask;
import com.obvitro.olmec.rest.tasks.GetVideoByIdTask;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionRelatedVideosTask;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionTask;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionTaskImpl;
import com.obvitro.olmec.rest.tasks.NickApiTask;
import com.obvitro.olmec.rest.tasks.PostTask;
import com.obvitro.olmec.rest.tasks.UpdateApiConfigTask;

class NickApiSynchronousModuleImpl implements NickApiSynchronousModule {
    private final SharedAttributes sharedAttributes;
    /**
     * The only source of the cache, timeout and retry policies set on every task this module
     * returns.
     */
    private final NickApiHttpPolicies httpPolicies;

    NickApiSynchronousModuleImpl(SharedAttributes sharedAttributes, NickApiHttpPolicies httpPolicies) {
        this.sharedAttributes = sharedAttributes;
        this.httpPolicies = httpPolicies;
    }

    @Override
    public <T extends NickApiConfig> NickApiTask<T> updateApiConfig() {
        // This bypasses onNewTaskCreated so that config fetches get the config* policies instead
        // of the defaults. The caller's type argument T picks the config subtype the task yields.
        return new UpdateApiConfigTask<T>(sharedAttributes)
            .setCachePolicy(httpPolicies.configCachePolicy())
            .setTimeoutPolicy(httpPolicies.configTimeoutPolicy())
            .setRetryPolicy(httpPolicies.configRetryPolicy());
    }

    @Override
    public NickApiTask<String> getPrivacyPolicy() {
        return onNewTaskCreated(new GetPrivacyPolicyTask(sharedAttributes));
    }

    @Override
    public NickApiTask<String> getEULA() {
        return onNewTaskCreated(new GetEULATask(sharedAttributes));
    }

    @Override
    public NickApiTask<String> getArbitrationFAQ() {
        return onNewTaskCreated(new GetArbitrationFAQTask(sharedAttributes));
    }

    @Override
    public NickApiTask<String> getRecentChanges() {
        return onNewTaskCreated(new GetRecentChangesTask(sharedAttributes));
    }

    @Override
    public NickApiTask<String> getClosedCaptioningHelp() {
        return onNewTaskCreated(new GetClosedCaptioningHelpTask(sharedAttributes));
    }

    @Override
    public NickApiTask<NickContent> getVideoById(String videoId) {
        return onNewTaskCreated(new GetVideoByIdTask(sharedAttributes, videoId));
    }

    @Override
    public NickApiGetContentCollectionTask getContentCollection(
            NickContentCollectionQueryParams.Builder queryParams) {
        NickApiGetContentCollectionTask task =
                new NickApiGetContentCollectionTaskImpl(sharedAttributes, queryParams);
        // The result of onNewTaskCreated is ignored because its return type NickApiTask<T> would
        // lose the narrower NickApiGetContentCollectionTask interface. The local variable is
        // returned instead, which carries the policies as long as the set* calls configure the
        // task they are called on.
        onNewTaskCreated(task);
        return task;
    }

    @Override
    public NickApiGetContentCollectionTask getContentCollectionRelatedVideos(
            NickContentCollectionQueryParams.Builder queryParams) {
        // This uses the same pattern as getContentCollection, with a different task class behind
        // the same interface.
        NickApiGetContentCollectionTask task =
                new NickApiGetContentCollectionRelatedVideosTask(sharedAttributes, queryParams);
        onNewTaskCreated(task);
        return task;
    }

    @Override
    public NickApiTask<NickContentCollectionResponse> getContentCollectionByTerm(
        NickSearchQueryParams queryParams) {
        // Search takes a finished NickSearchQueryParams rather than a builder, so the task is
        // typed by its response, NickContentCollectionResponse.
        return onNewTaskCreated(new GetContentCollectionByTermTask(sharedAttributes, queryParams));
    }

    @Override
    public NickApiTask<NickPropertySelection> getPropertySelection() {
        return onNewTaskCreated(new GetPropertySelectionTask(sharedAttributes));
    }

    @Override
    public NickApiTask<NickPropertyItems> getPropertyItems(String propertyUrlKey) {
        return onNewTaskCreated(new GetPropertyItemsTask(sharedAttributes, propertyUrlKey));
    }

    @Override
    public NickApiTask<NickPropertyItems> getLobbyPropertyItems() {
        return onNewTaskCreated(new GetLobbyPropertyItemsTask(sharedAttributes));
    }

    @Override
    public NickApiTask<Object> post(String url, Object body) {
        // Both the body and the result are untyped Object, so callers must know what the given url
        // accepts and returns.
        return onNewTaskCreated(new PostTask(sharedAttributes, url, body));
    }

    /**
     * The set* calls are chained and the value of the last call is returned. The type parameter T
     * carries each task's result type through unchanged.
     */
    private <T> NickApiTask<T> onNewTaskCreated(NickApiTask<T> task) {
        return task.setCachePolicy(httpPolicies.defaultCachePolicy())
                .setTimeoutPolicy(httpPolicies.defaultTimeoutPolicy())
                .setRetryPolicy(httpPolicies.defaultRetryPolicy());
    }

}
