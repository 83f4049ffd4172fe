/*
 * Supplies the ReportingTrigger that TrackingModule builds; every get calls
 * provideReportingTrigger again, and a null from it is an error.
 */
package com.obvitro.blue.metrics.reporting.di;

import com.obvitro.blue.metrics.reporting.ReportingTrigger;

import dagger.internal.Factory;

public final class TrackingModule_ProvideReportingTriggerFactory implements Factory<ReportingTrigger> {
  private final TrackingModule module;

  public TrackingModule_ProvideReportingTriggerFactory(TrackingModule module) {  
    // Only enforced with assertions on; otherwise a null module shows up as a NullPointerException
    // at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportingTrigger get() {  
    ReportingTrigger provided = module.provideReportingTrigger();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportingTrigger> create(TrackingModule module) {  
    return new TrackingModule_ProvideReportingTriggerFactory(module);
  }
}
