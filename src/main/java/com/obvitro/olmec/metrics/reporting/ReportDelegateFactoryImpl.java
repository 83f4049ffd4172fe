/*
 * Singleton factory whose real delegate is Bento-backed and cached in a static field.
 */
package com.obvitro.olmec.metrics.reporting;

import com.obvitro.olmec.common.distribution.NickCrashManager;

public final class ReportDelegateFactoryImpl extends AbstractReportDelegateFactory {

    private static ReportDelegateFactory reportDelegateFactoryImpl = new ReportDelegateFactoryImpl();
    /**
     * Built on the first request and returned unchanged afterwards. Example: if the first call
     * turns queueing on, every later caller gets a queueing delegate, whatever flag or crash
     * manager it passes.
     */
    private static ReportDelegate realReportDelegate;

    private ReportDelegateFactoryImpl() { }

    public static ReportDelegateFactory getInstance() {
        return reportDelegateFactoryImpl;
    }

    @Override
    ReportDelegate createRealReportDelegate(NickCrashManager nickCrashManager, boolean isQueueEnabled) {
        if (realReportDelegate == null) {
            realReportDelegate = new BentoReportDelegate(nickCrashManager, isQueueEnabled);
        }
        return realReportDelegate;
    }
}
