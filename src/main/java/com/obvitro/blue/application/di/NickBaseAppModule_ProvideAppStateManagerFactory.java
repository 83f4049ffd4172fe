/*
 * Creates the AppStateManager by combining a CrashReporter and a CrashStateHelperImpl through the
 * module's provideAppStateManager. Both dependencies come from providers read only inside get(),
 * so a failure in either surfaces when a manager is requested, not when the factory is built.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.crashes.AppStateManager;
import com.obvitro.blue.metrics.crashes.CrashStateHelperImpl;
import com.obvitro.blue.metrics.reporting.CrashReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideAppStateManagerFactory implements Factory<AppStateManager> {
  private final NickBaseAppModule module;
  private final Provider<CrashReporter> crashReporterProvider;
  private final Provider<CrashStateHelperImpl> crashStateHelperProvider;

  public NickBaseAppModule_ProvideAppStateManagerFactory(NickBaseAppModule module, Provider<CrashReporter> crashReporterProvider, Provider<CrashStateHelperImpl> crashStateHelperProvider) {  
    // These null checks depend on JVM assertions being on; without them a null module or provider
    // is caught only on the first get().
    assert module != null;
    this.module = module;
    assert crashReporterProvider != null;
    this.crashReporterProvider = crashReporterProvider;
    assert crashStateHelperProvider != null;
    this.crashStateHelperProvider = crashStateHelperProvider;
  }

  @Override
  public AppStateManager get() {  
    AppStateManager result = module.provideAppStateManager(crashReporterProvider.get(), crashStateHelperProvider.get());
    // Rejects a null result with a NullPointerException, since the provides method is not marked
    // @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AppStateManager> create(NickBaseAppModule module, Provider<CrashReporter> crashReporterProvider, Provider<CrashStateHelperImpl> crashStateHelperProvider) {  
    return new NickBaseAppModule_ProvideAppStateManagerFactory(module, crashReporterProvider, crashStateHelperProvider);
  }
}
