/*
 * Groups six HTTP policies into one value: a cache, timeout and retry policy for configuration
 * requests, and a second set of the same three used as defaults. Callers get a builder from
 * builder(), set the policies they need and call build(). The concrete classes behind this type
 * come from the AutoParcel annotation.
 */
package com.obvitro.olmec.rest.http;

import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

/**
 * Cache, timeout and retry policies for configuration requests and, as defaults, for every other
 * request. A null policy leaves the client's own default in place.
 */
@AutoParcel
public abstract class NickApiHttpPolicies {

    @Nullable
    public abstract NickApiCachePolicy configCachePolicy();

    @Nullable
    public abstract NickApiTimeoutPolicy configTimeoutPolicy();

    @Nullable
    public abstract NickApiRetryPolicy configRetryPolicy();

    @Nullable
    public abstract NickApiCachePolicy defaultCachePolicy();

    @Nullable
    public abstract NickApiTimeoutPolicy defaultTimeoutPolicy();

    @Nullable
    public abstract NickApiRetryPolicy defaultRetryPolicy();

    /**
     * Builder that AutoParcel implements; each setter returns a Builder, so the calls can be
     * chained before build().
     */
    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder configCachePolicy(NickApiCachePolicy configCachePolicy);

        public abstract Builder configTimeoutPolicy(NickApiTimeoutPolicy configTimeoutPolicy);

        public abstract Builder configRetryPolicy(NickApiRetryPolicy configRetryPolicy);

        public abstract Builder defaultCachePolicy(NickApiCachePolicy defaultCachePolicy);

        public abstract Builder defaultTimeoutPolicy(NickApiTimeoutPolicy defaultTimeoutPolicy);

        public abstract Builder defaultRetryPolicy(NickApiRetryPolicy defaultRetryPolicy);

        public abstract NickApiHttpPolicies build();
    }

    /**
     * Each call makes a new builder from the AutoParcel_NickApiHttpPolicies class that the
     * annotation pairs with this type, so separate builders never share state.
     */
    public static Builder builder() {
        return new AutoParcel_NickApiHttpPolicies.Builder();
    }

}
