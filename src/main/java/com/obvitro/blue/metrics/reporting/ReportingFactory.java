/*
 * Builds the concrete reporters behind this package's reporter interfaces, so callers depend only
 * on the interfaces. Each factory method constructs a new instance on every call and passes the
 * given ReportingDataMapper and ReportDelegate straight to it, and the lobby method also picks the
 * class from an integer dialog type.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

/**
 * A factory for Reporters.
 */
public final class ReportingFactory extends BaseReportingFactory {

    /**
     * Returns the lobby reporter for the given dialog type
     * (10: main lobby, 11: property space, 12: category page), or null for any other type.
     */
    public static LobbyReporter createTVBrowseFragmentReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate,
            PaginationHelper paginationHelper,
            FlumpButtonReporter flumpButtonReporter,
            ErrorReporter errorReporter,
            int dialogType) {
        // Stays null when dialogType matches no case, because the switch has no default branch, so
        // callers must handle a null reporter.
        LobbyReporter reporter = null;
        switch (dialogType) {
            case 10:
                // All three lobby reporters take the same five arguments in the same order, so
                // only the class differs between cases.
                reporter = new MainLobbyReporterImpl(reportingDataMapper, reportDelegate,
                        paginationHelper, flumpButtonReporter, errorReporter);
                break;
            case 11:
                reporter = new PropertySpaceReporterImpl(reportingDataMapper, reportDelegate,
                        paginationHelper, flumpButtonReporter, errorReporter);
                break;
            case 12:
                reporter = new CategoryPageReporterImpl(reportingDataMapper, reportDelegate,
                        paginationHelper, flumpButtonReporter, errorReporter);
                break;
        }
        return reporter;
    }

    public static GrownupsReporter createGrownupsReporter(ReportingDataMapper reportingDataMapper,
                                                          ReportDelegate reportDelegate) {
        return new DefaultGrownupsReporterImpl(reportingDataMapper, reportDelegate);
    }

    public static SettingsReporter createSettingsReporter(ReportingDataMapper reportingDataMapper,
                                                          ReportDelegate reportDelegate) {
        // Settings, support and closed-captioning contact reporters all come from
        // SettingsScreenReporter, which implements all three interfaces, yet each call still
        // returns a separate instance.
        return new SettingsScreenReporter(reportingDataMapper, reportDelegate);
    }

    public static SupportReporter createSupportReporter(ReportingDataMapper reportingDataMapper,
                                                        ReportDelegate reportDelegate) {
        return new SettingsScreenReporter(reportingDataMapper, reportDelegate);
    }

    public static ClosedCaptioningContactReporter createClosedCaptioningContactReporter(ReportingDataMapper reportingDataMapper,
                                                                                        ReportDelegate reportDelegate) {
        // The returned object also implements SettingsReporter and SupportReporter, but callers
        // see it only through the closed-captioning contact interface.
        return new SettingsScreenReporter(reportingDataMapper, reportDelegate);
    }

    public static TVLegalReporter createTVLegalReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        return new TVLegalReporterImpl(reportingDataMapper, reportDelegate);
    }
}
