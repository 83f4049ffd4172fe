/*
 * Describes one image by its path, aspect ratio, width and height as an immutable Parcelable
 * value. The Builder records in set$ each of its four setters that is called and builds only when
 * all four were called. CREATOR reads the four values back in the order writeToParcel wrote them.
 * The constructor rejects a null path or aspect ratio, while width and height take any int.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_NickImageSpec extends NickImageSpec {
    public static final Parcelable.Creator<AutoParcel_NickImageSpec> CREATOR
            = new Parcelable.Creator<AutoParcel_NickImageSpec>() {
        @Override
        public AutoParcel_NickImageSpec createFromParcel(Parcel in) {
            return new AutoParcel_NickImageSpec(in);
        }

        @Override
        public AutoParcel_NickImageSpec[] newArray(int size) {
            return new AutoParcel_NickImageSpec[size];
        }
    };

    /**
     * Lets readValue resolve the aspect ratio value with this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_NickImageSpec.class.getClassLoader();

    private final String path;
    private final NickImageAspectRatio aspectRatio;
    private final int width;
    private final int height;

    /**
     * No range check is made on width or height, so zero or negative values are stored as given.
     */
    private AutoParcel_NickImageSpec(
            final String path,
            final NickImageAspectRatio aspectRatio,
            final int width,
            final int height) {
        if (path == null) {
            throw new NullPointerException("Null path");
        }
        this.path = path;
        if (aspectRatio == null) {
            throw new NullPointerException("Null aspectRatio");
        }
        this.aspectRatio = aspectRatio;
        this.width = width;
        this.height = height;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public NickImageAspectRatio aspectRatio() {
        return aspectRatio;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    /**
     * The path and aspect ratio are compared with equals and the two ints with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickImageSpec) {
            NickImageSpec that = (NickImageSpec) o;
            return (this.path.equals(that.path()))
                    && (this.aspectRatio.equals(that.aspectRatio()))
                    && (this.width == that.width())
                    && (this.height == that.height());
        }
        return false;
    }

    /**
     * The ints are XOR-ed in directly rather than through a hashCode call; a width of 0, for
     * instance, leaves h unchanged at that step apart from the preceding multiply.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= path.hashCode();
        h *= 1000003;
        h ^= aspectRatio.hashCode();
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        return h;
    }

    /**
     * writeValue boxed the ints as Integer, so they are cast back to Integer and auto-unboxed into
     * the int parameters; the four reads must stay in the same order as the writes.
     */
    private AutoParcel_NickImageSpec(Parcel in) {
        this(
                (String) in.readValue(CL),
                (NickImageAspectRatio) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL));
    }

    /**
     * Each int is autoboxed to Integer for writeValue, which matches the Integer casts on the read
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(path);
        dest.writeValue(aspectRatio);
        dest.writeValue(width);
        dest.writeValue(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A primitive default of 0 cannot show whether width or height was supplied, so set$ tracks
     * bits 0 to 3 for path, aspectRatio, width and height.
     */
    static final class Builder extends NickImageSpec.Builder {
        private String path;
        private NickImageAspectRatio aspectRatio;
        private int width;
        private int height;
        private final BitSet set$ = new BitSet();

        @Override
        public NickImageSpec.Builder path(String path) {
            this.path = path;
            set$.set(0);
            return this;
        }

        @Override
        public NickImageSpec.Builder aspectRatio(NickImageAspectRatio aspectRatio) {
            this.aspectRatio = aspectRatio;
            set$.set(1);
            return this;
        }

        @Override
        public NickImageSpec.Builder width(int width) {
            this.width = width;
            set$.set(2);
            return this;
        }

        @Override
        public NickImageSpec.Builder height(int height) {
            this.height = height;
            set$.set(3);
            return this;
        }

        @Override
        public NickImageSpec build() {
            // For example, calling path, aspectRatio and width but not height leaves three bits
            // set, fewer than four, and the message is "Missing required properties: height".
            if (set$.cardinality() < 4) {
                String[] propertyNames = {"path", "aspectRatio", "width", "height"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickImageSpec result = new AutoParcel_NickImageSpec(
                    path,
                    aspectRatio,
                    width,
                    height);
            return result;
        }
    }
}
