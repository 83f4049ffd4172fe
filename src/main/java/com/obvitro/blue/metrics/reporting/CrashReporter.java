/*
 * Public contract for sending one crash event with the last page, channel and crash type.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.metrics.crashes.CrashType;

public interface CrashReporter {
    void reportCrash(String lastPrevPageName, String lastPrevChannel, CrashType crashType);
}
