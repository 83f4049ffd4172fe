package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.config.NickBaseAppConfig;

/**
 * This is a simple data class used to determine the current
 * Adobe Bento reporting settings.
 */
public class ReportingSettings {
    private final NickBaseAppConfig appConfig;

    public ReportingSettings(NickBaseAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Read from the app config on every call, not cached, so config changes take effect
     * immediately.
     */
    public boolean isReportingEnabled() {
        return appConfig.isBentoEnabled();
    }
}
