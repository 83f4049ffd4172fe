/*
 * Immutable bundle of featured content, content types, an optional ordering string and a theme,
 * with value equality and Android Parcel support. Three fields are required and null-checked in
 * the constructor; contentOrder alone may be null and is handled separately in equals, hashCode
 * and the Builder. Both the Builder and CREATOR build instances through the same constructor, and
 * the parcel read order must mirror writeToParcel.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Collection;
import java.util.List;

// @formatter:off
final class AutoParcel_NickPropertyItems extends NickPropertyItems {

    private final List<NickContent> featuredContent;
    private final Collection<NickContentType> contentTypes;
    private final String contentOrder;
    private final NickPropertyTheme theme;

    /**
     * featuredContent, contentTypes and theme throw a NullPointerException when null; contentOrder
     * is stored unchecked and may be null.
     */
    private AutoParcel_NickPropertyItems(
            List<NickContent> featuredContent,
            Collection<NickContentType> contentTypes,
            String contentOrder,
            NickPropertyTheme theme) {
        if (featuredContent == null) {
            throw new NullPointerException("Null featuredContent");
        }
        this.featuredContent = featuredContent;
        if (contentTypes == null) {
            throw new NullPointerException("Null contentTypes");
        }
        this.contentTypes = contentTypes;
        this.contentOrder = contentOrder;
        if (theme == null) {
            throw new NullPointerException("Null theme");
        }
        this.theme = theme;
    }

    public List<NickContent> featuredContent() {
        return featuredContent;
    }

    public Collection<NickContentType> contentTypes() {
        return contentTypes;
    }

    public String contentOrder() {
        return contentOrder;
    }

    public NickPropertyTheme theme() {
        return theme;
    }

    /**
     * contentOrder is compared null-safely: two nulls are equal, and a null never equals a
     * non-null value. The other three fields use plain equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPropertyItems) {
            NickPropertyItems that = (NickPropertyItems) o;
            return this.featuredContent.equals(that.featuredContent())
                 && this.contentTypes.equals(that.contentTypes())
                 && ((this.contentOrder == null) ? (that.contentOrder() == null) : this.contentOrder.equals(that.contentOrder()))
                 && this.theme.equals(that.theme());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.featuredContent.hashCode();
        h *= 1000003;
        h ^= this.contentTypes.hashCode();
        h *= 1000003;
        // A null contentOrder contributes 0, so at this step h is only multiplied; the sequence
        // stays in line with the null-safe comparison in equals.
        h ^= (this.contentOrder == null) ? 0 : this.contentOrder.hashCode();
        h *= 1000003;
        h ^= this.theme.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NickPropertyItems> CREATOR = new Parcelable.Creator<AutoParcel_NickPropertyItems>() {
        public AutoParcel_NickPropertyItems createFromParcel(Parcel in) {
            return new AutoParcel_NickPropertyItems(in);
        }

        public AutoParcel_NickPropertyItems[] newArray(int size) {
            return new AutoParcel_NickPropertyItems[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_NickPropertyItems.class.getClassLoader();

    /**
     * Read order is featuredContent, contentTypes, contentOrder, theme, matching writeToParcel; a
     * null contentOrder comes back as null.
     */
    private AutoParcel_NickPropertyItems(Parcel in) {
        this(
            (List<NickContent>) in.readValue(CL),
            (Collection<NickContentType>) in.readValue(CL),
            (String) in.readValue(CL),
            (NickPropertyTheme) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(featuredContent);
        dest.writeValue(contentTypes);
        dest.writeValue(contentOrder);
        dest.writeValue(theme);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the three required properties get bits: 0 for featuredContent, 1 for contentTypes, 2
     * for theme.
     */
    static final class Builder extends NickPropertyItems.Builder {
        private List<NickContent> featuredContent;
        private Collection<NickContentType> contentTypes;
        private String contentOrder;
        private NickPropertyTheme theme;
        private final BitSet set$ = new BitSet();

        public NickPropertyItems.Builder featuredContent(List<NickContent> featuredContent) {
            this.featuredContent = featuredContent;
            set$.set(0);
            return this;
        }

        public NickPropertyItems.Builder contentTypes(Collection<NickContentType> contentTypes) {
            this.contentTypes = contentTypes;
            set$.set(1);
            return this;
        }

        /**
         * Sets no bit, so leaving contentOrder unset neither blocks build nor appears in its error
         * message; it simply stays null.
         */
        @Override
        public NickPropertyItems.Builder contentOrder(String contentOrder) {
            this.contentOrder = contentOrder;
            return this;
        }

        public NickPropertyItems.Builder theme(NickPropertyTheme theme) {
            this.theme = theme;
            set$.set(2);
            return this;
        }

        /**
         * Cardinality 3 means all three required setters ran; contentOrder plays no part in this
         * test.
         */
        public NickPropertyItems build() {
            if (set$.cardinality() >= 3) {
                return new AutoParcel_NickPropertyItems(
                    this.featuredContent,
                    this.contentTypes,
                    this.contentOrder,
                    this.theme);
            } else {
                // The names skip contentOrder so that index i lines up with bit i; for example,
                // with only theme set, the message is "Missing required properties:
                // featuredContent contentTypes".
                String[] propertyNames = {
                    "featuredContent",
                    "contentTypes",
                    "theme"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; ++i) {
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
