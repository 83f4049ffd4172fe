/*
 * Declares a Retrofit GET that returns the NickPropertyItems of one property, named in the path.
 */
package com.obvitro.olmec.rest.http.interfaces;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetPropertyItemsHttpClient {

    /**
     * Both path parts go in unencoded and are joined by a slash. For example, urlPath "a/b" and
     * key "c" request "/a/b/c".
     */
    @GET("/{urlPath}/{urlKey}")
    NickPropertyItems getPropertyItems(@Path(encode = false, value = "urlPath") String urlPath,
                                       @Path(encode = false, value = "urlKey") String propertyUrlKey,
                                       @Query("apiKey") String apiKey) throws NickApiHttpException;
}
