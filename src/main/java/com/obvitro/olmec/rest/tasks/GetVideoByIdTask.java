/*
 * Fetches a single video's content by the ID given at construction. It uses the config's video
 * path and API key.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetVideoRetrofitHttpClient;
import com.obvitro.olmec.rest.models.NickContent;

public class GetVideoByIdTask extends NickApiTaskImpl<NickContent> {

    /**
     * Sent as the last request argument, after the path and API key.
     */
    private final String videoId;

    public GetVideoByIdTask(SharedAttributes sharedAttributes,
                            String videoId) {
        super(sharedAttributes);
        this.videoId = videoId;
    }

    @Override
    protected NickContent performTaskInternal() throws IllegalArgumentException, NickApiHttpException {
        return new GetVideoRetrofitHttpClient(sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getVideoById(
                    config.videoUrlPath(),
                    config.apiKey(),
                    videoId);
    }

}
