/*
 * Immutable, parcelable record of a response's paging numbers and status string, generated by
 * AutoParcel. Because builder() presets every property, callers set only what a response supplies,
 * and build() never fails for a missing one.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * Paging and status of a content collection response.
 */
@AutoParcel
public abstract class NickResponseMetaData implements Parcelable {

    public abstract int start();

    public abstract int rows();

    public abstract int totalCount();

    public abstract boolean moreItems();

    public abstract String status();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder start(int start);

        public abstract Builder rows(int rows);

        public abstract Builder totalCount(int totalCount);

        public abstract Builder moreItems(boolean moreItems);

        public abstract Builder status(String status);

        public abstract NickResponseMetaData build();
    }

    /**
     * Preset to an empty page (0, 0, 0, false, ""), so a response without metadata still builds.
     */
    public static Builder builder() {
        // Each setter returns the builder, so the presets chain. A later call to the same setter
        // replaces the preset: for example, totalCount(42) after this yields 42.
        return new AutoParcel_NickResponseMetaData.Builder()
                .start(0)
                .rows(0)
                .totalCount(0)
                .moreItems(false)
                .status("");
    }

}
