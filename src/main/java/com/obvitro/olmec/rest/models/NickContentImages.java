package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import auto.parcel.AutoParcel;

/**
 * Images of a content item: the normal thumbnails, the featured ones and the thumbnails made for
 * a given property, keyed by the property's url key.
 */
@AutoParcel
public abstract class NickContentImages implements Parcelable {

    public abstract List<NickImageSpec> normal();

    public abstract List<NickImageSpec> featured();

    public abstract Map<String, List<NickImageSpec>> propertyBased();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder normal(List<NickImageSpec> normal);

        public abstract Builder featured(List<NickImageSpec> featured);

        public abstract Builder propertyBased(Map<String, List<NickImageSpec>> propertyBased);

        public abstract NickContentImages build();
    }

    public static Builder builder() {
        return new AutoParcel_NickContentImages.Builder();
    }

}
