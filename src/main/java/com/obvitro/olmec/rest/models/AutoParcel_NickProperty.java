/*
 * Immutable value holding a URL key, title, icons, theme, type and season list, with value-based
 * equality and Android Parcel support. Instances come either from the nested Builder, which
 * records each setter call in a bit set, or from CREATOR, which reads the six values back in the
 * order writeToParcel wrote them. Both paths end in the same null-checking constructor, so every
 * instance has six non-null fields.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickProperty extends NickProperty {

    private final String urlKey;
    private final String title;
    private final NickPropertyIcons icons;
    private final NickPropertyTheme theme;
    private final NickPropertyType type;
    private final List<NickPropertySeason> seasons;

    /**
     * Throws a NullPointerException naming the field for any null argument; checks run in
     * declaration order, so if several are null, the earliest (urlKey before title, and so on) is
     * reported.
     */
    private AutoParcel_NickProperty(
            String urlKey,
            String title,
            NickPropertyIcons icons,
            NickPropertyTheme theme,
            NickPropertyType type,
            List<NickPropertySeason> seasons) {
        if (urlKey == null) {
            throw new NullPointerException("Null urlKey");
        }
        this.urlKey = urlKey;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (icons == null) {
            throw new NullPointerException("Null icons");
        }
        this.icons = icons;
        if (theme == null) {
            throw new NullPointerException("Null theme");
        }
        this.theme = theme;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (seasons == null) {
            throw new NullPointerException("Null seasons");
        }
        this.seasons = seasons;
    }

    public String urlKey() {
        return urlKey;
    }

    public String title() {
        return title;
    }

    public NickPropertyIcons icons() {
        return icons;
    }

    public NickPropertyTheme theme() {
        return theme;
    }

    public NickPropertyType type() {
        return type;
    }

    public List<NickPropertySeason> seasons() {
        return seasons;
    }

    /**
     * Accepts any NickProperty, not only this class, and reads the other side through its
     * accessors, so another subclass with equal values counts as equal; seasons must match element
     * by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickProperty) {
            NickProperty that = (NickProperty) o;
            return ( this.urlKey.equals(that.urlKey()) )
                 && ( this.title.equals(that.title()) )
                 && ( this.icons.equals(that.icons()) )
                 && ( this.theme.equals(that.theme()) )
                 && ( this.type.equals(that.type()) )
                 && ( this.seasons.equals(that.seasons()) );
        }
        return false;
    }

    /**
     * For each field in declaration order, multiplies by 1000003 and XORs in that field's hash,
     * letting int overflow wrap; it uses the same fields as equals so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.urlKey.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.icons.hashCode();
        h *= 1000003;
        h ^= this.theme.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.seasons.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NickProperty> CREATOR = new Parcelable.Creator<AutoParcel_NickProperty>() {
        public AutoParcel_NickProperty createFromParcel(Parcel in) {
            return new AutoParcel_NickProperty(in);
        }

        public AutoParcel_NickProperty[] newArray(int size) {
            return new AutoParcel_NickProperty[size];
        }
    };

    /**
     * Passed to every readValue call so nested objects written by writeValue can be resolved
     * through this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_NickProperty.class.getClassLoader();

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one order without the
     * other would cast values to the wrong types. The casts are unchecked, and the result still
     * passes the main constructor's null checks.
     */
    private AutoParcel_NickProperty(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (NickPropertyIcons) in.readValue(CL),
            (NickPropertyTheme) in.readValue(CL),
            (NickPropertyType) in.readValue(CL),
            (List<NickPropertySeason>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(urlKey);
        dest.writeValue(title);
        dest.writeValue(icons);
        dest.writeValue(theme);
        dest.writeValue(type);
        dest.writeValue(seasons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Setter for propertyNames[i] in build() sets bit i of set$, so the two orders must stay
     * aligned.
     */
    static final class Builder extends NickProperty.Builder {
        private String urlKey;
        private String title;
        private NickPropertyIcons icons;
        private NickPropertyTheme theme;
        private NickPropertyType type;
        private List<NickPropertySeason> seasons;
        private final BitSet set$ = new BitSet();

        public NickProperty.Builder urlKey(String urlKey) {
            this.urlKey = urlKey;
            set$.set(0);
            return this;
        }

        public NickProperty.Builder title(String title) {
            this.title = title;
            set$.set(1);
            return this;
        }

        public NickProperty.Builder icons(NickPropertyIcons icons) {
            this.icons = icons;
            set$.set(2);
            return this;
        }

        public NickProperty.Builder theme(NickPropertyTheme theme) {
            this.theme = theme;
            set$.set(3);
            return this;
        }

        public NickProperty.Builder type(NickPropertyType type) {
            this.type = type;
            set$.set(4);
            return this;
        }

        public NickProperty.Builder seasons(List<NickPropertySeason> seasons) {
            this.seasons = seasons;
            set$.set(5);
            return this;
        }

        /**
         * Only bits 0 to 5 are ever set, so a cardinality of 6 means every setter ran at least
         * once; a repeated setter keeps its single bit and the last value. A setter given null
         * still sets its bit, so that case passes here and fails in the constructor instead.
         */
        public NickProperty build() {
            if (set$.cardinality() >= 6) {
                return new AutoParcel_NickProperty(
                    this.urlKey,
                    this.title,
                    this.icons,
                    this.theme,
                    this.type,
                    this.seasons);
            } else {
                String[] propertyNames = {
                    "urlKey",
                    "title",
                    "icons",
                    "theme",
                    "type",
                    "seasons"};
                // Each unset property is appended with a leading space; with only urlKey and title
                // set, the message becomes "Missing required properties: icons theme type
                // seasons".
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 6; ++i) {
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
