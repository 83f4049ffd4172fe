package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import auto.parcel.AutoParcel;

/**
 * Represents season of a property.<br/><br/>
 *
 * Property can have multiple seasons.
 *
 */
@AutoParcel
@JsonDeserialize(builder = AutoParcel_NickPropertySeason.Builder.class)
public abstract class NickPropertySeason implements Parcelable {

    /**
     * Keep the JSON names the same on the accessor and the builder setter, because Jackson fills
     * the builder.
     */
    @JsonProperty("urlKey")
    public abstract String urlKey();

    /**
     * This is a primitive int, so it can never be null.
     */
    @JsonProperty("seasonNumber")
    public abstract int seasonNumber();

    /**
     * Uses {@link JsonIgnoreProperties#ignoreUnknown()} for any property that is not exposed in this model 
     * to allow {@link NickPropertySeason} to still be instantiated.
     */
    @AutoParcel.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static abstract class Builder {

        @JsonProperty("urlKey")
        public abstract Builder urlKey(String urlKey);

        @JsonProperty("seasonNumber")
        public abstract Builder seasonNumber(int seasonNumber);

        public abstract NickPropertySeason build();

    }

    @Override
    public String toString() {
        return "NickPropertySeason{\n\turlKey=" + urlKey() +
                "\n\tseasonNumber=" + seasonNumber() +
                "\n\t}";
    }

    /**
     * No defaults are set, so urlKey and seasonNumber must both be given before build().
     */
    public static Builder builder() {
        return new AutoParcel_NickPropertySeason.Builder();
    }

}
