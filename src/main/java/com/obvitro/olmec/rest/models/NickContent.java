/*
 * Immutable, parcelable value for one content item. The AutoParcel processor generates the
 * concrete class AutoParcel_NickContent with its fields, equality and parcel code. Callers get an
 * item only through builder(): they set each property on the Builder, then call build(). No
 * property is marked nullable, so each one has to be given before build().
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import com.obvitro.olmec.common.models.NickTVRating;

import java.util.List;
import java.util.Map;

import auto.parcel.AutoParcel;

/**
 * One piece of content (episode, video, ...) from the NICK API. Every property is required.
 */
@AutoParcel
public abstract class NickContent extends BaseNickContent implements Parcelable {

    /**
     * Overrides the abstract id() of BaseNickContent, so code that holds only the base type can
     * still read the id.
     */
    public abstract String id();

    public abstract String urlKey();

    public abstract String seriesUrlKey();

    public abstract String seriesTitle();

    public abstract String shortTitle();

    public abstract String title();

    public abstract String description();

    public abstract String duration();

    public abstract NickContentType type();

    public abstract NickTVRating rating();

    public abstract NickContentImages images();

    public abstract boolean authRequired();

    /**
     * season and episode are primitive ints, so they can never be null, but each must still be set
     * on the Builder before build().
     */
    public abstract int season();

    public abstract String seasonId();

    public abstract int episode();

    public abstract List<String> relatedSeries();

    public abstract List<String> categoryTags();

    public abstract List<String> predicateList();

    public abstract Map<String, String> uriParameters();

    public abstract String url();

    public abstract String copyText();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder urlKey(String urlKey);

        public abstract Builder seriesUrlKey(String seriesUrlKey);

        public abstract Builder seriesTitle(String seriesTitle);

        public abstract Builder shortTitle(String shortTitle);

        public abstract Builder title(String title);

        public abstract Builder description(String description);

        public abstract Builder duration(String duration);

        public abstract Builder type(NickContentType type);

        public abstract Builder rating(NickTVRating rating);

        public abstract Builder images(NickContentImages images);

        public abstract Builder authRequired(boolean authRequired);

        public abstract Builder season(int season);

        public abstract Builder seasonId(String seasonId);

        public abstract Builder episode(int episode);

        public abstract Builder relatedSeries(List<String> relatedSeries);

        public abstract Builder categoryTags(List<String> categoryTags);

        public abstract Builder predicateList(List<String> predicateList);

        public abstract Builder uriParameters(Map<String, String> uriParameters);

        public abstract Builder url(String url);

        public abstract Builder copyText(String copyText);

        /**
         * Creates the item from the properties set so far. With AutoParcel's generated builder, a
         * property left unset makes this throw instead of returning a partial item.
         */
        public abstract NickContent build();
    }

    /**
     * This is the only way to create an item, because the abstract class has no public
     * implementation of its own.
     */
    public static Builder builder() {
        return new AutoParcel_NickContent.Builder();
    }

}
