/*
 * Immutable, parcelable visual theme for a property. It holds three optional hex colour strings
 * and four lists of image specs for the header on any device, on phone, on tablet, and for
 * background tiles. The image lists are marked non-null.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class NickPropertyTheme implements Parcelable {

    @Nullable
    public abstract String themeBackgroundColorHex();

    @Nullable
    public abstract String themeFilterDefaultColorHex();

    @Nullable
    public abstract String themeFilterOnColorHex();

    /**
     * Unlike the seasons in NickProperty, none of the four lists gets a default from builder().
     * Each must be set, possibly to an empty list, before build().
     */
    @NonNull
    public abstract List<NickImageSpec> propertyHeader();

    @NonNull
    public abstract List<NickImageSpec> propertyHeaderMobile();

    @NonNull
    public abstract List<NickImageSpec> propertyHeaderTablet();

    @NonNull
    public abstract List<NickImageSpec> themeBackgroundTiles();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder themeBackgroundColorHex(String themeBackgroundColorHex);

        public abstract Builder themeFilterDefaultColorHex(String themeFilterDefaultColorHex);

        public abstract Builder themeFilterOnColorHex(String themeFilterOnColorHex);

        public abstract Builder propertyHeader(List<NickImageSpec> propertyHeader);

        public abstract Builder propertyHeaderMobile(List<NickImageSpec> propertyHeaderMobile);

        public abstract Builder propertyHeaderTablet(List<NickImageSpec> propertyHeaderTablet);

        public abstract Builder themeBackgroundTiles(List<NickImageSpec> themeBackgroundTiles);

        public abstract NickPropertyTheme build();

    }

    @Override
    public String toString() {
        // The printed label is "NickTheme", and fields appear in a different order from their
        // declarations.
        return "NickTheme{\n\tthemeBackgroundColorHex=" + themeBackgroundColorHex() +
                "\n\tpropertyHeader=" + propertyHeader() +
                "\n\tthemeBackgroundTiles=" + themeBackgroundTiles() +
                "\n\tpropertyHeaderMobile=" + propertyHeaderMobile() +
                "\n\tpropertyHeaderTablet=" + propertyHeaderTablet() +
                "\n\tthemeFilterDefaultColorHex=" + themeFilterDefaultColorHex() +
                "\n\tthemeFilterOnColorHex=" + themeFilterOnColorHex() +
                "\n}";
    }

    /**
     * Returns a bare generated builder with no preset values, so callers supply every non-nullable
     * list themselves.
     */
    public static Builder builder() {
        return new AutoParcel_NickPropertyTheme.Builder();
    }

}
