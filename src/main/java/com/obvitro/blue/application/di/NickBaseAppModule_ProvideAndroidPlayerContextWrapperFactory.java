/*
 * Builds an AndroidPlayerContextWrapper from the app config, the TVE auth manager and the report
 * delegate by passing all three to the module's provideAndroidPlayerContextWrapper method. The
 * three providers are only read inside get(), never at construction, so each dependency is
 * resolved lazily and again on each call.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.AndroidPlayerContextWrapper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideAndroidPlayerContextWrapperFactory implements Factory<AndroidPlayerContextWrapper> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<ReportDelegate> reportDelegateProvider;

  public NickBaseAppModule_ProvideAndroidPlayerContextWrapperFactory(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ReportDelegate> reportDelegateProvider) {  

    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert reportDelegateProvider != null;
    this.reportDelegateProvider = reportDelegateProvider;
  }

  @Override
  public AndroidPlayerContextWrapper get() {  
    // Java evaluates the arguments left to right, so the config is requested before the auth
    // manager and the delegate; if any provider throws, the module method is not called.
    AndroidPlayerContextWrapper result = module.provideAndroidPlayerContextWrapper(appConfigProvider.get(), tveAuthManagerProvider.get(), reportDelegateProvider.get());
    // A null from the module becomes an immediate NullPointerException here rather than reaching
    // whoever injected the wrapper.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AndroidPlayerContextWrapper> create(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ReportDelegate> reportDelegateProvider) {  
    return new NickBaseAppModule_ProvideAndroidPlayerContextWrapperFactory(module, appConfigProvider, tveAuthManagerProvider, reportDelegateProvider);
  }
}
