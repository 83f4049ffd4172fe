/*
 * Holds an immutable, parcelable set of seven string settings and one boolean for
 * FlumpConfiguration. Instances are made in two ways: by the Builder, which tracks which
 * properties were set, or by CREATOR from a Parcel. Both routes go through the private
 * constructor, which rejects null strings. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. equals and hashCode compare all eight values.
 */
package com.obvitro.olmec.media.flump.managing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_FlumpConfiguration extends FlumpConfiguration {

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<AutoParcel_FlumpConfiguration> CREATOR
        = new Parcelable.Creator<AutoParcel_FlumpConfiguration>() {
        @Override
        public AutoParcel_FlumpConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_FlumpConfiguration(in);
        }
        @Override
        public AutoParcel_FlumpConfiguration[] newArray(int size) {
            return new AutoParcel_FlumpConfiguration[size];
        }
    };

    /**
     * Class loader handed to Parcel.readValue when reading the fields back.
     */
    private static final ClassLoader CL = AutoParcel_FlumpConfiguration.class.getClassLoader();
    private final String flumpListBaseUrl;
    private final String flumpListPath;
    private final String flumpListUrlKey;
    private final String apiKey;
    private final String flumpListPropertyPath;
    private final String flumpResourceBaseUrl;
    private final String flumpAssetImagePath;
    private final boolean downloadFlumpDataOnlyOnWifi;

    /**
     * Every string is checked in declaration order, so the first null one named in the
     * NullPointerException is the earliest in that order.
     */
    private AutoParcel_FlumpConfiguration(
            String flumpListBaseUrl,
            String flumpListPath,
            String flumpListUrlKey,
            String apiKey,
            String flumpListPropertyPath,
            String flumpResourceBaseUrl,
            String flumpAssetImagePath,
            boolean downloadFlumpDataOnlyOnWifi) {
        if (flumpListBaseUrl == null) {
            throw new NullPointerException("Null flumpListBaseUrl");
        }
        this.flumpListBaseUrl = flumpListBaseUrl;
        if (flumpListPath == null) {
            throw new NullPointerException("Null flumpListPath");
        }
        this.flumpListPath = flumpListPath;
        if (flumpListUrlKey == null) {
            throw new NullPointerException("Null flumpListUrlKey");
        }
        this.flumpListUrlKey = flumpListUrlKey;
        if (apiKey == null) {
            throw new NullPointerException("Null apiKey");
        }
        this.apiKey = apiKey;
        if (flumpListPropertyPath == null) {
            throw new NullPointerException("Null flumpListPropertyPath");
        }
        this.flumpListPropertyPath = flumpListPropertyPath;
        if (flumpResourceBaseUrl == null) {
            throw new NullPointerException("Null flumpResourceBaseUrl");
        }
        this.flumpResourceBaseUrl = flumpResourceBaseUrl;
        if (flumpAssetImagePath == null) {
            throw new NullPointerException("Null flumpAssetImagePath");
        }
        this.flumpAssetImagePath = flumpAssetImagePath;
        this.downloadFlumpDataOnlyOnWifi = downloadFlumpDataOnlyOnWifi;
    }

    @Override
    public String flumpListBaseUrl() {
        return flumpListBaseUrl;
    }

    @Override
    public String flumpListPath() {
        return flumpListPath;
    }

    @Override
    public String flumpListUrlKey() {
        return flumpListUrlKey;
    }

    @Override
    public String apiKey() {
        return apiKey;
    }

    @Override
    public String flumpListPropertyPath() {
        return flumpListPropertyPath;
    }

    @Override
    public String flumpResourceBaseUrl() {
        return flumpResourceBaseUrl;
    }

    @Override
    public String flumpAssetImagePath() {
        return flumpAssetImagePath;
    }

    @Override
    public boolean downloadFlumpDataOnlyOnWifi() {
        return downloadFlumpDataOnlyOnWifi;
    }

    @Override
    public String toString() {
        return "FlumpConfiguration{"
             + "flumpListBaseUrl=" + flumpListBaseUrl + ", "
             + "flumpListPath=" + flumpListPath + ", "
             + "flumpListUrlKey=" + flumpListUrlKey + ", "
             + "apiKey=" + apiKey + ", "
             + "flumpListPropertyPath=" + flumpListPropertyPath + ", "
             + "flumpResourceBaseUrl=" + flumpResourceBaseUrl + ", "
             + "flumpAssetImagePath=" + flumpAssetImagePath + ", "
             + "downloadFlumpDataOnlyOnWifi=" + downloadFlumpDataOnlyOnWifi
             + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FlumpConfiguration, not just this class, and compares through the accessors;
        // the fields are never null, so equals cannot throw here.
        if (o instanceof FlumpConfiguration) {
            FlumpConfiguration that = (FlumpConfiguration) o;
            return (this.flumpListBaseUrl.equals(that.flumpListBaseUrl()))
                 && (this.flumpListPath.equals(that.flumpListPath()))
                 && (this.flumpListUrlKey.equals(that.flumpListUrlKey()))
                 && (this.apiKey.equals(that.apiKey()))
                 && (this.flumpListPropertyPath.equals(that.flumpListPropertyPath()))
                 && (this.flumpResourceBaseUrl.equals(that.flumpResourceBaseUrl()))
                 && (this.flumpAssetImagePath.equals(that.flumpAssetImagePath()))
                 && (this.downloadFlumpDataOnlyOnWifi == that.downloadFlumpDataOnlyOnWifi());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
        // wrapping silently. The boolean contributes 1231 or 1237, the same values
        // Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= flumpListBaseUrl.hashCode();
        h *= 1000003;
        h ^= flumpListPath.hashCode();
        h *= 1000003;
        h ^= flumpListUrlKey.hashCode();
        h *= 1000003;
        h ^= apiKey.hashCode();
        h *= 1000003;
        h ^= flumpListPropertyPath.hashCode();
        h *= 1000003;
        h ^= flumpResourceBaseUrl.hashCode();
        h *= 1000003;
        h ^= flumpAssetImagePath.hashCode();
        h *= 1000003;
        h ^= downloadFlumpDataOnlyOnWifi ? 1231 : 1237;
        return h;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel from a different order
     * would cast the wrong values or fail the unboxing of the final Boolean.
     */
    private AutoParcel_FlumpConfiguration(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue());
    }

    /**
     * The boolean is written through writeValue, boxed, so the Parcel constructor can read it back
     * with readValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(flumpListBaseUrl);
        dest.writeValue(flumpListPath);
        dest.writeValue(flumpListUrlKey);
        dest.writeValue(apiKey);
        dest.writeValue(flumpListPropertyPath);
        dest.writeValue(flumpResourceBaseUrl);
        dest.writeValue(flumpAssetImagePath);
        dest.writeValue(downloadFlumpDataOnlyOnWifi);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    static final class Builder extends FlumpConfiguration.Builder {

        /**
         * Bits 0 to 7 mark which setter has been called, matching the order of propertyNames in
         * build.
         */
        private final BitSet set$ = new BitSet();
        private String flumpListBaseUrl;
        private String flumpListPath;
        private String flumpListUrlKey;
        private String apiKey;
        private String flumpListPropertyPath;
        private String flumpResourceBaseUrl;
        private String flumpAssetImagePath;
        private boolean downloadFlumpDataOnlyOnWifi;

        /**
         * Passing null still marks the property as set, so build passes the cardinality check and
         * the constructor then throws NullPointerException.
         */
        @Override
        public FlumpConfiguration.Builder flumpListBaseUrl(String flumpListBaseUrl) {
            this.flumpListBaseUrl = flumpListBaseUrl;
            set$.set(0);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder flumpListPath(String flumpListPath) {
            this.flumpListPath = flumpListPath;
            set$.set(1);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder flumpListUrlKey(String flumpListUrlKey) {
            this.flumpListUrlKey = flumpListUrlKey;
            set$.set(2);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            set$.set(3);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder flumpListPropertyPath(String flumpListPropertyPath) {
            this.flumpListPropertyPath = flumpListPropertyPath;
            set$.set(4);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder flumpResourceBaseUrl(String flumpResourceBaseUrl) {
            this.flumpResourceBaseUrl = flumpResourceBaseUrl;
            set$.set(5);
            return this;
        }

        @Override
        public FlumpConfiguration.Builder flumpAssetImagePath(String flumpAssetImagePath) {
            this.flumpAssetImagePath = flumpAssetImagePath;
            set$.set(6);
            return this;
        }

        /**
         * Must be called explicitly even for false, or build reports it missing.
         */
        @Override
        public FlumpConfiguration.Builder downloadFlumpDataOnlyOnWifi(boolean downloadFlumpDataOnlyOnWifi) {
            this.downloadFlumpDataOnlyOnWifi = downloadFlumpDataOnlyOnWifi;
            set$.set(7);
            return this;
        }

        @Override
        public FlumpConfiguration build() {
            // A bit count below 8 means some setter was never called; for example, leaving out
            // apiKey and flumpListPath gives "Missing required properties: flumpListPath apiKey".
            if (set$.cardinality() < 8) {
                String[] propertyNames = {
                    "flumpListBaseUrl",
                    "flumpListPath",
                    "flumpListUrlKey",
                    "apiKey",
                    "flumpListPropertyPath",
                    "flumpResourceBaseUrl",
                    "flumpAssetImagePath",
                    "downloadFlumpDataOnlyOnWifi",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Building copies the current values, so the Builder can be changed afterwards without
            // affecting the result.
            FlumpConfiguration result = new AutoParcel_FlumpConfiguration(
                    flumpListBaseUrl,
                    flumpListPath,
                    flumpListUrlKey,
                    apiKey,
                    flumpListPropertyPath,
                    flumpResourceBaseUrl,
                    flumpAssetImagePath,
                    downloadFlumpDataOnlyOnWifi);
            return result;
        }
    }

}
