/*
 * Builds a NickApi on request by taking seven dependencies from their providers and handing them
 * to the module's provideNickApi method. The constructor or the static create method stores the
 * module and the providers once, and get does all the work on each call. Nothing is cached here,
 * so every get call resolves all seven providers again and asks the module for a new result.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNickApiFactory implements Factory<NickApi> {
  /**
   * Module whose provideNickApi method does the actual construction; the providers below only
   * supply its arguments.
   */
  private final NickBaseAppModule module;
  private final Provider<NickAppApiConfig> configProvider;
  private final Provider<NickExecutorService> executorServiceProvider;
  private final Provider<Context> applicationContextProvider;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickSharedPrefManager> sharedPrefManagerProvider;
  private final Provider<LocaleCodeProvider> localeCodeProviderProvider;
  private final Provider<NickApiRetryPolicy> retryPolicyProvider;

  /**
   * Each assert checks one argument for null, but Java runs asserts only when assertions are
   * enabled at run time. With them off, a null is stored as given and fails later as a
   * NullPointerException inside get.
   */
  public NickBaseAppModule_ProvideNickApiFactory(NickBaseAppModule module, Provider<NickAppApiConfig> configProvider, Provider<NickExecutorService> executorServiceProvider, Provider<Context> applicationContextProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickSharedPrefManager> sharedPrefManagerProvider, Provider<LocaleCodeProvider> localeCodeProviderProvider, Provider<NickApiRetryPolicy> retryPolicyProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert sharedPrefManagerProvider != null;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    assert localeCodeProviderProvider != null;
    this.localeCodeProviderProvider = localeCodeProviderProvider;
    assert retryPolicyProvider != null;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  @Override
  public NickApi get() {  
    // Java evaluates arguments left to right, so the providers are queried in this order: config,
    // executor, context, app config, shared prefs, locale codes, retry policy. If any of them
    // throws, the later ones and provideNickApi are not called.
    NickApi provided = module.provideNickApi(configProvider.get(), executorServiceProvider.get(), applicationContextProvider.get(), appConfigProvider.get(), sharedPrefManagerProvider.get(), localeCodeProviderProvider.get(), retryPolicyProvider.get());
    // A null return becomes an immediate NullPointerException with a clear message, so code that
    // injects NickApi never receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor that takes the same arguments and returns the instance
   * typed as the Factory interface.
   */
  public static Factory<NickApi> create(NickBaseAppModule module, Provider<NickAppApiConfig> configProvider, Provider<NickExecutorService> executorServiceProvider, Provider<Context> applicationContextProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickSharedPrefManager> sharedPrefManagerProvider, Provider<LocaleCodeProvider> localeCodeProviderProvider, Provider<NickApiRetryPolicy> retryPolicyProvider) {  
    return new NickBaseAppModule_ProvideNickApiFactory(module, configProvider, executorServiceProvider, applicationContextProvider, appConfigProvider, sharedPrefManagerProvider, localeCodeProviderProvider, retryPolicyProvider);
  }
}
