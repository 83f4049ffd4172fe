/*
 * Abstract parcelable locale value whose accessors map to countryCode, zipCode and languageCode in
 * JSON, with null fields left out on output under NON_ABSENT. Jackson deserializes it through the
 * generated builder, where only countryCode is bound.
 */
package com.obvitro.olmec.rest.http.location.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Locale code value object
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AutoParcel_LocaleCode.Builder.class)
public abstract class LocaleCode implements Parcelable {

    @JsonProperty("countryCode")
    public abstract String country();

    @JsonProperty("zipCode")
    public abstract String zip();

    @JsonProperty("languageCode")
    public abstract String language();

    public static Builder builder() {

        // Always returns the generated builder, which requires country before build.
        return new AutoParcel_LocaleCode.Builder();
    }

    public static abstract class Builder {

        @JsonProperty("countryCode")
        public abstract Builder country(String countryIsoName);

        public abstract LocaleCode build();
    }
}
