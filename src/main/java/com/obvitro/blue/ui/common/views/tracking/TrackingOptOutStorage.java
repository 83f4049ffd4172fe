/*
 * Persists the tracking opt-out choice as one boolean in a private SharedPreferences file. The
 * stored value means tracking is off: save(true) opts out, and isTrackingTurnedOn returns its
 * negation. With nothing saved, the default false reads as tracking on.
 */
package com.obvitro.blue.ui.common.views.tracking;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackingOptOutStorage {

    private static final String PREFERENCES_NAME = "com.viacom.wla.tracking.ApplicationTracker.PREFERENCES_NAME";

    private static final String IS_TRACKING_ENABLED_KEY = "com.viacom.wla.tracking.ApplicationTracker.IS_TRACKING_ENABLED_KEY";


    private final SharedPreferences sharedPreferences;

    public TrackingOptOutStorage(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void save(boolean isTrackingOutState) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read already sees the new value.
        sharedPreferences.edit().putBoolean(IS_TRACKING_ENABLED_KEY, isTrackingOutState).apply();
    }

    public boolean isTrackingTurnedOn() {
        boolean isTrackingDisabled = sharedPreferences.getBoolean(IS_TRACKING_ENABLED_KEY, false);
        return !isTrackingDisabled;
    }
}
