/*
 * Immutable season entry made of a required URL key and a season number, with value equality,
 * Android Parcel support and Jackson property names on its accessors. The number is a primitive
 * int, so it is boxed when written to a parcel and unboxed when read back. The Builder tracks
 * explicit setter calls, not default values, to decide whether both fields were given.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_NickPropertySeason extends NickPropertySeason {

    private final String urlKey;
    private final int seasonNumber;

    /**
     * Only urlKey can be null, and null throws; seasonNumber is a primitive and accepts any int,
     * including zero or negatives.
     */
    private AutoParcel_NickPropertySeason(
            String urlKey,
            int seasonNumber) {
        if (urlKey == null) {
            throw new NullPointerException("Null urlKey");
        }
        this.urlKey = urlKey;
        this.seasonNumber = seasonNumber;
    }

    /**
     * Jackson uses the names in these annotations for the accessor values, so renaming a method
     * does not change the JSON keys.
     */
    @JsonProperty("urlKey")
    public String urlKey() {
        return urlKey;
    }

    @JsonProperty("seasonNumber")
    public int seasonNumber() {
        return seasonNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPropertySeason) {
            NickPropertySeason that = (NickPropertySeason) o;
            return this.urlKey.equals(that.urlKey())
                 && this.seasonNumber == that.seasonNumber();
        }
        return false;
    }

    /**
     * The int is XORed in directly, so for a fixed urlKey, two seasons whose numbers differ only
     * in the low bit get hashes that differ only in the low bit.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.urlKey.hashCode();
        h *= 1000003;
        h ^= this.seasonNumber;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NickPropertySeason> CREATOR = new Parcelable.Creator<AutoParcel_NickPropertySeason>() {
        public AutoParcel_NickPropertySeason createFromParcel(Parcel in) {
            return new AutoParcel_NickPropertySeason(in);
        }

        public AutoParcel_NickPropertySeason[] newArray(int size) {
            return new AutoParcel_NickPropertySeason[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_NickPropertySeason.class.getClassLoader();

    private AutoParcel_NickPropertySeason(Parcel in) {
        // writeToParcel boxes seasonNumber as an Integer, so it is read back as Integer and
        // unboxed into the int constructor parameter.
        this(
            (String) in.readValue(CL),
            (Integer) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(urlKey);
        dest.writeValue(seasonNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final class Builder extends NickPropertySeason.Builder {
        private String urlKey;
        /**
         * Defaults to 0, but build checks bit 1 rather than this value, so an unset number fails
         * build while an explicit seasonNumber(0) passes.
         */
        private int seasonNumber;
        private final BitSet set$ = new BitSet();

        public NickPropertySeason.Builder urlKey(String urlKey) {
            this.urlKey = urlKey;
            set$.set(0);
            return this;
        }

        public NickPropertySeason.Builder seasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
            set$.set(1);
            return this;
        }

        /**
         * Both bits must be set; a null urlKey still sets bit 0 and is rejected later by the
         * constructor.
         */
        public NickPropertySeason build() {
            if (set$.cardinality() >= 2) {
                return new AutoParcel_NickPropertySeason(
                    this.urlKey,
                    this.seasonNumber);
            } else {
                String[] propertyNames = {
                    "urlKey",
                    "seasonNumber"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
        }

    }

}

// @formatter:on
