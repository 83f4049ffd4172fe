/*
 * Adapts New Relic to NickCrashManager: checkForCrashes applies the crash-reporting flag and then
 * starts the agent through NewRelicWrapper, while caught exceptions and crash listeners are
 * ignored.
 */
package com.obvitro.olmec.common.distribution;

import android.content.Context;

public class NewRelicCrashManager implements NickCrashManager {

    private final NewRelicWrapper newRelicWrapper;
    private final String newRelicId;
    private boolean crashReportEnabled;

    public NewRelicCrashManager(NewRelicWrapper newRelicWrapper, String newRelicId,
            boolean crashReportEnabled) {
        this.newRelicWrapper = newRelicWrapper;
        this.newRelicId = newRelicId;
        this.crashReportEnabled = crashReportEnabled;
    }

    @Override
    public void checkForCrashes(Context activityContext) {
        // The flag is set before start, so if the agent is not running yet the wrapper stores the
        // flag and applies it while starting.
        newRelicWrapper.withCrashReportingEnabled(crashReportEnabled);
        newRelicWrapper.start(newRelicId, activityContext);
    }

    @Override
    public void saveCaughtException(Exception caughtException, String tag) {
        // no-op
    }

    @Override
    public void setOnCrashesFoundListener(OnCrashesFoundListener onCrashesFoundListener) {
        // no-op
    }
}
