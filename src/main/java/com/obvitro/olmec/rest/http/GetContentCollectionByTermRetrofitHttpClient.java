/*
 * Searches content collections by term against the main API host from getConfig().baseApiUrl().
 * Each call builds a new adapter with the term-search converter and passes all six arguments,
 * unchanged and in declared order, to a Retrofit proxy of the same interface. The proxy is built
 * from the interface type, so the interface method's annotations shape the request. Argument and
 * Retrofit failures come back as NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetContentCollectionByTermHttpClient;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetContentCollectionByTermRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetContentCollectionByTermHttpClient {

    public GetContentCollectionByTermRetrofitHttpClient(SharedAttributes sharedAttributes, NickApiCachePolicy NickApiCachePolicy, NickApiTimeoutPolicy nickApiTimeoutPolicy, NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public NickContentCollectionResponse getContentCollectionBySearchTerm(@Path(value = "urlPath", encode = false) String urlPath,
                                                                          @Query("apiKey") String apiKey,
                                                                          @Query("q") String term,
                                                                          @Query("types") String types,
                                                                          @Query("page") int page,
                                                                          @Query("pageSize") int pageSize) throws NickApiHttpException {
        try {
            final RestAdapter restAdapter = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getContentCollectionByTermConverter()).build();

            // Arguments must stay in the interface's order: swapping term and types still
            // compiles, yet sends each value under the other's query name.
            return restAdapter.create(GetContentCollectionByTermHttpClient.class)
                    .getContentCollectionBySearchTerm(urlPath, apiKey, term, types, page, pageSize);
        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
