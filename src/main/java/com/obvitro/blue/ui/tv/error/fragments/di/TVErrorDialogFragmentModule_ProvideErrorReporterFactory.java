/*
 * Produces an ErrorReporter on demand by pulling the three reporting dependencies from their
 * providers and passing them to the module's provideErrorReporter. Construction only stores the
 * module and providers, and no dependency is fetched until get is called. Each get call fetches
 * all three again and asks the module again.
 */
package com.obvitro.blue.ui.tv.error.fragments.di;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVErrorDialogFragmentModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {

    private final TVErrorDialogFragmentModule module;
    /**
     * Asked on every get, so each reporter receives whatever instances these providers return at
     * that time.
     */
    private final Provider<ReportingDataMapper> reportingDataMapperProvider;
    private final Provider<ReportDelegate> reportDelegateProvider;
    private final Provider<Breadcrumbs> breadcrumbsProvider;

    public TVErrorDialogFragmentModule_ProvideErrorReporterFactory(
            final TVErrorDialogFragmentModule module,
            final Provider<ReportingDataMapper> reportingDataMapperProvider,
            final Provider<ReportDelegate> reportDelegateProvider,
            final Provider<Breadcrumbs> breadcrumbsProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument
        // surfaces later, in get.
        assert module != null;
        this.module = module;
        assert reportingDataMapperProvider != null;
        this.reportingDataMapperProvider = reportingDataMapperProvider;
        assert reportDelegateProvider != null;
        this.reportDelegateProvider = reportDelegateProvider;
        assert breadcrumbsProvider != null;
        this.breadcrumbsProvider = breadcrumbsProvider;
    }

    @Override
    public ErrorReporter get() {
        final ErrorReporter provided = module.provideErrorReporter(
                reportingDataMapperProvider.get(),
                reportDelegateProvider.get(),
                breadcrumbsProvider.get());
        // A null from the module becomes an immediate failure rather than being handed to callers
        // that expect a reporter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point equivalent to the constructor, typed as the Factory interface.
     */
    public static Factory<ErrorReporter> create(
            final TVErrorDialogFragmentModule module,
            final Provider<ReportingDataMapper> reportingDataMapperProvider,
            final Provider<ReportDelegate> reportDelegateProvider,
            final Provider<Breadcrumbs> breadcrumbsProvider) {
        return new TVErrorDialogFragmentModule_ProvideErrorReporterFactory(
                module,
                reportingDataMapperProvider,
                reportDelegateProvider,
                breadcrumbsProvider);
    }
}
