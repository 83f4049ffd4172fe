/*
 * Chooses and fills the tune-in text for a NickContent item from strings held in a
 * TuneInTextFormatterConfig. Each optional template is switched on by being non-null. The first
 * matching rule picks a base text, and the APP_NAME substitution then runs on whichever text was
 * picked. No per-call state is kept, so one formatter can format any number of items.
 */
package com.obvitro.blue.ui.common.utils;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.extra.FormatString;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.models.NickContent;

public class TuneInTextFormatter {

    private String appName;
    private String seriesTitleFormatting;
    private String originalsBasedFormatting;
    private String multiPropertySeriesDefault;
    private String defaultBaseText;
    private NickAppConfig appConfig;

    public TuneInTextFormatter(TuneInTextFormatterConfig config) {
        this.appName = config.appName();
        this.seriesTitleFormatting = config.seriesTitleFormatting();
        this.originalsBasedFormatting = config.originalsBasedFormatting();
        this.multiPropertySeriesDefault = config.multiPropertySeriesDefault();
        this.defaultBaseText = config.defaultBaseText();
        this.appConfig = config.appConfig();
    }

    /**
     * Rules are tried in order: the originals series key matches, then related series are present,
     * then the series title is non-empty, else the default is used. For example, the template
     * "Watch SERIES_TITLE on APP_NAME" with title "Ranger" and app name "Kids" is filled to "Watch
     * Ranger on Kids".
     */
    public String getFormattedTuneInText(NickContent nickContent) {
        String baseText = defaultBaseText;
        if (isOriginalsBasedFormattingEnabled()
                && appConfig.getApiOriginalsSeriesUrlKey().equals(nickContent.seriesUrlKey())) {
            baseText = originalsBasedFormatting;
        } else if (isMultiProperty(nickContent) && multiPropertySeriesDefault != null) {
            baseText = multiPropertySeriesDefault;
        } else if (isSeriesTitleBasedFormattingEnabled() && !TextUtils.isEmpty(nickContent.seriesTitle())) {
            baseText = FormatString.from(seriesTitleFormatting).replace("SERIES_TITLE", nickContent.seriesTitle()).format();
        }
        if (isAppNameBasedFormattingEnabled()) {
            baseText = FormatString.from(baseText).replace("APP_NAME", appName).format();
        }

        return baseText;
    }

    private boolean isOriginalsBasedFormattingEnabled() {
        return originalsBasedFormatting != null;
    }

    private boolean isSeriesTitleBasedFormattingEnabled() {
        return seriesTitleFormatting != null;
    }

    private boolean isMultiProperty(NickContent nickContent) {
        return !nickContent.relatedSeries().isEmpty();
    }

    private boolean isAppNameBasedFormattingEnabled() {
        return appName != null;
    }
}
