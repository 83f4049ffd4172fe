/*
 * Immutable, parcelable description of a property: its URL key, title, icons, theme, type and list
 * of seasons. Instances come from the builder that builder() prepares. toString lays each field on
 * its own line for logging.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class NickProperty implements Parcelable {

    public abstract String urlKey();

    public abstract String title();

    public abstract NickPropertyIcons icons();

    public abstract NickPropertyTheme theme();

    public abstract NickPropertyType type();

    public abstract List<NickPropertySeason> seasons();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder urlKey(String urlKey);

        public abstract Builder title(String title);

        public abstract Builder icons(NickPropertyIcons icons);

        public abstract Builder theme(NickPropertyTheme propertyTheme);

        public abstract Builder type(NickPropertyType type);

        public abstract Builder seasons(List<NickPropertySeason> seasons);

        public abstract NickProperty build();

    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so a theme or season list expands
        // inline.
        return "NickProperty{\n\turlKey=" + urlKey() +
                "\n\ttitle=" + title() +
                "\n\ticons=" + icons() +
                "\n\ttheme=" + theme() +
                "\n\ttype=" + type() +
                "\nseasons=" + seasons() +
                "\n}";
    }

    public static Builder builder() {
        // Seasons start as an empty list, so a property built without calling seasons() still
        // returns a non-null list. A later seasons() call replaces the default.
        return new AutoParcel_NickProperty.Builder().seasons(Collections.<NickPropertySeason>emptyList());
    }

}
