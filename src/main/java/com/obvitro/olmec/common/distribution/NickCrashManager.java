package com.obvitro.olmec.common.distribution;

import android.content.Context;

/**
 * Sends crash reports and caught exceptions to a crash reporting service.
 */
public interface NickCrashManager {

    /**
     * Looks for crash reports left by earlier runs and starts the service for this one.
     */
    void checkForCrashes(Context activityContext);

    void saveCaughtException(Exception caughtException, String tag);

    void setOnCrashesFoundListener(OnCrashesFoundListener onCrashesFoundListener);

    interface OnCrashesFoundListener {
        void onCrashesFound();
    }
}
