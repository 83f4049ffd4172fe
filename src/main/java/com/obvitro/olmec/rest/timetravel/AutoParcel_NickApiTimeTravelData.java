/*
 * Immutable value that holds the time-travel flag and six date and time fields, with equality,
 * hashing, Parcel transport and a builder. writeToParcel writes the seven values in field order,
 * and the Parcel constructor that CREATOR calls reads them back in the same order. Reordering
 * either side would shift values into the wrong fields or fail on a cast. The Builder records each
 * property it receives in a bit set, and build refuses to create an instance until all seven are
 * present.
 */
package com.obvitro.olmec.rest.timetravel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_NickApiTimeTravelData extends NickApiTimeTravelData {

    /**
     * Required by the Android Parcelable contract; the system calls it to recreate instances from
     * a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<AutoParcel_NickApiTimeTravelData> CREATOR
            = new Parcelable.Creator<AutoParcel_NickApiTimeTravelData>() {
        @Override
        public AutoParcel_NickApiTimeTravelData createFromParcel(Parcel in) {
            return new AutoParcel_NickApiTimeTravelData(in);
        }

        @Override
        public AutoParcel_NickApiTimeTravelData[] newArray(int size) {
            return new AutoParcel_NickApiTimeTravelData[size];
        }
    };
    /**
     * Class loader passed to readValue when unpacking the boxed Boolean and Integer values.
     */
    private static final ClassLoader CL = AutoParcel_NickApiTimeTravelData.class.getClassLoader();

    @Override
    public boolean inPresentTime() {
        return inPresentTime;
    }

    @Override
    public int year() {
        return year;
    }

    @Override
    public int month() {
        return month;
    }

    @Override
    public int day() {
        return day;
    }

    @Override
    public int hour() {
        return hour;
    }

    @Override
    public int minute() {
        return minute;
    }

    @Override
    public int second() {
        return second;
    }

    private final boolean inPresentTime;
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;

    private AutoParcel_NickApiTimeTravelData(
            boolean inPresentTime,
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second) {
        this.inPresentTime = inPresentTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NickApiTimeTravelData, not only this class, and compares through the
        // accessors, so another implementation holding equal values counts as equal.
        if (o instanceof NickApiTimeTravelData) {
            NickApiTimeTravelData that = (NickApiTimeTravelData) o;
            return (this.inPresentTime == that.inPresentTime())
                    && (this.year == that.year())
                    && (this.month == that.month())
                    && (this.day == that.day())
                    && (this.hour == that.hour())
                    && (this.minute == that.minute())
                    && (this.second == that.second());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in the field. The boolean contributes 1231 for true and 1237 for false, the same
        // values Boolean.hashCode uses. Equal objects therefore produce equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (inPresentTime) ? 1231 : 1237;
        h *= 1000003;
        h ^= this.year;
        h *= 1000003;
        h ^= this.month;
        h *= 1000003;
        h ^= this.day;
        h *= 1000003;
        h ^= this.hour;
        h *= 1000003;
        h ^= this.minute;
        h *= 1000003;
        h ^= this.second;
        return h;
    }

    /**
     * Each readValue result is cast and unboxed, so a value of another type or a null would throw
     * here; the Parcel has to come from writeToParcel.
     */
    private AutoParcel_NickApiTimeTravelData(Parcel in) {
        this(
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written boxed with writeValue, which records a type tag before each value so
        // readValue can restore the same wrapper type.
        dest.writeValue(Boolean.valueOf(this.inPresentTime));
        dest.writeValue(Integer.valueOf(this.year));
        dest.writeValue(Integer.valueOf(this.month));
        dest.writeValue(Integer.valueOf(this.day));
        dest.writeValue(Integer.valueOf(this.hour));
        dest.writeValue(Integer.valueOf(this.minute));
        dest.writeValue(Integer.valueOf(this.second));
    }

    static final class Builder extends NickApiTimeTravelData.Builder {
        private boolean inPresentTime;
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;
        private int second;
        /**
         * Bit i is set once the property at index i of propertyNames in build has been given, from
         * 0 for inPresentTime through 6 for second.
         */
        private final BitSet set$ = new BitSet();

        @Override
        public NickApiTimeTravelData.Builder inPresentTime(boolean inPresentTime) {
            this.inPresentTime = inPresentTime;
            set$.set(0);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder year(int year) {
            this.year = year;
            set$.set(1);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder month(int month) {
            this.month = month;
            set$.set(2);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder day(int day) {
            this.day = day;
            set$.set(3);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder hour(int hour) {
            this.hour = hour;
            set$.set(4);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder minute(int minute) {
            this.minute = minute;
            set$.set(5);
            return this;
        }

        @Override
        public NickApiTimeTravelData.Builder second(int second) {
            this.second = second;
            set$.set(6);
            return this;
        }

        @Override
        public NickApiTimeTravelData build() {
            // Fewer than seven set bits means at least one setter was never called. For example,
            // with only year and month set, the message is "Missing required properties:
            // inPresentTime day hour minute second".
            if (set$.cardinality() < 7) {
                String[] propertyNames = {
                        "inPresentTime",
                        "year",
                        "month",
                        "day",
                        "hour",
                        "minute",
                        "second"
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    if (!set$.get(i)) {
                        // A leading space before each name separates the names from the colon and
                        // from each other.
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }

            NickApiTimeTravelData result = new AutoParcel_NickApiTimeTravelData(
                    inPresentTime,
                    year,
                    month,
                    day,
                    hour,
                    minute,
                    second);
            return result;
        }
    }
}
