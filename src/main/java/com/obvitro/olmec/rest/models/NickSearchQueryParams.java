package com.obvitro.olmec.rest.models;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Query of a search request: the term, the content types searched and the page wanted (pages
 * count from 1).
 */
@AutoParcel
public abstract class NickSearchQueryParams {

    public abstract String term();

    public abstract List<String> types();

    public abstract int page();

    public abstract int pageSize();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder term(String term);

        public abstract Builder types(List<String> types);

        public abstract Builder page(int page);

        public abstract Builder pageSize(int pageSize);

        public abstract NickSearchQueryParams build();
    }

    public static Builder builder() {
        return new AutoParcel_NickSearchQueryParams.Builder();
    }

}
