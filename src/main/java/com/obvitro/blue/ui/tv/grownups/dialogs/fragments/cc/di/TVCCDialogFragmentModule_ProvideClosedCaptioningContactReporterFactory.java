/*
 * Wraps TVCCDialogFragmentModule.provideClosedCaptioningContactReporter as a Factory. Each get
 * pulls a ReportingDataMapper and a ReportDelegate from their providers and asks the module for a
 * reporter built from them. The module and both providers are fixed when the factory is made,
 * either through the constructor or through create.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.metrics.reporting.ClosedCaptioningContactReporter;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVCCDialogFragmentModule_ProvideClosedCaptioningContactReporterFactory
        implements Factory<ClosedCaptioningContactReporter> {

    private final TVCCDialogFragmentModule module;
    private final Provider<ReportingDataMapper> reportingDataMapperProvider;
    private final Provider<ReportDelegate> reportDelegateProvider;

    public TVCCDialogFragmentModule_ProvideClosedCaptioningContactReporterFactory(
            TVCCDialogFragmentModule module,
            Provider<ReportingDataMapper> reportingDataMapperProvider,
            Provider<ReportDelegate> reportDelegateProvider) {
        // These asserts check for null only when Java assertions are enabled at runtime. Otherwise
        // a null argument is stored and fails later inside get.
        assert module != null;
        this.module = module;
        assert reportingDataMapperProvider != null;
        this.reportingDataMapperProvider = reportingDataMapperProvider;
        assert reportDelegateProvider != null;
        this.reportDelegateProvider = reportDelegateProvider;
    }

    @Override
    public ClosedCaptioningContactReporter get() {
        ClosedCaptioningContactReporter provided =
                module.provideClosedCaptioningContactReporter(
                        reportingDataMapperProvider.get(), reportDelegateProvider.get());
        // A null reporter from the module is turned into a NullPointerException here instead of
        // being passed on to the object being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Same as calling the constructor, but the result is typed as the Factory interface.
     */
    public static Factory<ClosedCaptioningContactReporter> create(
            TVCCDialogFragmentModule module,
            Provider<ReportingDataMapper> reportingDataMapperProvider,
            Provider<ReportDelegate> reportDelegateProvider) {
        return new TVCCDialogFragmentModule_ProvideClosedCaptioningContactReporterFactory(
                module, reportingDataMapperProvider, reportDelegateProvider);
    }
}
