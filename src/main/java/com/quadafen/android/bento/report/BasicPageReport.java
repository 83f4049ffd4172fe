/*
 * Builds the parameter map for a page-view report by merging page fields, the CoreReport fields
 * and optional custom parameters into one map, with null values dropped.
 */
package com.quadafen.android.bento.report;

import java.util.Collections;
import java.util.HashMap;

/**
 * Represents a page view report for the SDK
 */
public class BasicPageReport extends CoreReport {
    public String channel;
    public String pageName;
    public String pageFranchise;
    public String prevPageName;
    public String pageId;
    public String pageCat;
    public HashMap<String, Object> customParams;

    @Override
    public HashMap<String, Object> getReportingParams() {
        HashMap<String, Object> coreParams = super.getReportingParams();
        HashMap<String, Object> reportingParams = new HashMap<String, Object>() {{
            put("pageName", pageName);
            put("v.channel", channel);
            put("v.pageFranchise", pageFranchise);
            put("v.prevPagename", prevPageName);
            put("v.pageID", pageId);
            put("v.pageCat", pageCat);
            put("v.activity", "pageview");

        }};
        // Core keys share no names with the page keys above. customParams go in last, so a custom
        // entry overrides any built-in key with the same name.
        reportingParams.putAll(coreParams);
        if (customParams != null) {
            reportingParams.putAll(customParams);
        }
        // Drops every entry whose value is null, e.g. a report without a prevPageName has no
        // v.prevPagename key at all.
        reportingParams.values().removeAll(Collections.singleton(null));
        return reportingParams;
    }
}
