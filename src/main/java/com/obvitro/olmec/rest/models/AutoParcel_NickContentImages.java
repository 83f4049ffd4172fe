/*
 * Holds an immutable group of image lists for one item: a normal list, a featured list and a map
 * from a string key to further lists, and lets the group be passed through an Android Parcel. The
 * Builder gathers the three values and checks that all were supplied before calling the private
 * constructor. CREATOR rebuilds an instance by reading the values in the order writeToParcel wrote
 * them. Null is refused for each of the three at construction, so the other members use the fields
 * directly.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

final class AutoParcel_NickContentImages extends NickContentImages {
    /**
     * Android's Parcelable contract requires this exact field name; it turns a Parcel back into an
     * instance through the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_NickContentImages> CREATOR =
            new Parcelable.Creator<AutoParcel_NickContentImages>() {
                @Override
                public AutoParcel_NickContentImages createFromParcel(Parcel in) {
                    return new AutoParcel_NickContentImages(in);
                }

                @Override
                public AutoParcel_NickContentImages[] newArray(int size) {
                    return new AutoParcel_NickContentImages[size];
                }
            };

    /**
     * Handed to readValue so that the NickImageSpec elements inside the lists and the map can be
     * rebuilt.
     */
    private static final ClassLoader CL = AutoParcel_NickContentImages.class.getClassLoader();

    private final List<NickImageSpec> normal;
    private final List<NickImageSpec> featured;
    private final Map<String, List<NickImageSpec>> propertyBased;

    /**
     * Empty lists and an empty map are accepted; only null is refused, with a NullPointerException
     * naming the property.
     */
    private AutoParcel_NickContentImages(
            final List<NickImageSpec> normal,
            final List<NickImageSpec> featured,
            final Map<String, List<NickImageSpec>> propertyBased) {
        if (normal == null) {
            throw new NullPointerException("Null normal");
        }
        this.normal = normal;
        if (featured == null) {
            throw new NullPointerException("Null featured");
        }
        this.featured = featured;
        if (propertyBased == null) {
            throw new NullPointerException("Null propertyBased");
        }
        this.propertyBased = propertyBased;
    }

    @Override
    public List<NickImageSpec> normal() {
        return normal;
    }

    @Override
    public List<NickImageSpec> featured() {
        return featured;
    }

    @Override
    public Map<String, List<NickImageSpec>> propertyBased() {
        return propertyBased;
    }

    /**
     * Two instances are equal when both lists and the map are equal element by element; order
     * matters for normal and featured, but the order of map entries does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickContentImages) {
            NickContentImages that = (NickContentImages) o;
            return (this.normal.equals(that.normal()))
                    && (this.featured.equals(that.featured()))
                    && (this.propertyBased.equals(that.propertyBased()));
        }
        return false;
    }

    /**
     * Mixes in the same three fields as equals, so equal instances hash alike; each step
     * multiplies by 1000003 and then XORs in the next field's hash.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= normal.hashCode();
        h *= 1000003;
        h ^= featured.hashCode();
        h *= 1000003;
        h ^= propertyBased.hashCode();
        return h;
    }

    /**
     * The order of reads mirrors writeToParcel: normal, then featured, then propertyBased.
     */
    private AutoParcel_NickContentImages(Parcel in) {
        this(
                (List<NickImageSpec>) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL),
                (Map<String, List<NickImageSpec>>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(normal);
        dest.writeValue(featured);
        dest.writeValue(propertyBased);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * set$ marks normal, featured and propertyBased as bits 0, 1 and 2 as their setters are
     * called.
     */
    static final class Builder extends NickContentImages.Builder {
        private List<NickImageSpec> normal;
        private List<NickImageSpec> featured;
        private Map<String, List<NickImageSpec>> propertyBased;
        private final BitSet set$ = new BitSet();

        @Override
        public NickContentImages.Builder normal(List<NickImageSpec> normal) {
            this.normal = normal;
            set$.set(0);
            return this;
        }

        @Override
        public NickContentImages.Builder featured(List<NickImageSpec> featured) {
            this.featured = featured;
            set$.set(1);
            return this;
        }

        @Override
        public NickContentImages.Builder propertyBased(Map<String, List<NickImageSpec>> propertyBased) {
            this.propertyBased = propertyBased;
            set$.set(2);
            return this;
        }

        @Override
        public NickContentImages build() {
            // Any clear bit aborts the build; for example, calling only featured leaves bits 0 and
            // 2 clear and gives "Missing required properties: normal propertyBased".
            if (set$.cardinality() < 3) {
                String[] propertyNames = {"normal", "featured", "propertyBased"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickContentImages result = new AutoParcel_NickContentImages(
                    normal,
                    featured,
                    propertyBased);
            return result;
        }
    }
}
