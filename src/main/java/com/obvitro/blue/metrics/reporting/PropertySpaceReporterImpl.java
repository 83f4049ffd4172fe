/*
 * Reports page views for a property space screen: onPageView builds one context-data map keyed by
 * the property's URL key, tags it as a pageview under the Property channel and category, and hands
 * it to the inherited report method.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

/**
 * Implementation of {@link LobbyReporter} for property space pages.
 */
class PropertySpaceReporterImpl
        extends Reporter implements LobbyReporter {

    private final PaginationHelper paginationHelper;
    private final FlumpButtonReporter flumpButtonReporter;
    private final ErrorReporter errorReporter;

    PropertySpaceReporterImpl(ReportingDataMapper reportingDataMapper,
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
    public void onPageView(String urlKey) {
        // The activity must be exactly "pageview", since the data mapper's postProcess only tracks
        // previous page names and crash state for that value.
        HashMap<String, Object> contextData =
                generateContextDataForActivity(urlKey, "pageview");
        report(contextData);
    }

    private HashMap<String, Object> generateContextDataForActivity(String urlKey,
                                                                   String activity) {
        HashMap<String, Object> contextData = getMap();
        contextData.put("v.activity", activity);
        // For urlKey "mickey" this gives the pagename "mickey : Property".
        contextData.put("v.pagename", String.format("%s : Property", urlKey));
        contextData.put("v.channel", "Property");
        // The raw key also goes into v.pageFranchise, which the data mapper's postProcess uses to
        // add a v.propertypervisitor value the first time a property is seen.
        contextData.put("v.pageFranchise", urlKey);
        contextData.put("v.pageCat", "Property");
        return contextData;
    }

}
