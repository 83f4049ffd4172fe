/*
 * Fetches CTA texts from a full URL and decodes them into NickCtaTexts with an object converter
 * for that class. getFullUrlEndpoint splits the URL into an endpoint, on which a fresh adapter is
 * built, and a relative remainder, which is sent through a Retrofit proxy of the same interface.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.interfaces.GetCtaTextsHttpClient;
import com.obvitro.olmec.rest.models.NickCtaTexts;

import java.net.MalformedURLException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Path;

public class GetCtaTextsRetrofitHttpClient extends NickApiRetrofitHttpClient implements GetCtaTextsHttpClient {

    @Override
    public NickCtaTexts getCtaTexts(@Path(value = "fullUrl", encode = false)
                                    String ctaTextsUrl) throws NickApiHttpException {
        try {
            String ctaTextsURLEndpoint = getFullUrlEndpoint(ctaTextsUrl);
            final RestAdapter restAdapter = createRestAdapterBuilder(ctaTextsURLEndpoint)
                    .setConverter(converterFactory.getObjectConverter(NickCtaTexts.class)).build();
            return restAdapter.create(GetCtaTextsHttpClient.class)
                    .getCtaTexts(ctaTextsUrl.replace(ctaTextsURLEndpoint, ""));
        } catch (MalformedURLException | IllegalArgumentException | RetrofitError e) {
            throw new NickApiHttpException(e);
        }
    }

    /**
     * The only constructor is protected and takes no arguments, so instances come from subclasses
     * or this package, and super receives null for all four of its arguments.
     */
    protected GetCtaTextsRetrofitHttpClient() {
        super(null, null, null, null);
    }
}
