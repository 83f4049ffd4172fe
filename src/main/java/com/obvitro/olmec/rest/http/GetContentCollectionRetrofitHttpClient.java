/*
 * Fetches a content collection from the main API host, passing series, sub-type, category-tag,
 * type, pattern, exclusion, start, rows and ordering values as query parameters. Each call builds
 * a new Retrofit adapter on getConfig().baseApiUrl() with the content-collection converter. It
 * then forwards all eleven arguments to a Retrofit proxy of the same interface. Failures from
 * argument checks or from Retrofit are wrapped in NickApiHttpException.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetContentCollectionHttpClient;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;
import retrofit.http.Query;

public class GetContentCollectionRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetContentCollectionHttpClient {

    public GetContentCollectionRetrofitHttpClient(SharedAttributes sharedAttributes,
                                                  NickApiCachePolicy NickApiCachePolicy,
                                                  NickApiTimeoutPolicy nickApiTimeoutPolicy,
                                                  NickApiRetryPolicy nickApiRetryPolicy) {
        super(sharedAttributes, NickApiCachePolicy, nickApiTimeoutPolicy, nickApiRetryPolicy);
    }

    @Override
    public NickContentCollectionResponse getContentCollection(@Path(value = "urlPath", encode = false) String urlPath,
                                                              @Query("apiKey") String apiKey,
                                                              @Query("series") String seriesUrlKey,
                                                              @Query(value = "subTypes", encodeValue = false) String subTypes,
                                                              @Query(value = "categoryTags", encodeValue =  false) String categoryUrlKey,
                                                              @Query( value = "types", encodeValue = false) String types,
                                                              @Query( value = "pattern", encodeValue =  false) String pattern,
                                                              @Query( value = "excludeIds", encodeValue =  false) String excludeIds,
                                                              @Query("start") int start,
                                                              @Query("rows") int rows,
                                                              @Query("orderBy") String orderBy) throws NickApiHttpException {
        try {
            final RestAdapter restAdapter = createRestAdapterBuilder(getConfig().baseApiUrl())
                    .setConverter(converterFactory.getContentCollectionConverter()).build();

            // The eleven arguments must follow the interface's order; several are adjacent
            // Strings, so a swap compiles without complaint and sends values under the wrong query
            // names.
            return restAdapter.create(GetContentCollectionHttpClient.class)
                    .getContentCollection(urlPath, apiKey, seriesUrlKey, subTypes, categoryUrlKey,
                            types, pattern, excludeIds, start, rows, orderBy);

        } catch (IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }
}
