/*
 * Dagger factory that makes a VideoReporter by passing a ReportingDataMapper and a ReportDelegate,
 * each taken fresh from its provider, to TVVideoActivityModule.provideVideoReporter. The module
 * and providers are set once in the constructor. get() may be called many times and builds through
 * the module each time, and create() is the static way to obtain the factory.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.metrics.reporting.VideoReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoReporterFactory implements Factory<VideoReporter> {
  private final TVVideoActivityModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public TVVideoActivityModule_ProvideVideoReporterFactory(TVVideoActivityModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public VideoReporter get() {  
    // The mapper provider is called before the delegate provider. A null result from the module is
    // rejected just below rather than returned.
    VideoReporter provided = module.provideVideoReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoReporter> create(TVVideoActivityModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new TVVideoActivityModule_ProvideVideoReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider);
  }
}
