/*
 * Carries an immutable theme made of three optional colour strings and four required lists of
 * NickImageSpec, and lets Android pass it between components as a Parcelable. The Builder collects
 * values, and build() checks that all four lists were supplied before calling the private
 * constructor, which also refuses a null list. writeToParcel writes the seven fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two sequences must stay in step. equals and hashCode cover all seven fields.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickPropertyTheme extends NickPropertyTheme {
    /**
     * Android looks up this public static field to rebuild instances from a Parcel.
     * createFromParcel defers to the private Parcel constructor, and newArray only allocates a
     * typed array of the requested size whose slots are null.
     */
    public static final Parcelable.Creator<AutoParcel_NickPropertyTheme> CREATOR
            = new Parcelable.Creator<AutoParcel_NickPropertyTheme>() {
        @Override
        public AutoParcel_NickPropertyTheme createFromParcel(Parcel in) {
            return new AutoParcel_NickPropertyTheme(in);
        }

        @Override
        public AutoParcel_NickPropertyTheme[] newArray(int size) {
            return new AutoParcel_NickPropertyTheme[size];
        }
    };

    /**
     * The class loader handed to readValue, so that any value in the stream whose class must be
     * loaded resolves against this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_NickPropertyTheme.class.getClassLoader();

    /**
     * The three colour strings are optional and may be null; the four lists below are required and
     * are never null after construction.
     */
    private final String themeBackgroundColorHex;
    private final String themeFilterDefaultColorHex;
    private final String themeFilterOnColorHex;
    private final List<NickImageSpec> propertyHeader;
    private final List<NickImageSpec> propertyHeaderMobile;
    private final List<NickImageSpec> propertyHeaderTablet;
    private final List<NickImageSpec> themeBackgroundTiles;

    private AutoParcel_NickPropertyTheme(
            final String themeBackgroundColorHex,
            final String themeFilterDefaultColorHex,
            final String themeFilterOnColorHex,
            final List<NickImageSpec> propertyHeader,
            final List<NickImageSpec> propertyHeaderMobile,
            final List<NickImageSpec> propertyHeaderTablet,
            final List<NickImageSpec> themeBackgroundTiles) {
        this.themeBackgroundColorHex = themeBackgroundColorHex;
        this.themeFilterDefaultColorHex = themeFilterDefaultColorHex;
        this.themeFilterOnColorHex = themeFilterOnColorHex;
        // The lists are checked in declaration order, so when several are null the message names
        // the first one. Objects read from a Parcel pass through these same checks, because that
        // path also ends in this constructor.
        if (propertyHeader == null) {
            throw new NullPointerException("Null propertyHeader");
        }
        this.propertyHeader = propertyHeader;
        if (propertyHeaderMobile == null) {
            throw new NullPointerException("Null propertyHeaderMobile");
        }
        this.propertyHeaderMobile = propertyHeaderMobile;
        if (propertyHeaderTablet == null) {
            throw new NullPointerException("Null propertyHeaderTablet");
        }
        this.propertyHeaderTablet = propertyHeaderTablet;
        if (themeBackgroundTiles == null) {
            throw new NullPointerException("Null themeBackgroundTiles");
        }
        this.themeBackgroundTiles = themeBackgroundTiles;
    }

    @Override
    public String themeBackgroundColorHex() {
        return themeBackgroundColorHex;
    }

    @Override
    public String themeFilterDefaultColorHex() {
        return themeFilterDefaultColorHex;
    }

    @Override
    public String themeFilterOnColorHex() {
        return themeFilterOnColorHex;
    }

    @Override
    public List<NickImageSpec> propertyHeader() {
        return propertyHeader;
    }

    @Override
    public List<NickImageSpec> propertyHeaderMobile() {
        return propertyHeaderMobile;
    }

    @Override
    public List<NickImageSpec> propertyHeaderTablet() {
        return propertyHeaderTablet;
    }

    @Override
    public List<NickImageSpec> themeBackgroundTiles() {
        return themeBackgroundTiles;
    }

    /**
     * Compares against any NickPropertyTheme through its accessors. Nullable strings match when
     * both are null or when equals holds, and the required lists are compared with List.equals,
     * which checks them element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPropertyTheme) {
            NickPropertyTheme that = (NickPropertyTheme) o;
            return ((this.themeBackgroundColorHex == null) ? (that.themeBackgroundColorHex() == null) : this.themeBackgroundColorHex.equals(that.themeBackgroundColorHex()))
                    && ((this.themeFilterDefaultColorHex == null) ? (that.themeFilterDefaultColorHex() == null) : this.themeFilterDefaultColorHex.equals(that.themeFilterDefaultColorHex()))
                    && ((this.themeFilterOnColorHex == null) ? (that.themeFilterOnColorHex() == null) : this.themeFilterOnColorHex.equals(that.themeFilterOnColorHex()))
                    && (this.propertyHeader.equals(that.propertyHeader()))
                    && (this.propertyHeaderMobile.equals(that.propertyHeaderMobile()))
                    && (this.propertyHeaderTablet.equals(that.propertyHeaderTablet()))
                    && (this.themeBackgroundTiles.equals(that.themeBackgroundTiles()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR chain over the seven fields in declaration order,
     * with null strings counting as 0, so themes that are equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (themeBackgroundColorHex == null) ? 0 : themeBackgroundColorHex.hashCode();
        h *= 1000003;
        h ^= (themeFilterDefaultColorHex == null) ? 0 : themeFilterDefaultColorHex.hashCode();
        h *= 1000003;
        h ^= (themeFilterOnColorHex == null) ? 0 : themeFilterOnColorHex.hashCode();
        h *= 1000003;
        h ^= propertyHeader.hashCode();
        h *= 1000003;
        h ^= propertyHeaderMobile.hashCode();
        h *= 1000003;
        h ^= propertyHeaderTablet.hashCode();
        h *= 1000003;
        h ^= themeBackgroundTiles.hashCode();
        return h;
    }

    /**
     * Reads positionally: the first three readValue calls return the strings written first, and
     * the next four return the lists. Because it goes through this(...), a null list in the stream
     * still triggers the constructor's NullPointerException.
     */
    private AutoParcel_NickPropertyTheme(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL));
    }

    /**
     * writeValue tags each value with its type, so a null optional string survives the round trip.
     * The order of these calls fixes the order in which the Parcel constructor must read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(themeBackgroundColorHex);
        dest.writeValue(themeFilterDefaultColorHex);
        dest.writeValue(themeFilterOnColorHex);
        dest.writeValue(propertyHeader);
        dest.writeValue(propertyHeaderMobile);
        dest.writeValue(propertyHeaderTablet);
        dest.writeValue(themeBackgroundTiles);
    }

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the four list setters record a bit, so the colour setters may be skipped and leave
     * null. Setters overwrite on repeated calls, and build() does not clear any state.
     */
    static final class Builder extends NickPropertyTheme.Builder {
        private String themeBackgroundColorHex;
        private String themeFilterDefaultColorHex;
        private String themeFilterOnColorHex;
        private List<NickImageSpec> propertyHeader;
        private List<NickImageSpec> propertyHeaderMobile;
        private List<NickImageSpec> propertyHeaderTablet;
        private List<NickImageSpec> themeBackgroundTiles;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        @Override
        public NickPropertyTheme.Builder themeBackgroundColorHex(String themeBackgroundColorHex) {
            this.themeBackgroundColorHex = themeBackgroundColorHex;
            return this;
        }

        @Override
        public NickPropertyTheme.Builder themeFilterDefaultColorHex(String themeFilterDefaultColorHex) {
            this.themeFilterDefaultColorHex = themeFilterDefaultColorHex;
            return this;
        }

        @Override
        public NickPropertyTheme.Builder themeFilterOnColorHex(String themeFilterOnColorHex) {
            this.themeFilterOnColorHex = themeFilterOnColorHex;
            return this;
        }

        @Override
        public NickPropertyTheme.Builder propertyHeader(List<NickImageSpec> propertyHeader) {
            this.propertyHeader = propertyHeader;
            set$.set(0);
            return this;
        }

        @Override
        public NickPropertyTheme.Builder propertyHeaderMobile(List<NickImageSpec> propertyHeaderMobile) {
            this.propertyHeaderMobile = propertyHeaderMobile;
            set$.set(1);
            return this;
        }

        @Override
        public NickPropertyTheme.Builder propertyHeaderTablet(List<NickImageSpec> propertyHeaderTablet) {
            this.propertyHeaderTablet = propertyHeaderTablet;
            set$.set(2);
            return this;
        }

        @Override
        public NickPropertyTheme.Builder themeBackgroundTiles(List<NickImageSpec> themeBackgroundTiles) {
            this.themeBackgroundTiles = themeBackgroundTiles;
            set$.set(3);
            return this;
        }

        @Override
        public NickPropertyTheme build() {
            // Example: with only propertyHeader and themeBackgroundTiles set, bits 0 and 3 are on
            // and cardinality is 2 < 4, so the exception reads "Missing required properties:
            // propertyHeaderMobile propertyHeaderTablet".
            if (set$.cardinality() < 4) {
                String[] propertyNames = {"propertyHeader", "propertyHeaderMobile", "propertyHeaderTablet", "themeBackgroundTiles"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickPropertyTheme result = new AutoParcel_NickPropertyTheme(
                    themeBackgroundColorHex,
                    themeFilterDefaultColorHex,
                    themeFilterOnColorHex,
                    propertyHeader,
                    propertyHeaderMobile,
                    propertyHeaderTablet,
                    themeBackgroundTiles);
            return result;
        }
    }
}

// @formatter:on
