/*
 * Immutable, parcelable pair of icon lists for a property, one list per state. Each entry is an
 * image spec with a path, an aspect ratio and a pixel size.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Icons of a property in its normal and selected state.
 */
@AutoParcel
public abstract class NickPropertyIcons implements Parcelable {

    public abstract List<NickImageSpec> normal();

    public abstract List<NickImageSpec> selected();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder normal(List<NickImageSpec> normal);

        public abstract Builder selected(List<NickImageSpec> selected);

        public abstract NickPropertyIcons build();
    }

    /**
     * Hands out the generated builder; both lists must be set before build().
     */
    public static Builder builder() {
        return new AutoParcel_NickPropertyIcons.Builder();
    }

}
