package com.obvitro.blue.metrics.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * This observer will record the app open/in-background state for the user.
 * When creating this object, it will record if the app was open on the previous session.
 * This information is useful for crash tracking/reporting purposes.
 */
public class ReportingApplicationLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * User preference holding the open marker: true after the first activity starts, false after
     * the last one stops.
     */
    private static final String APP_IS_OPEN_STATE_PREFIX = "ReportingApplicationLifecycleObserver.appIsOpen";

    private final NickSharedPrefManager nickSharedPrefManager;
    private final Boolean previousSessionWasCrash;
    /**
     * Number of activities started and not yet stopped. Only the 0 to 1 and 1 to 0 transitions
     * write the marker, so moving between activities does not clear it, because the next one
     * starts before the previous one stops.
     */
    private int activitiesStarted = 0;

    public ReportingApplicationLifecycleObserver(NickSharedPrefManager nickSharedPrefManager) {
        this.nickSharedPrefManager = nickSharedPrefManager;
        // Read before any callback can set the marker again, so it still holds the value the
        // previous session left. A marker that was never written (null) counts as no crash.
        Boolean previousMarker =
                (Boolean) nickSharedPrefManager.getUserPreference(APP_IS_OPEN_STATE_PREFIX,
                        Boolean.class);
        // true when the previous session was never marked as closed
        previousSessionWasCrash = previousMarker != null && previousMarker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        activitiesStarted++;
        handleApplicationStarted();
    }
    @Override
    public void onActivityResumed(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
        activitiesStarted--;
        handleApplicationStopped();
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    public boolean previousSessionWasCrash() {
        return previousSessionWasCrash;
    }

    /**
     * Store a marker that we know the app has been opened and should not be closed.
     * If the app crashes prior to it being marked as closed, this can be used to report
     * on if the app was open during a crash
     */
    private void handleApplicationStarted() {
        // Written only on the first start, not on every activity start.
        if (activitiesStarted == 1) {
            nickSharedPrefManager.setUserPreference(APP_IS_OPEN_STATE_PREFIX, true);
        }
    }

    private void handleApplicationStopped() {
        // Reaching zero means no activity is visible, so the session is marked closed. A crash
        // before this point leaves the marker true for the next launch.
        if (activitiesStarted == 0) {
            nickSharedPrefManager.setUserPreference(APP_IS_OPEN_STATE_PREFIX, false);
        }
    }

}
