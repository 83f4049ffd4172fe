/*
 * Implements LobbyReporter for the main grid: each page view reports the same fixed map built from
 * the inherited getMap. The pagination, flump-button and error reporter collaborators are held as
 * final fields set once at construction.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

class MainLobbyReporterImpl extends Reporter implements LobbyReporter {

    @SuppressWarnings("FieldCanBeLocal")
    private final PaginationHelper paginationHelper;
    @SuppressWarnings("FieldCanBeLocal")
    private final FlumpButtonReporter flumpButtonReporter;
    @SuppressWarnings("FieldCanBeLocal")
    private final ErrorReporter errorReporter;

    MainLobbyReporterImpl(ReportingDataMapper reportingDataMapper,
                          ReportDelegate reportDelegate,
                          PaginationHelper paginationHelper,
                          FlumpButtonReporter flumpButtonReporter,
                          ErrorReporter errorReporter) {
        super(reportingDataMapper, reportDelegate);
        this.paginationHelper = paginationHelper;
        this.flumpButtonReporter = flumpButtonReporter;
        this.errorReporter = errorReporter;
    }

    @Override
    public void onPageView(String pageName) {
        report(generateContextDataForActivity("pageview"));
    }

    /**
     * Page name, channel and category are all "Main Grid", and only the activity varies. Unlike
     * the category reporter, this map has no v.pageFranchise.
     */
    private HashMap<String, Object> generateContextDataForActivity(String activity) {
        final HashMap<String, Object> contextData = getMap();
        contextData.put("v.activity", activity);
        contextData.put("v.pagename", "Main Grid");
        contextData.put("v.channel", "Main Grid");
        contextData.put("v.pageCat", "Main Grid");
        return contextData;
    }
}
