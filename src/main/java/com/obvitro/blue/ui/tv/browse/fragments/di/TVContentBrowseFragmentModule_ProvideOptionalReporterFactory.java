/*
 * Assembles a LobbyReporter from five collaborators: a ReportingDataMapper, a ReportDelegate, a
 * PaginationHelper, a FlumpButtonReporter and an ErrorReporter, each drawn from its own provider.
 * The module's provideOptionalReporter method receives them and returns the reporter. A null
 * return is refused with a NullPointerException, so callers always receive a reporter. The factory
 * caches nothing, so each get call obtains all five dependencies again.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.FlumpButtonReporter;
import com.obvitro.blue.metrics.reporting.LobbyReporter;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideOptionalReporterFactory implements Factory<LobbyReporter> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<ReportingDataMapper> reportingDataMapperProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;
  private final Provider<PaginationHelper> paginationHelperProvider;
  private final Provider<FlumpButtonReporter> flumpButtonReporterProvider;
  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * The asserts run only when assertions are enabled; with them off, a null provider is accepted
   * here and fails only when get dereferences it.
   */
  public TVContentBrowseFragmentModule_ProvideOptionalReporterFactory(TVContentBrowseFragmentModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider, Provider<PaginationHelper> paginationHelperProvider, Provider<FlumpButtonReporter> flumpButtonReporterProvider, Provider<ErrorReporter> errorReporterProvider) {  
    assert module != null;
    this.module = module;
    assert reportingDataMapperProvider != null;
    this.reportingDataMapperProvider = reportingDataMapperProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
    assert paginationHelperProvider != null;
    this.paginationHelperProvider = paginationHelperProvider;
    assert flumpButtonReporterProvider != null;
    this.flumpButtonReporterProvider = flumpButtonReporterProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override 
  public LobbyReporter get() {  
    // Java evaluates arguments left to right, so the mapper is fetched first and the error
    // reporter last. This follows the module method's parameter list, in which the mapper comes
    // before the delegate, the reverse of the FlumpButtonReporter factory.
    LobbyReporter provided = module.provideOptionalReporter(reportingDataMapperProvider.get(), reportDelegateProvider.get(), paginationHelperProvider.get(), flumpButtonReporterProvider.get(), errorReporterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LobbyReporter> create(TVContentBrowseFragmentModule module, Provider<ReportingDataMapper> reportingDataMapperProvider, Provider<ReportDelegate> reportDelegateProvider, Provider<PaginationHelper> paginationHelperProvider, Provider<FlumpButtonReporter> flumpButtonReporterProvider, Provider<ErrorReporter> errorReporterProvider) {  
    return new TVContentBrowseFragmentModule_ProvideOptionalReporterFactory(module, reportingDataMapperProvider, reportDelegateProvider, paginationHelperProvider, flumpButtonReporterProvider, errorReporterProvider);
  }

}
