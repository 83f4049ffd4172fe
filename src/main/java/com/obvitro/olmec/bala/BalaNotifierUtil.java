package com.obvitro.olmec.bala;

import java.util.Date;
import java.util.Locale;

/**
 * Interface for the BALA Notifier Module utility class responsible for handling
 * the necessary logic to determine whether a new version bala of terms and condition is available,
 * parsing and storing the necessary data to identify new versions.
 */
public interface BalaNotifierUtil {

    /**
     * A fixed locale keeps MM/dd/yyyy parsing independent of the device's language settings.
     */
    static final Locale LOCALE = Locale.US;

    /**
     * Verify against locally stored information whether it should be checked if a new version
     * of bala terms and condition is available. A check is only needed if
     * the terms were not last accepted today.
     *
     * @return true if it should be checked for a new version of bala terms, false otherwise
     */
    boolean shouldCheckForNewBalaNotification();

    /**
     * Determines whether a new version of bala terms and conditions
     * is available
     *
     * @param newBalaTermsDate the new terms date to verify against previously accepted
     *                         date
     * @return true if a new version of bala terms and conditions is available, false otherwise
     */
    boolean isNewBalaNotificationAvailable(Date newBalaTermsDate);

    /**
     * Throws for null or empty input, for text that does not parse, and for a date later than now.
     */
    Date parseBalaNotificationDate(String dateToParse) throws IllegalArgumentException;

    /**
     * Stores the current wall-clock time in milliseconds as the last acceptance.
     */
    void setLastAcceptanceDateToNow();

}
