/*
 * Supplies Dagger bindings for reporting: settings built from the app configuration, and a
 * trigger. Neither method is scoped, so each request builds a new instance.
 */
package com.obvitro.blue.metrics.reporting.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.ReportingSettings;
import com.obvitro.blue.metrics.reporting.ReportingTrigger;

import dagger.Module;
import dagger.Provides;

@Module
public class TrackingModule {

    @Provides
    public ReportingSettings provideEnableReporting(NickAppConfig nickAppConfig) {
        return new ReportingSettings(nickAppConfig);
    }

    @Provides
    public ReportingTrigger provideReportingTrigger() {
        return new ReportingTrigger();
    }
}
