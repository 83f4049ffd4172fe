/*
 * Static factory methods that build reporting objects and return them through their interfaces,
 * which keeps the package-private implementation classes hidden. Every reporter factory takes a
 * ReportingDataMapper and a ReportDelegate, so a caller first builds the helpers, combines them
 * with createReportingDataMapper, and gets a delegate from createReportDelegate. The same mapper
 * and delegate can then be passed to each reporter. Every method creates a new instance with new,
 * except createReportDelegate, which asks the ReportDelegateFactoryImpl singleton.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportDelegateFactoryImpl;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

abstract class BaseReportingFactory {

    /**
     * Bundles the six helpers into one NickReportingDataMapper, so they must all exist first.
     * NewRepeatHelper and LastSessionHelper can come from this class's own factory methods.
     */
    public static ReportingDataMapper createReportingDataMapper(
            PropertiesPerUserHelper propertiesPerUserHelper,
            LastSessionHelper lastSessionHelper,
            NewRepeatHelper newRepeatHelper,
            NavIdHelper navIdHelper,
            CrashStateHelper crashStateHelper,
            DeviceHelper deviceHelper) {
        return new NickReportingDataMapper(propertiesPerUserHelper, lastSessionHelper, newRepeatHelper, navIdHelper, crashStateHelper, deviceHelper);
    }

    public static ReportDelegate createReportDelegate(
            NickCrashManager nickCrashManager,
            ReportingSettings reportingSettings) {
        // Only the enabled flag is read from the settings, and it is passed as a plain boolean. A
        // later change to the settings is therefore not seen by a delegate obtained here.
        return ReportDelegateFactoryImpl.getInstance().getReportDelegate(nickCrashManager, reportingSettings.isReportingEnabled());
    }

    public static NewRepeatHelper createNewRepeatHelper(NickSharedPrefManager nickSharedPrefManager) {
        return new NewRepeatHelperImpl(nickSharedPrefManager);
    }

    public static PaginationHelper createPaginationHelper() {
        return new PaginationHelperImpl();
    }

    public static VideoReporter createVideoReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new VideoReporterImpl(reportingDataMapper, reportDelegate);
    }

    public static FlumpButtonReporter createFlumpButtonReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new FlumpButtonReporterImpl(reportingDataMapper, reportDelegate);
    }

    /**
     * The error reporter also needs Breadcrumbs, because it saves each viewed error there after
     * reporting it.
     */
    public static ErrorReporter createErrorReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate,
            Breadcrumbs breadcrumbs) {
        return new ErrorReporterImpl(reportingDataMapper, reportDelegate, breadcrumbs);
    }

    /**
     * The lifecycle observer is asked only while the helper is being built, to decide whether the
     * next page view carries last-session data.
     */
    public static LastSessionHelper createLastSessionHelper(
            ReportingApplicationLifecycleObserver lifecycleObserver,
            NickSharedPrefManager nickSharedPrefManager) {
        return new LastSessionHelperImpl(lifecycleObserver, nickSharedPrefManager);
    }

    public static TVESignInFlowStartReporter createTVESignInFlowStartReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new TVESignInFlowStartReporterImpl(reportingDataMapper, reportDelegate);
    }

    public static LaunchReporter createLaunchTimeReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new LaunchReporterImpl(reportingDataMapper, reportDelegate);
    }

    public static CrashReporter createCrashReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new CrashReporterImpl(reportingDataMapper, reportDelegate);
    }

    public static InternetConnectionRegainedReporter createInternetConnectionRegainedReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new InternetConnectionRegainedReporterImpl(reportingDataMapper, reportDelegate);
    }
}
