/*
 * Immutable, parcelable page of results for a content collection query, generated by AutoParcel.
 * responseMetaData holds the paging numbers and status, contentCollection holds the items in
 * order, and contentTypes holds the kinds of content present. All three must be set on the Builder
 * before build().
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.Collection;
import java.util.List;

import auto.parcel.AutoParcel;

/**
 * One page of a content collection: its metadata, its content and the content types in it.
 */
@AutoParcel
public abstract class NickContentCollectionResponse implements Parcelable {

    public abstract NickResponseMetaData responseMetaData();

    public abstract List<NickContent> contentCollection();

    public abstract Collection<NickContentType> contentTypes();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder responseMetaData(NickResponseMetaData responseMetaData);

        public abstract Builder contentCollection(List<NickContent> contentCollection);

        public abstract Builder contentTypes(Collection<NickContentType> contentTypes);

        public abstract NickContentCollectionResponse build();
    }

    /**
     * Returns a fresh generated builder with nothing preset, unlike NickResponseMetaData's
     * builder.
     */
    public static Builder builder() {
        return new AutoParcel_NickContentCollectionResponse.Builder();
    }

}
