/*
 * Supplies a new Retrofit piece on each call: either a RestAdapter builder or an OkClient wrapping
 * the OkHttpClient it is given.
 */
package com.obvitro.olmec.rest.http;

import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Provides a couple of Retrofit components.
 */
class RetrofitComponentsProvider {

    RestAdapter.Builder newRestAdapterBuilder() {
        return new RestAdapter.Builder();
    }

    OkClient newOkClient(OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }
}
