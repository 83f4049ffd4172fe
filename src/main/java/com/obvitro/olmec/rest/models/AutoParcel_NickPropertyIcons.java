/*
 * Immutable pair of image-spec lists, one for the normal state and one for the selected state,
 * with value equality and Android Parcel support. The Builder and CREATOR both end in the private
 * null-checking constructor, so both lists are always non-null, though either may be empty.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickPropertyIcons extends NickPropertyIcons {

    private final List<NickImageSpec> normal;
    private final List<NickImageSpec> selected;

    /**
     * A null list throws a NullPointerException naming it, with normal checked first.
     */
    private AutoParcel_NickPropertyIcons(
            List<NickImageSpec> normal,
            List<NickImageSpec> selected) {
        if (normal == null) {
            throw new NullPointerException("Null normal");
        }
        this.normal = normal;
        if (selected == null) {
            throw new NullPointerException("Null selected");
        }
        this.selected = selected;
    }

    public List<NickImageSpec> normal() {
        return normal;
    }

    public List<NickImageSpec> selected() {
        return selected;
    }

    /**
     * Matches any NickPropertyIcons whose lists are equal element by element in order, whatever
     * its concrete class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPropertyIcons) {
            NickPropertyIcons that = (NickPropertyIcons) o;
            return this.normal.equals(that.normal())
                 && this.selected.equals(that.selected());
        }
        return false;
    }

    /**
     * Computes ((1000003 ^ normal.hashCode()) * 1000003) ^ selected.hashCode(), so swapping the
     * two lists usually changes the hash even though each list's own hash is unchanged.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.normal.hashCode();
        h *= 1000003;
        h ^= this.selected.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NickPropertyIcons> CREATOR = new Parcelable.Creator<AutoParcel_NickPropertyIcons>() {
        public AutoParcel_NickPropertyIcons createFromParcel(Parcel in) {
            return new AutoParcel_NickPropertyIcons(in);
        }

        public AutoParcel_NickPropertyIcons[] newArray(int size) {
            return new AutoParcel_NickPropertyIcons[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_NickPropertyIcons.class.getClassLoader();

    /**
     * Reads normal then selected, matching the write order below; the list casts are unchecked.
     */
    private AutoParcel_NickPropertyIcons(Parcel in) {
        this(
            (List<NickImageSpec>) in.readValue(CL),
            (List<NickImageSpec>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(normal);
        dest.writeValue(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bit 0 records a normal call and bit 1 a selected call; both must be set before build
     * succeeds.
     */
    static final class Builder extends NickPropertyIcons.Builder {
        private List<NickImageSpec> normal;
        private List<NickImageSpec> selected;
        private final BitSet set$ = new BitSet();

        public NickPropertyIcons.Builder normal(List<NickImageSpec> normal) {
            this.normal = normal;
            set$.set(0);
            return this;
        }

        public NickPropertyIcons.Builder selected(List<NickImageSpec> selected) {
            this.selected = selected;
            set$.set(1);
            return this;
        }

        /**
         * A cardinality of 2 requires both setters to have run; a null passed to either still
         * counts here and is rejected by the constructor.
         */
        public NickPropertyIcons build() {
            if (set$.cardinality() >= 2) {
                return new AutoParcel_NickPropertyIcons(
                    this.normal,
                    this.selected);
            } else {
                String[] propertyNames = {
                    "normal",
                    "selected"};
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
