/*
 * Extends the base video reporter so episode context data also carries the content's season.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.HashMap;

/**
 * A video reporter that additionally adds the episode season to episode context data.
 */
class VideoReporterImpl extends BaseVideoReporterImpl {

    VideoReporterImpl(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    @Override
    void addEpisodeContextData(HashMap contextData, NickContent nickContent) {
        // Runs the base episode fields first, then adds v.epSeason from nickContent.season(), so
        // any base value under that key would be replaced.
        super.addEpisodeContextData(contextData, nickContent);
        contextData.put("v.epSeason", nickContent.season());
    }

}
