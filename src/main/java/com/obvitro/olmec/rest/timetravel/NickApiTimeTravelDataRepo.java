package com.obvitro.olmec.rest.timetravel;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * Responsible for persisting and retrieving {@link NickApiTimeTravelData}
 */
public class NickApiTimeTravelDataRepo {

    private static final String TIME_TRAVEL_DATE_TIME_MILLIS = "time.travel.date.time.millis";

    private final NickSharedPrefManager sharedPrefManager;

    public NickApiTimeTravelDataRepo(NickSharedPrefManager sharedPrefManager) {
        this.sharedPrefManager = sharedPrefManager;
    }

    /**
     * Persists time travel data in app preferences.
     */
    /* package */ void storeTimeTravelData(NickApiTimeTravelData timeTravelData) {
        // Present time is stored as the absence of the key.
        if (timeTravelData.inPresentTime()) {
            sharedPrefManager.removeAppPreference(TIME_TRAVEL_DATE_TIME_MILLIS);
        } else {
            // Stores epoch milliseconds. Whole seconds only, because toDate() clears the
            // milliseconds.
            sharedPrefManager.setAppPreference(TIME_TRAVEL_DATE_TIME_MILLIS,
                    timeTravelData.toDate().getTime());
        }
    }

    /**
     * @return retrieves persisted time travel data from app preferences, or returns
     *         data for present time
     */
    public NickApiTimeTravelData retrieveTimeTravelData() {
        NickApiTimeTravelData timeTravelData;
        if (hasStoredTimeTravelData()) {
            // The same instant is turned back into fields in the current default time zone, so the
            // fields change if the zone changed since storing.
            long dateTimeMillis = (Long) sharedPrefManager.getAppPreference(TIME_TRAVEL_DATE_TIME_MILLIS, Long.class);
            timeTravelData = NickApiTimeTravelData.pastOrFutureTimeFromDateMillis(dateTimeMillis).build();
        } else {
            timeTravelData = NickApiTimeTravelData.presentTime();
        }
        return timeTravelData;
    }

    /**
     * @return true if time travel data has been persisted in app preferences
     */
    public boolean hasStoredTimeTravelData() {
        return sharedPrefManager.containsAppPreference(TIME_TRAVEL_DATE_TIME_MILLIS);
    }
}
