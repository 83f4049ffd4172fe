/*
 * Derives a FlumpConfiguration from the NickAppConfig by handing the config obtained from its
 * provider to the module's provideFlumpConfiguration. The config is fetched again on every get()
 * call, so the factory itself never holds a stale copy.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFlumpConfigurationFactory implements Factory<FlumpConfiguration> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> appConfigProvider;

  public NickBaseAppModule_ProvideFlumpConfigurationFactory(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider) {  
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public FlumpConfiguration get() {  
    FlumpConfiguration result = module.provideFlumpConfiguration(appConfigProvider.get());
    // Refuses a null configuration with a NullPointerException, since the provides method is not
    // declared @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FlumpConfiguration> create(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider) {  
    return new NickBaseAppModule_ProvideFlumpConfigurationFactory(module, appConfigProvider);
  }
}
