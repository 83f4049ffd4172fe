package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * One image asset: its path below the base image url, its aspect ratio and its size in pixels.
 */
@AutoParcel
public abstract class NickImageSpec implements Parcelable {

    public abstract String path();

    public abstract NickImageAspectRatio aspectRatio();

    public abstract int width();

    public abstract int height();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder path(String path);

        public abstract Builder aspectRatio(NickImageAspectRatio aspectRatio);

        public abstract Builder width(int width);

        public abstract Builder height(int height);

        public abstract NickImageSpec build();
    }

    public static Builder builder() {
        return new AutoParcel_NickImageSpec.Builder();
    }

}
