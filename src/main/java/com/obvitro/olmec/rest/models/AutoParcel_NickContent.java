/*
 * Concrete immutable NickContent carrying twenty-one properties of a content item, with value
 * equality, hashing, a readable toString and Parcelable support. Instances come from two places:
 * the nested Builder, whose build() calls the private constructor once every property is set, and
 * CREATOR, which rebuilds one from a Parcel by reading values in the exact order writeToParcel
 * wrote them. Both paths end in the same constructor, which throws NullPointerException for any
 * null object property. Every stored reference is therefore non-null, and equals, hashCode and
 * toString dereference fields freely. The three primitives, authRequired, season and episode, need
 * no such check.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitro.olmec.common.models.NickTVRating;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

// @formatter:off
final class AutoParcel_NickContent extends NickContent {
    /**
     * Android's Parcel looks up this static CREATOR field to recreate the type. createFromParcel
     * hands the parcel to the private parcel constructor; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_NickContent> CREATOR
            = new Parcelable.Creator<AutoParcel_NickContent>() {
        @Override
        public AutoParcel_NickContent createFromParcel(Parcel in) {
            return new AutoParcel_NickContent(in);
        }

        @Override
        public AutoParcel_NickContent[] newArray(int size) {
            return new AutoParcel_NickContent[size];
        }
    };

    /**
     * Passed to every readValue call so that this package's own classes, such as NickContentType,
     * NickContentImages and NickTVRating, can be loaded when read back.
     */
    private static final ClassLoader CL = AutoParcel_NickContent.class.getClassLoader();

    private final String id;
    private final String urlKey;
    private final String seriesUrlKey;
    private final String seriesTitle;
    private final String shortTitle;
    private final String title;
    private final String description;
    private final String duration;
    private final NickContentType type;
    private final NickTVRating rating;
    private final NickContentImages images;
    /**
     * Primitive fields: they get no null check, and false or 0 is a valid stored value.
     */
    private final boolean authRequired;
    private final int season;
    private final String seasonId;
    private final int episode;
    /**
     * The lists and map are stored as given, not copied. Later changes made through another
     * reference show through this object and alter its equals and hashCode.
     */
    private final List<String> relatedSeries;
    private final List<String> categoryTags;
    private final List<String> predicateList;
    private final Map<String, String> uriParameters;
    private final String url;
    private final String copyText;

    /**
     * Private, so it is reached only from Builder.build() and the parcel constructor. Checks run
     * in declaration order, so with several nulls the message names the first one. For example, a
     * null title and a null url give "Null title". A throw here means the half-filled object never
     * escapes.
     */
    private AutoParcel_NickContent(
            final String id,
            final String urlKey,
            final String seriesUrlKey,
            final String seriesTitle,
            final String shortTitle,
            final String title,
            final String description,
            final String duration,
            final NickContentType type,
            final NickTVRating rating,
            final NickContentImages images,
            final boolean authRequired,
            final int season,
            final String seasonId,
            final int episode,
            final List<String> relatedSeries,
            final List<String> categoryTags,
            final List<String> predicateList,
            final Map<String, String> uriParameters,
            final String url,
            final String copyText) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (urlKey == null) {
            throw new NullPointerException("Null urlKey");
        }
        this.urlKey = urlKey;
        if (seriesUrlKey == null) {
            throw new NullPointerException("Null seriesUrlKey");
        }
        this.seriesUrlKey = seriesUrlKey;
        if (seriesTitle == null) {
            throw new NullPointerException("Null seriesTitle");
        }
        this.seriesTitle = seriesTitle;
        if (shortTitle == null) {
            throw new NullPointerException("Null shortTitle");
        }
        this.shortTitle = shortTitle;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (duration == null) {
            throw new NullPointerException("Null duration");
        }
        this.duration = duration;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (rating == null) {
            throw new NullPointerException("Null rating");
        }
        this.rating = rating;
        if (images == null) {
            throw new NullPointerException("Null images");
        }
        this.images = images;
        this.authRequired = authRequired;
        this.season = season;
        if (seasonId == null) {
            throw new NullPointerException("Null seasonId");
        }
        this.seasonId = seasonId;
        this.episode = episode;
        if (relatedSeries == null) {
            throw new NullPointerException("Null relatedSeries");
        }
        this.relatedSeries = relatedSeries;
        if (categoryTags == null) {
            throw new NullPointerException("Null categoryTags");
        }
        this.categoryTags = categoryTags;
        if (predicateList == null) {
            throw new NullPointerException("Null predicateList");
        }
        this.predicateList = predicateList;
        if (uriParameters == null) {
            throw new NullPointerException("Null uriParameters");
        }
        this.uriParameters = uriParameters;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        if (copyText == null) {
            throw new NullPointerException("Null copyText");
        }
        this.copyText = copyText;
    }

    /**
     * Each accessor returns its stored field as is, with no copying or defaulting; the lists and
     * map returned are the same objects held here.
     */
    @Override
    public String id() {
        return id;
    }

    @Override
    public String urlKey() {
        return urlKey;
    }

    @Override
    public String seriesUrlKey() {
        return seriesUrlKey;
    }

    @Override
    public String seriesTitle() {
        return seriesTitle;
    }

    @Override
    public String shortTitle() {
        return shortTitle;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String duration() {
        return duration;
    }

    @Override
    public NickContentType type() {
        return type;
    }

    @Override
    public NickTVRating rating() {
        return rating;
    }

    @Override
    public NickContentImages images() {
        return images;
    }

    @Override
    public boolean authRequired() {
        return authRequired;
    }

    @Override
    public int season() {
        return season;
    }

    @Override
    public String seasonId() {
        return seasonId;
    }

    @Override
    public int episode() {
        return episode;
    }

    @Override
    public List<String> relatedSeries() {
        return relatedSeries;
    }

    @Override
    public List<String> categoryTags() {
        return categoryTags;
    }

    @Override
    public List<String> predicateList() {
        return predicateList;
    }

    @Override
    public Map<String, String> uriParameters() {
        return uriParameters;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String copyText() {
        return copyText;
    }

    /**
     * Joins every property as name=value in declaration order, separated by ", "; lists, map and
     * the custom types print through their own toString.
     */
    @Override
    public String toString() {
        return "NickContent{"
                + "id=" + id + ", "
                + "urlKey=" + urlKey + ", "
                + "seriesUrlKey=" + seriesUrlKey + ", "
                + "seriesTitle=" + seriesTitle + ", "
                + "shortTitle=" + shortTitle + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "duration=" + duration + ", "
                + "type=" + type + ", "
                + "rating=" + rating + ", "
                + "images=" + images + ", "
                + "authRequired=" + authRequired + ", "
                + "season=" + season + ", "
                + "seasonId=" + seasonId + ", "
                + "episode=" + episode + ", "
                + "relatedSeries=" + relatedSeries + ", "
                + "categoryTags=" + categoryTags + ", "
                + "predicateList=" + predicateList + ", "
                + "uriParameters=" + uriParameters + ", "
                + "url=" + url + ", "
                + "copyText=" + copyText
                + "}";
    }

    /**
     * Accepts any NickContent, not only this class, and reads the other side through its
     * accessors.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickContent) {
            NickContent that = (NickContent) o;
            // Stops at the first property that differs. Object properties use equals and the
            // primitives use ==. Every field here is non-null, so these equals calls never throw
            // on this side.
            return (this.id.equals(that.id()))
                    && (this.urlKey.equals(that.urlKey()))
                    && (this.seriesUrlKey.equals(that.seriesUrlKey()))
                    && (this.seriesTitle.equals(that.seriesTitle()))
                    && (this.shortTitle.equals(that.shortTitle()))
                    && (this.title.equals(that.title()))
                    && (this.description.equals(that.description()))
                    && (this.duration.equals(that.duration()))
                    && (this.type.equals(that.type()))
                    && (this.rating.equals(that.rating()))
                    && (this.images.equals(that.images()))
                    && (this.authRequired == that.authRequired())
                    && (this.season == that.season())
                    && (this.seasonId.equals(that.seasonId()))
                    && (this.episode == that.episode())
                    && (this.relatedSeries.equals(that.relatedSeries()))
                    && (this.categoryTags.equals(that.categoryTags()))
                    && (this.predicateList.equals(that.predicateList()))
                    && (this.uriParameters.equals(that.uriParameters()))
                    && (this.url.equals(that.url()))
                    && (this.copyText.equals(that.copyText()));
        }
        // Anything that is not a NickContent, null included, is never equal.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each property in declaration order: the running value is multiplied by 1000003,
        // then the property's hash is XORed in. The first step turns h from 1 into 1000003, then
        // into 1000003 ^ id.hashCode(). The multiplications wrap around the int range, which only
        // scrambles bits. The same properties as equals are used, so equal objects hash alike.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= urlKey.hashCode();
        h *= 1000003;
        h ^= seriesUrlKey.hashCode();
        h *= 1000003;
        h ^= seriesTitle.hashCode();
        h *= 1000003;
        h ^= shortTitle.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= duration.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= rating.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        h *= 1000003;
        // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= authRequired ? 1231 : 1237;
        h *= 1000003;
        // Ints are XORed in directly, as their own hash.
        h ^= season;
        h *= 1000003;
        h ^= seasonId.hashCode();
        h *= 1000003;
        h ^= episode;
        h *= 1000003;
        h ^= relatedSeries.hashCode();
        h *= 1000003;
        h ^= categoryTags.hashCode();
        h *= 1000003;
        h ^= predicateList.hashCode();
        h *= 1000003;
        h ^= uriParameters.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= copyText.hashCode();
        return h;
    }

    /**
     * Reads the 21 values back in the order writeToParcel wrote them. Changing the order or count
     * in one method but not the other puts values in the wrong fields or fails a cast. The Boolean
     * and the two Integer values are unboxed as they pass into the main constructor, so a null
     * among them would throw NullPointerException. The List and Map casts are unchecked.
     */
    private AutoParcel_NickContent(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (NickContentType) in.readValue(CL),
                (NickTVRating) in.readValue(CL),
                (NickContentImages) in.readValue(CL),
                (java.lang.Boolean) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (Map<String, String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    /**
     * Each property goes through writeValue, which records a type tag before the value. The three
     * primitives are boxed to Boolean and Integer here, and the parcel constructor unboxes them.
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(urlKey);
        dest.writeValue(seriesUrlKey);
        dest.writeValue(seriesTitle);
        dest.writeValue(shortTitle);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(duration);
        dest.writeValue(type);
        dest.writeValue(rating);
        dest.writeValue(images);
        dest.writeValue(authRequired);
        dest.writeValue(season);
        dest.writeValue(seasonId);
        dest.writeValue(episode);
        dest.writeValue(relatedSeries);
        dest.writeValue(categoryTags);
        dest.writeValue(predicateList);
        dest.writeValue(uriParameters);
        dest.writeValue(url);
        dest.writeValue(copyText);
    }

    /**
     * 0: no special contents such as file descriptors are declared.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder behind NickContent.Builder. Each setter stores its value, sets the set$ bit
     * that matches the property's position and returns this, so calls chain. Setting a property
     * twice just overwrites it. build() needs all 21 bits set, so even the three primitives must
     * be set explicitly.
     */
    static final class Builder extends NickContent.Builder {
        private String id;
        private String urlKey;
        private String seriesUrlKey;
        private String seriesTitle;
        private String shortTitle;
        private String title;
        private String description;
        private String duration;
        private NickContentType type;
        private NickTVRating rating;
        private NickContentImages images;
        private boolean authRequired;
        private int season;
        private String seasonId;
        private int episode;
        private List<String> relatedSeries;
        private List<String> categoryTags;
        private List<String> predicateList;
        private Map<String, String> uriParameters;
        private String url;
        private String copyText;
        /**
         * Records which properties were given a value. A setter called with null still sets its
         * bit, so that null passes the missing check in build() and is caught by the constructor's
         * null check instead.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * id is bit 0; the other setters follow in declaration order up to copyText at bit 20.
         */
        @Override
        public NickContent.Builder id(String id) {
            this.id = id;
            set$.set(0);
            return this;
        }

        @Override
        public NickContent.Builder urlKey(String urlKey) {
            this.urlKey = urlKey;
            set$.set(1);
            return this;
        }

        @Override
        public NickContent.Builder seriesUrlKey(String seriesUrlKey) {
            this.seriesUrlKey = seriesUrlKey;
            set$.set(2);
            return this;
        }

        @Override
        public NickContent.Builder seriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
            set$.set(3);
            return this;
        }

        @Override
        public NickContent.Builder shortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
            set$.set(4);
            return this;
        }

        @Override
        public NickContent.Builder title(String title) {
            this.title = title;
            set$.set(5);
            return this;
        }

        @Override
        public NickContent.Builder description(String description) {
            this.description = description;
            set$.set(6);
            return this;
        }

        @Override
        public NickContent.Builder duration(String duration) {
            this.duration = duration;
            set$.set(7);
            return this;
        }

        @Override
        public NickContent.Builder type(NickContentType type) {
            this.type = type;
            set$.set(8);
            return this;
        }

        @Override
        public NickContent.Builder rating(NickTVRating rating) {
            this.rating = rating;
            set$.set(9);
            return this;
        }

        @Override
        public NickContent.Builder images(NickContentImages images) {
            this.images = images;
            set$.set(10);
            return this;
        }

        /**
         * Passing false or 0 still counts as set: build() checks the bit, not the value.
         */
        @Override
        public NickContent.Builder authRequired(boolean authRequired) {
            this.authRequired = authRequired;
            set$.set(11);
            return this;
        }

        @Override
        public NickContent.Builder season(int season) {
            this.season = season;
            set$.set(12);
            return this;
        }

        @Override
        public NickContent.Builder seasonId(String seasonId) {
            this.seasonId = seasonId;
            set$.set(13);
            return this;
        }

        @Override
        public NickContent.Builder episode(int episode) {
            this.episode = episode;
            set$.set(14);
            return this;
        }

        @Override
        public NickContent.Builder relatedSeries(List<String> relatedSeries) {
            this.relatedSeries = relatedSeries;
            set$.set(15);
            return this;
        }

        @Override
        public NickContent.Builder categoryTags(List<String> categoryTags) {
            this.categoryTags = categoryTags;
            set$.set(16);
            return this;
        }

        @Override
        public NickContent.Builder predicateList(List<String> predicateList) {
            this.predicateList = predicateList;
            set$.set(17);
            return this;
        }

        @Override
        public NickContent.Builder uriParameters(Map<String, String> uriParameters) {
            this.uriParameters = uriParameters;
            set$.set(18);
            return this;
        }

        @Override
        public NickContent.Builder url(String url) {
            this.url = url;
            set$.set(19);
            return this;
        }

        @Override
        public NickContent.Builder copyText(String copyText) {
            this.copyText = copyText;
            set$.set(20);
            return this;
        }

        @Override
        public NickContent build() {
            // cardinality counts the set bits, and only bits 0 to 20 are ever set, so any count
            // under 21 means at least one property was never set.
            if (set$.cardinality() < 21) {
                // Names are listed in bit order, so propertyNames[i] names the property tracked by
                // bit i.
                String[] propertyNames = {"id", "urlKey", "seriesUrlKey", "seriesTitle", "shortTitle", "title", "description", "duration", "type", "rating", "images", "authRequired", "season", "seasonId", "episode", "relatedSeries", "categoryTags", "predicateList", "uriParameters", "url", "copyText"};
                StringBuilder missing = new StringBuilder();
                // For example, if only episode (bit 14) and url (bit 19) were never set, the loop
                // builds " episode url" and the message reads "Missing required properties:
                // episode url".
                for (int i = 0; i < 21; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder is not reset, so build() can be called again to make another equal
            // instance from the same values.
            NickContent result = new AutoParcel_NickContent(
                    id,
                    urlKey,
                    seriesUrlKey,
                    seriesTitle,
                    shortTitle,
                    title,
                    description,
                    duration,
                    type,
                    rating,
                    images,
                    authRequired,
                    season,
                    seasonId,
                    episode,
                    relatedSeries,
                    categoryTags,
                    predicateList,
                    uriParameters,
                    url,
                    copyText);
            return result;
        }
    }
}

// @formatter:on
