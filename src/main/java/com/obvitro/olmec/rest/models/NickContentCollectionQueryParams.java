package com.obvitro.olmec.rest.models;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Query of a content collection request. types, start and rows are required; the rest may stay
 * null and are then left out of the request.
 */
@AutoParcel
public abstract class NickContentCollectionQueryParams {

    /**
     * Subtypes sent when no season is asked for: none, so content of every subtype is returned.
     */
    public static final List<String> DEFAULT_SUBTYPES = Collections.emptyList();

    public abstract List<String> types();

    @Nullable
    public abstract List<String> pattern();

    @Nullable
    public abstract List<String> subTypes();

    @Nullable
    public abstract List<String> excludeIds();

    @Nullable
    public abstract String seriesUrlKey();

    @Nullable
    public abstract String categoryUrlKey();

    public abstract int start();

    public abstract int rows();

    @Nullable
    public abstract String orderBy();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder types(List<String> types);

        public abstract Builder pattern(List<String> pattern);

        public abstract Builder subTypes(List<String> subTypes);

        public abstract Builder excludeIds(List<String> excludeIds);

        public abstract Builder seriesUrlKey(String seriesUrlKey);

        public abstract Builder categoryUrlKey(String categoryUrlKey);

        public abstract Builder start(int start);

        public abstract Builder rows(int rows);

        public abstract Builder orderBy(String orderBy);

        public abstract NickContentCollectionQueryParams build();
    }

    public static Builder builder() {
        return new AutoParcel_NickContentCollectionQueryParams.Builder();
    }

}
