/*
 * Tests BalaNotifierUtilImpl against a fixed clock. setUp wraps a real repo over shared
 * preferences in an anonymous subclass whose time hooks all read the mutable field now, so a test
 * moves the date just by reassigning it. Both the once-a-day check and the "is new" check compare
 * against the last acceptance date kept in that repo.
 */
package com.obvitro.olmec.bala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Terms (BALA) notification dates: parsing, the once-a-day check and "newer than last acceptance". */
@RunWith(RobolectricTestRunner.class)
public class BalaNotifierUtilTest {

    private BalaNotifierDataRepo repo;
    private BalaNotifierUtilImpl util;
    /**
     * 15:00 on 10 March 2020. Calendar months are zero-based, so Calendar.MARCH is 2.
     */
    private long now = millis(2020, Calendar.MARCH, 10, 15);

    private static long millis(int year, int month, int day, int hour) {
        // Builds the time in the default time zone, with minutes and seconds set to zero.
        return new Calendar.Builder().setDate(year, month, day).setTimeOfDay(hour, 0, 0).build().getTimeInMillis();
    }

    @Before
    public void setUp() {
        repo = new BalaNotifierDataRepo(new NickSharedPrefManager(RuntimeEnvironment.getApplication()));
        util = new BalaNotifierUtilImpl(repo) {
            @Override
            Calendar getCalendarInstance() {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                return calendar;
            }

            @Override
            long getCurrentTimeMillis() {
                return now;
            }

            // Same day means equal year and day-of-year, so 11 March 09:00 differs from 10 March
            // 15:00 even though fewer than 24 hours separate them.
            @Override
            boolean isToday(long timeInMillis) {
                Calendar day = getCalendarInstance();
                Calendar other = getCalendarInstance();
                other.setTimeInMillis(timeInMillis);
                return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
            }
        };
    }

    @Test
    public void parsesUsDatesAndRejectsBadOrFutureOnes() {
        // Month comes first: "01/02/2020" is 2 January at midnight.
        assertEquals(new Date(millis(2020, Calendar.JANUARY, 2, 0)), util.parseBalaNotificationDate("01/02/2020"));
        assertEquals(new Date(millis(2020, Calendar.MARCH, 10, 0)), util.parseBalaNotificationDate("03/10/2020"));
        // The empty string, the ISO form and a date one day after now must all throw
        // IllegalArgumentException, while "03/10/2020", the same day as now, parses.
        for (String bad : new String[]{"", "2020-01-02", "03/11/2020"}) {
            try {
                util.parseBalaNotificationDate(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
                // rejected
            }
        }
    }

    @Test
    public void firstRunStoresNowAndChecksAgainOnALaterDay() {
        // With nothing stored, the first call answers false and records now as the last acceptance
        // date.
        assertFalse(util.shouldCheckForNewBalaNotification());
        assertEquals(now, repo.retrieveLastAcceptanceDateMillis());
        assertFalse(util.shouldCheckForNewBalaNotification());
        now = millis(2020, Calendar.MARCH, 11, 9);
        assertTrue(util.shouldCheckForNewBalaNotification());
    }

    @Test
    public void onlyTermsDatedAfterTheLastAcceptanceAreNew() {
        repo.storeLastAcceptanceDateMillis(millis(2020, Calendar.JANUARY, 2, 12));
        // The acceptance is at noon on 2 January, and terms dated 01/02 parse to midnight before
        // it, so they are not new; 01/03 at midnight comes after it.
        assertFalse(util.isNewBalaNotificationAvailable(util.parseBalaNotificationDate("01/02/2020")));
        assertTrue(util.isNewBalaNotificationAvailable(util.parseBalaNotificationDate("01/03/2020")));
        util.setLastAcceptanceDateToNow();
        assertFalse(util.isNewBalaNotificationAvailable(util.parseBalaNotificationDate("03/10/2020")));
    }
}
