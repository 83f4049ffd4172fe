/*
 * Implements LobbyReporter for category pages. Each onPageView builds a fresh map from the
 * inherited getMap, fills it with fixed category fields keyed on the given page name, and reports
 * it. The pagination, flump-button and error reporter collaborators are kept as final fields set
 * once at construction.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

class CategoryPageReporterImpl extends Reporter implements LobbyReporter {

    private final PaginationHelper paginationHelper;
    @SuppressWarnings("FieldCanBeLocal")
    private final FlumpButtonReporter flumpButtonReporter;
    @SuppressWarnings("FieldCanBeLocal")
    private final ErrorReporter errorReporter;

    CategoryPageReporterImpl(ReportingDataMapper reportingDataMapper,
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
        HashMap<String, Object> contextData = generateContextDataForActivity(pageName, "pageview");
        report(contextData);
    }

    /**
     * For page name "Sports", this sets v.pagename to "Sports : Category" and v.pageFranchise to
     * "Sports". Channel and category are always "Category", and the activity comes from the
     * caller, which is "pageview" from onPageView.
     */
    private HashMap<String, Object> generateContextDataForActivity(String pageName, String activity) {
        final HashMap<String, Object> contextData = getMap();
        contextData.put("v.activity", activity);
        contextData.put("v.pagename", String.format("%s : Category", pageName));
        contextData.put("v.channel", "Category");
        contextData.put("v.pageFranchise", pageName);
        contextData.put("v.pageCat", "Category");
        return contextData;
    }
}
