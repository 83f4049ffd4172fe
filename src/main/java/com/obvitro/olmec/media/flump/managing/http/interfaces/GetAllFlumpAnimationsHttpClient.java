package com.obvitro.olmec.media.flump.managing.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The list of animations available remotely, read from the list base URL plus the list path.
 */
public interface GetAllFlumpAnimationsHttpClient {

    @GET("/{path}")
    Response getFlumpAnimationList(@Path(value = "path", encode = false) String resourceUrl)
            throws NickHttpException;

    class Response {

        private final List<FlumpAnimationInfo> results;

        public Response(List<FlumpAnimationInfo> results) {
            this.results = results;
        }

        public List<FlumpAnimationInfo> getResults() {
            return results;
        }
    }
}
