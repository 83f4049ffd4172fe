/*
 * Immutable holder for six optional call-to-action labels: a bar button, a menu button, a menu
 * title, a sign-in prompt and two labels addressed to an adult. Jackson fills it through the
 * generated AutoParcel builder named in the annotation.
 */
package com.obvitro.olmec.rest.models;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import auto.parcel.AutoParcel;

@AutoParcel
@JsonDeserialize(builder = AutoParcel_NickCtaTexts.Builder.class)
public abstract class NickCtaTexts {

    @Nullable
    public abstract String barButtonText();

    @Nullable
    public abstract String barGrabAdultText();

    @Nullable
    public abstract String menuButtonText();

    @Nullable
    public abstract String menuGrabAdultText();

    @Nullable
    public abstract String menuSignInText();

    @Nullable
    public abstract String menuTitleText();

    @AutoParcel.Builder
    public abstract static class Builder {

    }

    /**
     * Hands out the generated builder, which Jackson also instantiates during deserialization.
     */
    public static Builder builder() {
        return new AutoParcel_NickCtaTexts.Builder();
    }

}
