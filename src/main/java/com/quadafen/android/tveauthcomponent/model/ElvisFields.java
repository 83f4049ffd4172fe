/*
 * Holds subscription flags, a duration, an end date and day counts. Values come from the
 * eleven-argument constructor or from a Parcel, and the no-argument constructor leaves every field
 * false, zero or null. writeToParcel and the Parcel constructor must use the same order and types,
 * because a Parcel carries no field names. equals and hashCode cover all eleven fields.
 */
package com.quadafen.android.tveauthcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * This class encapsulates the fields of the user's Elvis subscription.
 */
public class ElvisFields implements Parcelable, Serializable {
    /**
     * Flag that indicates whether the user is an Elvis user or not.
     */
    private boolean isActive;

    /**
     * The duration associated with the user's Elvis subscription.
     */
    private long duration;

    /**
     * The date when the user's Elvis subscription expires.
     */
    private String endDate;

    /**
     * Flag that indicates whether or not the user should be notified of the Elvis subscription ending.
     */
    private boolean advancedWarningAvailable;

    /**
     * the number of days prior to to the Elvis subscription end date that the user should be notified of the Elvis subscription ending.
     */
    private int warningDaysPriorToEnd;

    /**
     * These are two parallel groups, one for end of service and one for terminated service, and
     * each has an availability flag, a maximum day count and a display-social flag. They are set
     * only through the constructors, with no range check on the counts.
     */
    private boolean endServiceMessageAvailable;
    private int endServiceMaxDaysToShow;
    private boolean endServiceDisplaySocial;
    private boolean terminatedServiceMessageAvailable;
    private int terminatedServiceMaxDaysToShow;
    private boolean terminatedServiceDisplaySocial;

    public boolean isActive() {
        return isActive;
    }

    public boolean isAdvancedWarningAvailable() {
        return advancedWarningAvailable;
    }

    public int getWarningDaysPriorToEnd() {
        return warningDaysPriorToEnd;
    }

    public boolean isEndServiceMessageAvailable() {
        return endServiceMessageAvailable;
    }

    public int getEndServiceMaxDaysToShow() {
        return endServiceMaxDaysToShow;
    }

    public boolean isEndServiceDisplaySocial() {
        return endServiceDisplaySocial;
    }

    public boolean isTerminatedServiceMessageAvailable() {
        return terminatedServiceMessageAvailable;
    }

    public int getTerminatedServiceMaxDaysToShow() {
        return terminatedServiceMaxDaysToShow;
    }

    public boolean isTerminatedServiceDisplaySocial() {
        return terminatedServiceDisplaySocial;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, and the Parcel
        // constructor treats any non-zero byte as true. The order here is byte, long, string,
        // byte, int, byte, int, byte, byte, int, byte.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        // writeString accepts null and readString gives it back, so a null endDate round-trips.
        dest.writeString(this.endDate);
        dest.writeByte(this.advancedWarningAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.warningDaysPriorToEnd);
        dest.writeByte(this.endServiceMessageAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.endServiceMaxDaysToShow);
        dest.writeByte(this.endServiceDisplaySocial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.terminatedServiceMessageAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.terminatedServiceMaxDaysToShow);
        dest.writeByte(this.terminatedServiceDisplaySocial ? (byte) 1 : (byte) 0);
    }

    public ElvisFields() {
    }

    public ElvisFields(boolean isActive, long duration, String endDate, boolean advancedWarningAvailable,
                       int warningDaysPriorToEnd, boolean endServiceMessageAvailable, int endServiceMaxDaysToShow,
                       boolean endServiceDisplaySocial, boolean terminatedServiceMessageAvailable,
                       int terminatedServiceMaxDaysToShow, boolean terminatedServiceDisplaySocial) {
        this.isActive = isActive;
        this.duration = duration;
        this.endDate = endDate;
        this.advancedWarningAvailable = advancedWarningAvailable;
        this.warningDaysPriorToEnd = warningDaysPriorToEnd;
        this.endServiceMessageAvailable = endServiceMessageAvailable;
        this.endServiceMaxDaysToShow = endServiceMaxDaysToShow;
        this.endServiceDisplaySocial = endServiceDisplaySocial;
        this.terminatedServiceMessageAvailable = terminatedServiceMessageAvailable;
        this.terminatedServiceMaxDaysToShow = terminatedServiceMaxDaysToShow;
        this.terminatedServiceDisplaySocial = terminatedServiceDisplaySocial;
    }

    /**
     * Fields must be read in exactly the write order. If writeLong were moved after writeString,
     * this constructor would read string data as the duration and shift every later field.
     */
    protected ElvisFields(Parcel in) {
        this.isActive = in.readByte() != 0;
        this.duration = in.readLong();
        this.endDate = in.readString();
        this.advancedWarningAvailable = in.readByte() != 0;
        this.warningDaysPriorToEnd = in.readInt();
        this.endServiceMessageAvailable = in.readByte() != 0;
        this.endServiceMaxDaysToShow = in.readInt();
        this.endServiceDisplaySocial = in.readByte() != 0;
        this.terminatedServiceMessageAvailable = in.readByte() != 0;
        this.terminatedServiceMaxDaysToShow = in.readInt();
        this.terminatedServiceDisplaySocial = in.readByte() != 0;
    }

    /**
     * Android finds CREATOR by name when unparceling this type, and newArray returns an array
     * filled with nulls.
     */
    public static final Creator<ElvisFields> CREATOR = new Creator<ElvisFields>() {
        @Override
        public ElvisFields createFromParcel(Parcel source) {
            return new ElvisFields(source);
        }

        @Override
        public ElvisFields[] newArray(int size) {
            return new ElvisFields[size];
        }
    };

    /**
     * Checks equality between the current object and the sent object.
     *
     * @param o The object to check equality for.
     * @return True if the objects are equals, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ElvisFields that = (ElvisFields) o;

        // endDate is compared null-aware: two nulls count as equal, and one null against a value
        // does not.
        return isActive == that.isActive &&
                duration == that.duration &&
                !(endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) &&
                advancedWarningAvailable == that.advancedWarningAvailable &&
                warningDaysPriorToEnd == that.warningDaysPriorToEnd &&
                endServiceMessageAvailable == that.endServiceMessageAvailable &&
                endServiceMaxDaysToShow == that.endServiceMaxDaysToShow &&
                endServiceDisplaySocial == that.endServiceDisplaySocial &&
                terminatedServiceMessageAvailable == that.terminatedServiceMessageAvailable &&
                terminatedServiceMaxDaysToShow == that.terminatedServiceMaxDaysToShow &&
                terminatedServiceDisplaySocial == that.terminatedServiceDisplaySocial;

    }


    /**
     * The hash-code for this {@link ElvisFields} object.
     *
     * @return The hash-code for this object.
     */
    @Override
    public int hashCode() {
        // Booleans count as 1 or 0, and each step multiplies the running total by 31 before adding
        // the next field, with overflow wrapping. An object with every field false, zero or null
        // hashes to 0.
        int result = (isActive ? 1 : 0);
        // The long is folded to an int by XORing its high and low halves. For duration 1L<<32 this
        // gives 0x1_0000_0001, which truncates to 1.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (advancedWarningAvailable ? 1 : 0);
        result = 31 * result + (warningDaysPriorToEnd);
        result = 31 * result + (endServiceMessageAvailable ? 1 : 0);
        result = 31 * result + (endServiceMaxDaysToShow);
        result = 31 * result + (endServiceDisplaySocial ? 1 : 0);
        result = 31 * result + (terminatedServiceMessageAvailable ? 1 : 0);
        result = 31 * result + (terminatedServiceMaxDaysToShow);
        result = 31 * result + (terminatedServiceDisplaySocial ? 1 : 0);
        return result;
    }

}
