package com.quadafen.android.tveauthcomponent.utils;

import java.util.Calendar;

/**
 * Day arithmetic on dates kept as seconds since the epoch, counted in local calendar days.
 */
public class DateUtils {
    private static final long SECONDS_IN_DAY = 24 * 60 * 60;

    private DateUtils() {
    }

    /**
     * Start of today (local midnight) in seconds since the epoch.
     */
    public static long todayDateAsSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Whole days from a past date (seconds) to today; negative when the date is in the future.
     */
    public static long countDaysFromNowToPast(long pastSeconds) {
        return Math.round((todayDateAsSeconds() - pastSeconds) / (double) SECONDS_IN_DAY);
    }
}
