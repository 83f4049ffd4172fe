/*
 * Decides when to look for new BALA terms and whether a terms date is newer than the last
 * acceptance, using the acceptance time kept by BalaNotifierDataRepo.
 * shouldCheckForNewBalaNotification seeds that time with now on the first call, so the first call
 * returns false and later calls return true once the stored day is no longer today. Server dates
 * go through parseBalaNotificationDate and then isNewBalaNotificationAvailable, and
 * setLastAcceptanceDateToNow records a new acceptance. The clock, calendar and today checks sit in
 * package-private, non-final methods that a subclass in this package can replace.
 */
package com.obvitro.olmec.bala;

import android.text.format.DateUtils;

import com.google.common.base.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Basic implementation of the {@link BalaNotifierUtil} interface. {@link SimpleDateFormat}
 * objects are not thread safe, so a new one is created for each parse.
 */
public class BalaNotifierUtilImpl implements BalaNotifierUtil {

    private final BalaNotifierDataRepo dataRepo;

    public BalaNotifierUtilImpl(BalaNotifierDataRepo dataRepo) {
        this.dataRepo = dataRepo;
    }

    @Override
    public Date parseBalaNotificationDate(String dateToParse) throws IllegalArgumentException {
        if (Strings.isNullOrEmpty(dateToParse)) {
            throw new IllegalArgumentException("Date string cannot be null or empty.");
        }
        Date parsedDate;
        // The parsed date is midnight of the given day in the device time zone, with the month
        // first and then the day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", LOCALE);
        try {
            parsedDate = sdf.parse(dateToParse);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unable to parse into Date object: " + dateToParse);
        }

        // Midnight of today is not after the current time, so today's date is accepted and
        // tomorrow's date is rejected.
        if (parsedDate.after(getCalendarInstance().getTime())) {
            throw new IllegalArgumentException("Date contains future date: " + dateToParse);
        }

        return parsedDate;
    }

    @Override
    public void setLastAcceptanceDateToNow() {
        dataRepo.storeLastAcceptanceDateMillis(getCurrentTimeMillis());
    }

    public Date getBalaNotificationLastAcceptanceDate() {
        Calendar calendar = getCalendarInstance();
        calendar.setTimeInMillis(dataRepo.retrieveLastAcceptanceDateMillis());
        return calendar.getTime();
    }

    @Override
    public boolean shouldCheckForNewBalaNotification() {
        boolean shouldCheckBala = false;
        // On the first call no time is stored yet, so the current time is saved and false is
        // returned.
        if (!dataRepo.hasStoredLastAcceptanceDateMillis()) {
            setLastAcceptanceDateToNow();
        } else {
            long lastAcceptanceDateMillis = dataRepo.retrieveLastAcceptanceDateMillis();
            // DateUtils.isToday compares calendar days in the device time zone; a time stored
            // yesterday gives true and one stored this morning gives false.
            shouldCheckBala = !isToday(lastAcceptanceDateMillis);
        }
        return shouldCheckBala;
    }

    @Override
    public boolean isNewBalaNotificationAvailable(Date newBalaTermsDate) {
        // The comparison is strict, and parsed terms dates fall at midnight, so terms dated the
        // same day as the acceptance come before the stored time and are not reported as new.
        return newBalaTermsDate.after(getBalaNotificationLastAcceptanceDate());
    }


    Calendar getCalendarInstance() {
        return Calendar.getInstance();
    }

    long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    boolean isToday(long timeInMillis) {
        return DateUtils.isToday(timeInMillis);
    }

}
