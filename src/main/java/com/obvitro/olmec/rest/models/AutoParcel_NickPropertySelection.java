/*
 * Immutable wrapper around a list of NickProperty values, with value equality and Android Parcel
 * support. The Builder requires the list to be set, and the constructor rejects null, so every
 * instance holds a non-null list that may be empty.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickPropertySelection extends NickPropertySelection {

    private final List<NickProperty> properties;

    private AutoParcel_NickPropertySelection(
            List<NickProperty> properties) {
        if (properties == null) {
            throw new NullPointerException("Null properties");
        }
        this.properties = properties;
    }

    /**
     * Returns the stored list as is, so any change made through it is seen by equals and hashCode
     * on this object.
     */
    public List<NickProperty> properties() {
        return properties;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPropertySelection) {
            NickPropertySelection that = (NickPropertySelection) o;
            return this.properties.equals(that.properties());
        }
        return false;
    }

    /**
     * Reduces to 1000003 ^ properties.hashCode(); for an empty list, whose List hash is 1, the
     * result is 1000002.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.properties.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NickPropertySelection> CREATOR = new Parcelable.Creator<AutoParcel_NickPropertySelection>() {
        public AutoParcel_NickPropertySelection createFromParcel(Parcel in) {
            return new AutoParcel_NickPropertySelection(in);
        }

        public AutoParcel_NickPropertySelection[] newArray(int size) {
            return new AutoParcel_NickPropertySelection[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_NickPropertySelection.class.getClassLoader();

    /**
     * The single list is read with the same loader so each nested NickProperty can be rebuilt from
     * its own parcel data.
     */
    private AutoParcel_NickPropertySelection(Parcel in) {
        this(
            (List<NickProperty>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(properties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final class Builder extends NickPropertySelection.Builder {
        private List<NickProperty> properties;
        private final BitSet set$ = new BitSet();

        public NickPropertySelection.Builder properties(List<NickProperty> properties) {
            this.properties = properties;
            set$.set(0);
            return this;
        }

        /**
         * The lone bit 0 is set by properties(), even when given null; the null then fails in the
         * constructor, and never calling properties() yields "Missing required properties:
         * properties".
         */
        public NickPropertySelection build() {
            if (set$.cardinality() >= 1) {
                return new AutoParcel_NickPropertySelection(
                    this.properties);
            } else {
                String[] propertyNames = {
                    "properties"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; ++i) {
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
