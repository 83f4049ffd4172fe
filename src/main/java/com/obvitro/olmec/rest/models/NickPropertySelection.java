/*
 * Immutable, parcelable wrapper around the list of properties a user can choose from. It is
 * created through builder(), which returns the AutoParcel-generated Builder, and the list must be
 * set before build().
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * The properties (series and categories) offered for selection.
 */
@AutoParcel
public abstract class NickPropertySelection implements Parcelable {

    public abstract List<NickProperty> properties();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder properties(List<NickProperty> properties);

        public abstract NickPropertySelection build();
    }

    public static Builder builder() {
        return new AutoParcel_NickPropertySelection.Builder();
    }

}
