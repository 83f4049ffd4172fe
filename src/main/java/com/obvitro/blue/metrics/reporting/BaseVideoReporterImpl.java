/*
 * Reports a video page view as a key-value map passed to the inherited report method, and skips
 * repeats of the same content id. The last reported id is the only state. onSaveInstanceState and
 * onRestoreInstanceState carry it through a Bundle, so a recreated screen does not report the same
 * video again. Subclasses can override addEpisodeContextData to change the episode-only fields.
 */
package com.obvitro.blue.metrics.reporting;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.Reporter;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;

import java.util.HashMap;

class BaseVideoReporterImpl extends Reporter implements VideoReporter {

    /**
     * Tags placed in the middle of v.pagename: the episode tag for EPISODE content, the clip tag
     * for every other type.
     */
    static final String CLIP_TAG = "Clip";
    static final String FULL_EPISODE_TAG = "Full-Episode";

    private String lastReportedId;

    BaseVideoReporterImpl(ReportingDataMapper reportingDataMapper,
                      ReportDelegate reportDelegate) {
        super(reportingDataMapper, reportDelegate);
    }

    @Override
    public void onPageView(NickContent content, Optional<String> campaignToken) {
        // A null lastReportedId never matches, so the first call always reports. content.id() must
        // be non-null, or this line throws.
        if (content.id().equals(lastReportedId)) {
            // we've already reported the data for this piece of content so we'll ignore duplicates
            return;
        }
        lastReportedId = content.id();
        final HashMap<String, Object> map = getMap();
        map.put("v.activity", "pageview");
        map.put("v.channel", "Videos");
        map.put("v.pageFranchise", content.seriesUrlKey());
        map.put("v.pageCat", "Videos");
        // For example, title "Show: Pilot", type EPISODE and short title "Pilot" give "Show :
        // Videos : Full-Episode : Pilot".
        map.put("v.pagename", String.format(
                "%s : Videos : %s : %s",
                parseTitle(content.title()),
                content.type() == NickContentType.EPISODE ? FULL_EPISODE_TAG : CLIP_TAG,
                parseTitle(content.shortTitle())));
        map.put("v.vidTitle", content.title());
        if (content.type() == NickContentType.EPISODE) {
            addEpisodeContextData(map, content);
            map.put("v.epNumber", content.episode());
        } else {
            map.put("v.shortformplaylist", "N");
        }
        // A present campaign token fills both v.campaign and v.source with the same value.
        if (campaignToken.isPresent()) {
            map.put("v.campaign", campaignToken.get());
            map.put("v.source", campaignToken.get());
            map.put("pev2", "Google Search");
        }
        report(map);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("VideoReporter.lastReportedId", lastReportedId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getString returns null when the key is absent, so the next page view will be
        // reported.
        lastReportedId = savedInstanceState.getString("VideoReporter.lastReportedId");
    }

    void addEpisodeContextData(HashMap contextData, NickContent content) {
        contextData.put("v.epTitle", content.shortTitle());
    }

    /**
     * Keeps the text before the first colon, so "Show: Pilot" gives "Show". A title with no colon
     * comes back whole, and a null title throws.
     */
    private String parseTitle(String title) {
        return title.split(":")[0];
    }
}
