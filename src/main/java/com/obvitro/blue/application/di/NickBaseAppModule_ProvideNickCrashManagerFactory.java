/*
 * Builds the NickCrashManager from the NickAppConfig and the NewRelicWrapper. Both are taken from
 * providers when get is called and handed to the module's provideNickCrashManager. get does not
 * keep the result, so repeated calls repeat both the lookup and the module call.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.common.distribution.NewRelicWrapper;
import com.obvitro.olmec.common.distribution.NickCrashManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickCrashManagerFactory implements Factory<NickCrashManager> {
  private final NickBaseAppModule module;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NewRelicWrapper> newRelicWrapperProvider;

  public NickBaseAppModule_ProvideNickCrashManagerFactory(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider, Provider<NewRelicWrapper> newRelicWrapperProvider) {  
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert newRelicWrapperProvider != null;
    this.newRelicWrapperProvider = newRelicWrapperProvider;
  }

  @Override
  public NickCrashManager get() {  
    // The app config is resolved before the New Relic wrapper, so if the first provider throws,
    // the second is not touched.
    NickCrashManager provided = module.provideNickCrashManager(appConfigProvider.get(), newRelicWrapperProvider.get());
    // A null manager is refused with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickCrashManager> create(NickBaseAppModule module, Provider<NickAppConfig> appConfigProvider, Provider<NewRelicWrapper> newRelicWrapperProvider) {  
    return new NickBaseAppModule_ProvideNickCrashManagerFactory(module, appConfigProvider, newRelicWrapperProvider);
  }
}
