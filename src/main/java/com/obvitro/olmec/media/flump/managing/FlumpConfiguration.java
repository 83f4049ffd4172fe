/*
 * Immutable, Parcelable settings for Flump downloads, built through the nested Builder. AutoParcel
 * generates the concrete AutoParcel_FlumpConfiguration class, which stores the values and
 * implements the parceling.
 */
package com.obvitro.olmec.media.flump.managing;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * Where the Flump animation list and each animation's files are downloaded from, and whether
 * downloads are limited to Wi-Fi or Ethernet.
 */
@AutoParcel
public abstract class FlumpConfiguration implements Parcelable {

    public abstract String flumpListBaseUrl();

    public abstract String flumpListPath();

    public abstract String flumpListUrlKey();

    public abstract String apiKey();

    public abstract String flumpListPropertyPath();

    public abstract String flumpResourceBaseUrl();

    public abstract String flumpAssetImagePath();

    public abstract boolean downloadFlumpDataOnlyOnWifi();

    /**
     * Values go in through the Builder's setters and are fixed once build() returns the generated
     * instance.
     */
    public static Builder builder() {
        return new AutoParcel_FlumpConfiguration.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder flumpListBaseUrl(String flumpListBaseUrl);

        public abstract Builder flumpListPath(String flumpListPath);

        public abstract Builder flumpListUrlKey(String flumpListUrlKey);

        public abstract Builder apiKey(String apiKey);

        public abstract Builder flumpListPropertyPath(String flumpListPropertyPath);

        public abstract Builder flumpResourceBaseUrl(String flumpResourceBaseUrl);

        public abstract Builder flumpAssetImagePath(String flumpAssetImagePath);

        public abstract Builder downloadFlumpDataOnlyOnWifi(boolean downloadFlumpDataOnlyOnWifi);

        /**
         * Returns the generated value object, which can then be passed between Android components
         * as a Parcelable.
         */
        public abstract FlumpConfiguration build();
    }
}
