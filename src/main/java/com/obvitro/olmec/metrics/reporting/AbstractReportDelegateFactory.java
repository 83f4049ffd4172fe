/*
 * Factory base that hands out an inert delegate when reporting is disabled and leaves building the
 * real one to subclasses. The two-argument getter turns queueing off.
 */
package com.obvitro.olmec.metrics.reporting;

import com.obvitro.olmec.common.distribution.NickCrashManager;

abstract class AbstractReportDelegateFactory implements ReportDelegateFactory {

    /**
     * Static, so all factory instances share one fake delegate. It is created on the first request
     * with the crash manager passed then, and later managers are ignored.
     */
    private static ReportDelegate fakeReportDelegate;

    @Override
    public synchronized ReportDelegate getReportDelegate(NickCrashManager nickCrashManager, boolean enableReporting) {
        return getReportDelegate(nickCrashManager, enableReporting, false);
    }

    public synchronized ReportDelegate getReportDelegate(NickCrashManager nickCrashManager, boolean enableReporting, boolean isQueueEnabled) {
        if (!enableReporting) {
            return createFakeReportDelegate(nickCrashManager);
        } else {
            return createRealReportDelegate(nickCrashManager, isQueueEnabled);
        }
    }

    ReportDelegate createFakeReportDelegate(NickCrashManager nickCrashManager) {
        if (fakeReportDelegate == null) {
            fakeReportDelegate = new FakeReportDelegate(nickCrashManager);
        }
        return fakeReportDelegate;
    }

    abstract ReportDelegate createRealReportDelegate(NickCrashManager nickCrashManager, boolean isQueueEnabled);
}
