/*
 * Contract for getting a report delegate, which is real or inert depending on the enableReporting
 * flag.
 */
package com.obvitro.olmec.metrics.reporting;

import com.obvitro.olmec.common.distribution.NickCrashManager;

public interface ReportDelegateFactory {

    ReportDelegate getReportDelegate(NickCrashManager nickCrashManager, boolean enableReporting);
}
