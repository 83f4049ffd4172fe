package com.obvitro.olmec.rest.timetravel;

import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This object holds configuration data related to application time travel.
 * In present time mode, inPresentTime will be true and the date properties
 * hold the time at which the data was created.
 * <p/>
 * In time travel mode, inPresentTime will be false, and the date properties
 * hold the configured past or future time.
 */
public abstract class NickApiTimeTravelData implements Parcelable {

    /**
     * A fixed locale keeps the calendar rules and the formatted string the same on every device;
     * the time zone is still the device default.
     */
    private static final Locale LOCALE = Locale.US;

    /**
     * @return true if time travel data is configured for the future
     */
    public boolean inFuture() {
        // Always false in present-time mode, whatever time is stored.
        Date currentDate = getCalendarInstance().getTime();
        return !inPresentTime() && toDate().after(currentDate);
    }

    /**
     * @return time travel date as a formatted string
     */
    public String toDateString() {
        return createSimpleDateFormat().format(toDate());
    }

    /**
     * @return time travel date as a date object
     */
    public Date toDate() {
        return toCalendar().getTime();
    }

    /**
     * @return time travel date as a calendar instance
     */
    public Calendar toCalendar() {
        // Starts from the current time, then overwrites every field. MONTH is zero-based, so
        // January is 0.
        Calendar calendar = getCalendarInstance();
        calendar.set(Calendar.YEAR, year());
        calendar.set(Calendar.MONTH, month());
        calendar.set(Calendar.DAY_OF_MONTH, day());
        calendar.set(Calendar.HOUR_OF_DAY, hour());
        calendar.set(Calendar.MINUTE, minute());
        calendar.set(Calendar.SECOND, second());
        // Without this the current milliseconds would carry over, and two calls would give
        // different Dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    public String toString() {
        return toDateString();
    }

    /**
     * @return constructed time travel data set for the present time
     */
    public static NickApiTimeTravelData presentTime() {
        // Use the current time as the base time
        return builder(getCalendarInstance()).inPresentTime(true).build();
    }

    /**
     * @param date Date from which to obtain the time configuration for time travel
     * @return builder initialized with the date's time configuration for time travel
     */
    public static NickApiTimeTravelData.Builder pastOrFutureTimeFromDate(Date date) {
        // Fields are read in the device's default time zone.
        Calendar calendar = getCalendarInstance();
        calendar.setTime(date);
        return builder(calendar);
    }

    /**
     * @return builder initialized with the milliseconds's time configuration for time travel
     */
    public static NickApiTimeTravelData.Builder pastOrFutureTimeFromDateMillis(long dateTimeMillis) {
        Calendar calendar = getCalendarInstance();
        calendar.setTimeInMillis(dateTimeMillis);
        return builder(calendar);
    }

    /**
     * Always starts in time-travel mode; presentTime() then sets inPresentTime(true).
     */
    private static NickApiTimeTravelData.Builder builder(Calendar calendar) {
        return new AutoParcel_NickApiTimeTravelData.Builder()
                .inPresentTime(false)
                .year(calendar.get(Calendar.YEAR))
                .month(calendar.get(Calendar.MONTH))
                .day(calendar.get(Calendar.DAY_OF_MONTH))
                .hour(calendar.get(Calendar.HOUR_OF_DAY))
                .minute(calendar.get(Calendar.MINUTE))
                .second(calendar.get(Calendar.SECOND));
    }

    private static Calendar getCalendarInstance() {
        return Calendar.getInstance(LOCALE);
    }

    private static SimpleDateFormat createSimpleDateFormat() {
        // HH is the 24-hour clock, matching HOUR_OF_DAY in toCalendar().
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE);
    }

    public abstract boolean inPresentTime();

    public abstract int year();

    public abstract int month();

    public abstract int day();

    public abstract int hour();

    public abstract int minute();

    public abstract int second();

    /**
     * inPresentTime is package-private, so code outside this package cannot call it.
     */
    public static abstract class Builder {
        abstract Builder inPresentTime(boolean inPresentTime);

        public abstract Builder year(int year);

        public abstract Builder month(int month);

        public abstract Builder day(int day);

        public abstract Builder hour(int hour);

        public abstract Builder minute(int minute);

        public abstract Builder second(int second);

        public abstract NickApiTimeTravelData build();
    }
}
