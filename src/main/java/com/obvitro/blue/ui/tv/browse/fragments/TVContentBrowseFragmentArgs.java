/*
 * Immutable parcelable settings for the content browse fragment, with the implementation generated
 * by AutoParcel. Show flags decide which rows, logos and backgrounds appear, and the other values
 * carry the url key, the theme, the preloaded item lists and the model type. Instances are made
 * through builder(), which sets every flag to false and the static background to 0. build()
 * rejects a model type that is not positive.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;

import java.util.ArrayList;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class TVContentBrowseFragmentArgs implements Parcelable {
    public abstract boolean showBrandLogo();
    public abstract boolean showProviderLogo();
    public abstract boolean showPropertyImage();
    public abstract boolean showPropertyThemeBackground();
    /**
     * Resource id for the static background; it is sent to the host only when
     * showStaticThemeBackground is set.
     */
    public abstract int staticThemeBackground();
    public abstract boolean showStaticThemeBackground();

    public abstract boolean showFeaturedItems();
    public abstract boolean showPropertySelection();
    public abstract boolean showNewItems();
    public abstract boolean showVideos();
    public abstract boolean showEpisodes();
    public abstract boolean showPrefs();

    public abstract String urlKey();
    /**
     * These lists may be null; urlKey and propertyTheme are not marked that way.
     */
    @Nullable public abstract ArrayList<NickContent> featuredItems();
    @Nullable public abstract ArrayList<NickProperty> propertySelection();
    public abstract NickPropertyTheme propertyTheme();
    @Nullable public abstract ArrayList<NickContent> episodes();
    @Nullable public abstract ArrayList<NickContent> videos();
    @Nullable public abstract ArrayList<NickContent> newItems();

    public abstract int modelType();
    public abstract Builder toBuilder();

    /**
     * Counts the shown featured, new items, episodes and videos rows, giving 0 to 4; the property
     * selection and prefs rows are not included. Example: with only featured and videos shown, the
     * result is 2.
     */
    public int numContentRowsShown() {
        int num = 0;
        num += showFeaturedItems() ? 1 : 0;
        num += showNewItems() ? 1 : 0;
        num += showEpisodes() ? 1 : 0;
        num += showVideos() ? 1 : 0;
        return num;
    }

    /**
     * urlKey, propertyTheme, modelType and the item lists get no value here and are left for the
     * caller to set.
     */
    public static Builder builder() {
        return new AutoParcel_TVContentBrowseFragmentArgs.Builder()
                .showBrandLogo(false)
                .showProviderLogo(false)
                .showPropertyImage(false)
                .showPropertyThemeBackground(false)
                .staticThemeBackground(0)
                .showStaticThemeBackground(false)

                .showFeaturedItems(false)
                .showPropertySelection(false)
                .showEpisodes(false)
                .showVideos(false)
                .showNewItems(false)
                .showPrefs(false);
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder showBrandLogo(boolean showBrandLogo);
        public abstract Builder showProviderLogo(boolean showProviderLogo);
        public abstract Builder showPropertyImage(boolean showPropertyImage);
        public abstract Builder showPropertyThemeBackground(boolean showPropertyThemeBackground);
        public abstract Builder staticThemeBackground(int staticThemeBackground);
        public abstract Builder showStaticThemeBackground(boolean showStaticThemeBackground);

        public abstract Builder showFeaturedItems(boolean showFeaturedItems);
        public abstract Builder showPropertySelection(boolean showPropertySelection);
        public abstract Builder showEpisodes(boolean showEpisodes);
        public abstract Builder showVideos(boolean showVideos);
        public abstract Builder showNewItems(boolean showNewItems);
        public abstract Builder showPrefs(boolean showPrefs);

        public abstract Builder urlKey(String urlKey);
        public abstract Builder modelType(int modelType);
        public abstract Builder propertyTheme(NickPropertyTheme propertyTheme);
        public abstract Builder featuredItems(ArrayList<NickContent> featuredItems);
        public abstract Builder propertySelection(ArrayList<NickProperty> propertySelection);
        public abstract Builder episodes(ArrayList<NickContent> episodes);
        public abstract Builder videos(ArrayList<NickContent> videos);
        public abstract Builder newItems(ArrayList<NickContent> newItems);

        /**
         * Example: a builder whose modelType was set to 0 or a negative value throws here instead
         * of returning args.
         */
        public TVContentBrowseFragmentArgs build() {
            TVContentBrowseFragmentArgs args = autoBuild();
            if (args.modelType() <= 0) {
                throw new IllegalStateException("Model type not set");
            }
            return args;
        }

        /**
         * The generated build step; build wraps it to add the model type check.
         */
        abstract TVContentBrowseFragmentArgs autoBuild();
    }
}
