/*
 * Downloads the in-app FAQ text from an absolute URL. Only the protocol becomes the Retrofit
 * endpoint, and the rest of the URL is sent as the path, decoded by the legal converter.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetInAppFAQHttpClient;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetInAppFAQRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetInAppFAQHttpClient {

    @Override
    public String getInAppFAQ(@Path(encode = false, value = "fullUrl") String inAppFAQURL) throws NickApiHttpException {
        try {
            String inAppFAQEndpoint = getFullUrlEndpoint(inAppFAQURL);
            RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(inAppFAQEndpoint)
                    .setConverter(converterFactory.getLegalConverter());

            RestAdapter adapter = restAdapterBuilder.build();
            return adapter.create(GetInAppFAQHttpClient.class).getInAppFAQ(inAppFAQURL.replace(inAppFAQEndpoint, ""));
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    protected GetInAppFAQRetrofitHttpClient() {
        super(null, null, null, null);
    }
}
