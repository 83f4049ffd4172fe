package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * Implementation of {@link NewRepeatHelper}.
 *
 * This helper uses {@link NickSharedPrefManager} to store whether
 * or not the user is repeat, and if new to persist the current timestamp in milliseconds.
 *
 * Once the user is marked as "repeat", this stays so.
 * If not repeat the user is marked as new until 30 minutes pass since the last report -
 * after that the user is persisted as repeat.
 */
class NewRepeatHelperImpl implements NewRepeatHelper {

    /**
     * Once stored as true this key is never set back to false, so a repeat user stays repeat.
     */
    private static final String IS_REPEAT_KEY = "NewRepeatHelper.isRepeat";
    private static final String LAST_REPORT_TIMESTAMP_KEY = "NewRepeatHelper.lastReportTimestamp";
    /**
     * Sentinel compared against the stored timestamp; a match is treated as no earlier report.
     */
    private static final long NOT_FOUND = Long.MIN_VALUE;
    private static final long THIRTY_MINUTES_IN_MILLIS = 1800000L;

    private final NickSharedPrefManager nickSharedPrefManager;

    public NewRepeatHelperImpl(NickSharedPrefManager nickSharedPrefManager) {
        this.nickSharedPrefManager = nickSharedPrefManager;
        // Seeds the flag only on first use, so a stored "repeat" is never reset by a later
        // construction.
        if (!nickSharedPrefManager.containsUserPreference(IS_REPEAT_KEY)) {
            setIsRepeat(false);
        }
    }

    @Override
    public String getNewRepeat() {
        if (isRepeat()) {
            return "Repeat";
        } else {
            long currentTime = System.currentTimeMillis();
            long lastReportTime = getLastReportTimestamp();
            // E.g. last report at 1,000,000 ms and now 2,800,000 ms gives 1,800,000, exactly 30
            // minutes, which already counts as repeat.
            long diff = currentTime - lastReportTime;
            if (diff >= THIRTY_MINUTES_IN_MILLIS) {
                setIsRepeat(true);
                return "Repeat";
            } else {
                // Refreshed on every "New" result, so the 30 minutes run from the latest report,
                // not the first.
                setLastReportTimestamp();
                return "New";
            }
        }
    }

    private boolean isRepeat() {
        return (boolean) nickSharedPrefManager.getUserPreference(IS_REPEAT_KEY, Boolean.class);
    }

    private void setIsRepeat(boolean isRepeat) {
        nickSharedPrefManager.setUserPreference(IS_REPEAT_KEY, isRepeat);
    }

    private long getLastReportTimestamp() {
        long time = (long) nickSharedPrefManager.getUserPreference(LAST_REPORT_TIMESTAMP_KEY, Long.class);
        if (time == NOT_FOUND) {
            // With no stored time the difference is about zero, so the first call reports "New".
            time = System.currentTimeMillis();
        }
        return time;
    }

    private void setLastReportTimestamp() {
        nickSharedPrefManager.setUserPreference(LAST_REPORT_TIMESTAMP_KEY, System.currentTimeMillis());
    }
}
