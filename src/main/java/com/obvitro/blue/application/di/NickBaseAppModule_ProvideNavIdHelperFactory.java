/*
 * Builds a NavIdHelper by passing the NickAppConfig from its provider to the module's
 * provideNavIdHelper on every get(), and throws instead of returning null. The config is fetched
 * at call time, not at construction, so each helper gets whatever that provider returns for that
 * call.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.NavIdHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNavIdHelperFactory implements Factory<NavIdHelper> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> nickAppConfigProvider;

  public NickBaseAppModule_ProvideNavIdHelperFactory(NickBaseAppModule module,
      Provider<NickAppConfig> nickAppConfigProvider) {  
    // Without enabled assertions these checks are skipped entirely.
    assert module != null;
    this.module = module;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
  }

  @Override
  public NavIdHelper get() {  
    NavIdHelper provided = module.provideNavIdHelper(nickAppConfigProvider.get());
    // Guarantees a non-null NavIdHelper or an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavIdHelper> create(NickBaseAppModule module, Provider<NickAppConfig> nickAppConfigProvider) {  
    return new NickBaseAppModule_ProvideNavIdHelperFactory(module, nickAppConfigProvider);
  }
}
