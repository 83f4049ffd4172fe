/*
 * Holds the paging and status details of a response (start, rows, totalCount, a moreItems flag and
 * a status string) as an immutable Parcelable with a Builder. All five fields are required:
 * build() will not proceed unless every setter ran, and the constructor rejects a null status.
 * writeToParcel and the Parcel constructor move the fields as boxed values in one fixed order that
 * both sides must keep.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_NickResponseMetaData extends NickResponseMetaData {
    public static final Parcelable.Creator<AutoParcel_NickResponseMetaData> CREATOR
            = new Parcelable.Creator<AutoParcel_NickResponseMetaData>() {
        @Override
        public AutoParcel_NickResponseMetaData createFromParcel(Parcel in) {
            return new AutoParcel_NickResponseMetaData(in);
        }

        @Override
        public AutoParcel_NickResponseMetaData[] newArray(int size) {
            return new AutoParcel_NickResponseMetaData[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_NickResponseMetaData.class.getClassLoader();

    /**
     * The numeric and boolean fields have no null or range check, so any int, including a negative
     * one, is stored as given.
     */
    private final int start;
    private final int rows;
    private final int totalCount;
    private final boolean moreItems;
    private final String status;

    private AutoParcel_NickResponseMetaData(
            final int start,
            final int rows,
            final int totalCount,
            final boolean moreItems,
            final String status) {
        this.start = start;
        this.rows = rows;
        this.totalCount = totalCount;
        this.moreItems = moreItems;
        // status is the only reference field and so the only one checked for null; equals and
        // hashCode call methods on it directly and rely on it being non-null.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
    }

    @Override
    public int start() {
        return start;
    }

    @Override
    public int rows() {
        return rows;
    }

    @Override
    public int totalCount() {
        return totalCount;
    }

    @Override
    public boolean moreItems() {
        return moreItems;
    }

    @Override
    public String status() {
        return status;
    }

    @Override
    public String toString() {
        return "NickResponseMetaData{"
                + "start=" + start + ", "
                + "rows=" + rows + ", "
                + "totalCount=" + totalCount + ", "
                + "moreItems=" + moreItems + ", "
                + "status=" + status
                + "}";
    }

    /**
     * Compares the primitives with == and status with String.equals, reading the other object
     * through its accessors, so any NickResponseMetaData holding equal values matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickResponseMetaData) {
            NickResponseMetaData that = (NickResponseMetaData) o;
            return (this.start == that.start())
                    && (this.rows == that.rows())
                    && (this.totalCount == that.totalCount())
                    && (this.moreItems == that.moreItems())
                    && (this.status.equals(that.status()));
        }
        return false;
    }

    /**
     * moreItems contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
     * uses. Trace for start = 0: h = 1 * 1000003 = 1000003, XOR 0 leaves 1000003, and h is
     * multiplied again before rows is mixed in.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= start;
        h *= 1000003;
        h ^= rows;
        h *= 1000003;
        h ^= totalCount;
        h *= 1000003;
        h ^= moreItems ? 1231 : 1237;
        h *= 1000003;
        h ^= status.hashCode();
        return h;
    }

    /**
     * writeValue boxed the primitives, so they come back as Integer and Boolean and are unboxed
     * into the int and boolean constructor parameters. The order of these casts must match the
     * order of writes in writeToParcel.
     */
    private AutoParcel_NickResponseMetaData(Parcel in) {
        this(
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Boolean) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(start);
        dest.writeValue(rows);
        dest.writeValue(totalCount);
        dest.writeValue(moreItems);
        dest.writeValue(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bits 0 to 4 follow the order of propertyNames in build(). A bit is needed even for the
     * primitives, because their unset defaults of 0 and false cannot be told apart from explicit
     * values.
     */
    static final class Builder extends NickResponseMetaData.Builder {
        private int start;
        private int rows;
        private int totalCount;
        private boolean moreItems;
        private String status;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        @Override
        public NickResponseMetaData.Builder start(int start) {
            this.start = start;
            set$.set(0);
            return this;
        }

        @Override
        public NickResponseMetaData.Builder rows(int rows) {
            this.rows = rows;
            set$.set(1);
            return this;
        }

        @Override
        public NickResponseMetaData.Builder totalCount(int totalCount) {
            this.totalCount = totalCount;
            set$.set(2);
            return this;
        }

        @Override
        public NickResponseMetaData.Builder moreItems(boolean moreItems) {
            this.moreItems = moreItems;
            set$.set(3);
            return this;
        }

        @Override
        public NickResponseMetaData.Builder status(String status) {
            this.status = status;
            set$.set(4);
            return this;
        }

        @Override
        public NickResponseMetaData build() {
            // Example: setting every property except moreItems leaves bit 3 clear and cardinality
            // at 4, so the exception reads "Missing required properties: moreItems".
            if (set$.cardinality() < 5) {
                String[] propertyNames = {"start", "rows", "totalCount", "moreItems", "status"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickResponseMetaData result = new AutoParcel_NickResponseMetaData(
                    start,
                    rows,
                    totalCount,
                    moreItems,
                    status);
            return result;
        }
    }
}

// @formatter:on
