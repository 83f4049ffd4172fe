/*
 * Immutable LocaleCode implementation with a required country, optional zip and language, value
 * equality, hashing and Android Parcel support. Instances come from the nested Builder, which can
 * set only country, or from a Parcel via CREATOR. The Parcel path reads the three values in the
 * order writeToParcel writes them. Jackson serializes the annotated accessors as countryCode,
 * zipCode and languageCode.
 */
package com.obvitro.olmec.rest.http.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.BitSet;

final class AutoParcel_LocaleCode extends LocaleCode {

    private final String country;
    private final String zip;
    private final String language;

    private AutoParcel_LocaleCode(
            String country,
            String zip,
            String language) {
        // Country is the only required field, and equals and hashCode dereference it without a
        // null check.
        if (country == null) {
            throw new NullPointerException("Null country");
        }
        this.country = country;
        this.zip = zip;
        this.language = language;
    }

    @JsonProperty("countryCode")
    @Override
    public String country() {
        return country;
    }

    @JsonProperty("zipCode")
    @Override
    public String zip() {
        return zip;
    }

    @JsonProperty("languageCode")
    @Override
    public String language() {
        return language;
    }

    @Override
    public String toString() {
        return "LocaleCode{"
                + "country=" + country + ", "
                + "zip=" + zip + ", "
                + "language=" + language
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LocaleCode) {
            LocaleCode that = (LocaleCode) o;
            // Comparison goes through the accessors, so this matches any LocaleCode with equal
            // values; zip and language may be null on either side.
            return (this.country.equals(that.country()))
                    && (this.zip == null ? that.zip() == null : this.zip.equals(that.zip()))
                    && (this.language == null ? that.language() == null : this.language.equals(that.language()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then xoring; a null zip or
        // language contributes 0.
        h *= 1000003;
        h ^= this.country.hashCode();
        h *= 1000003;
        h ^= (zip == null) ? 0 : this.zip.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : this.language.hashCode();
        return h;
    }

    static final class Builder extends LocaleCode.Builder {
        private String country;
        private String zip;
        private String language;
        /**
         * Bit 0 records that country was set. Zip and language have no builder setters, so built
         * instances always hold null for both.
         */
        private final BitSet set$ = new BitSet();

        @Override
        public LocaleCode.Builder country(String country) {
            this.country = country;
            set$.set(0);
            return this;
        }

        @Override
        public LocaleCode build() {
            // With one tracked property, a cardinality below 1 means country was never set, giving
            // the message "Missing required properties: country". Calling country(null) still sets
            // the bit, so build instead fails in the constructor with NullPointerException.
            if (set$.cardinality() < 1) {
                String[] __deficientProperties = {"country"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(__deficientProperties[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            LocaleCode result = new AutoParcel_LocaleCode(country, zip, language);
            return result;
        }
    }

    public static final Parcelable.Creator<AutoParcel_LocaleCode> CREATOR
            = new Parcelable.Creator<AutoParcel_LocaleCode>() {
        @Override
        public AutoParcel_LocaleCode createFromParcel(Parcel in) {
            return new AutoParcel_LocaleCode(in);
        }

        @Override
        public AutoParcel_LocaleCode[] newArray(int size) {
            return new AutoParcel_LocaleCode[size];
        }
    };

    /**
     * Class loader passed to readValue when unparcelling the String fields.
     */
    private static final ClassLoader CL = AutoParcel_LocaleCode.class.getClassLoader();

    /**
     * Reads country, zip and language in that order, which must match writeToParcel; a parcelled
     * null country fails in the primary constructor.
     */
    private AutoParcel_LocaleCode(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(country);
        dest.writeValue(zip);
        dest.writeValue(language);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

}
