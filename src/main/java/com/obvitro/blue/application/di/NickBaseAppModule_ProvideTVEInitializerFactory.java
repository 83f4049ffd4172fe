/*
 * Creates a TVEInitializer by resolving six dependencies from their providers and handing them to
 * the module's provideTVEInitializer. The constructor, or the static create method that simply
 * forwards to it, stores the module and providers once. Each later get call resolves every
 * provider afresh and calls the module again, with no caching in this class. A null result from
 * the module ends in a NullPointerException instead of being returned.
 */
package com.obvitro.blue.application.di;

import android.os.Handler;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEInitializer;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideTVEInitializerFactory
    implements Factory<TVEInitializer> {
  private final NickBaseAppModule module;

  private final Provider<TVEAuthManager> tveAuthManagerProvider;

  private final Provider<NickApplication> nickApplicationProvider;

  private final Provider<NickAppApiConfig> nickAppApiConfigProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NickAppConfig> appConfigProvider;

  private final Provider<LocaleCodeProvider> localeCodeProvider;

  public NickBaseAppModule_ProvideTVEInitializerFactory(
      NickBaseAppModule module,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<NickApplication> nickApplicationProvider,
      Provider<NickAppApiConfig> nickAppApiConfigProvider,
      Provider<Handler> handlerProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<LocaleCodeProvider> localeCodeProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, with a NullPointerException, on the first get.
    assert module != null;
    this.module = module;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert nickApplicationProvider != null;
    this.nickApplicationProvider = nickApplicationProvider;
    assert nickAppApiConfigProvider != null;
    this.nickAppApiConfigProvider = nickAppApiConfigProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert localeCodeProvider != null;
    this.localeCodeProvider = localeCodeProvider;
  }

  @Override
  public TVEInitializer get() {
    // Every provider is resolved on every call, in the module method's parameter order, so an
    // unscoped provider yields a new instance for each TVEInitializer built.
    TVEInitializer provided =
        module.provideTVEInitializer(
            tveAuthManagerProvider.get(),
            nickApplicationProvider.get(),
            nickAppApiConfigProvider.get(),
            handlerProvider.get(),
            appConfigProvider.get(),
            localeCodeProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same argument order as the constructor; it adds no checks of its
   * own.
   */
  public static Factory<TVEInitializer> create(
      NickBaseAppModule module,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<NickApplication> nickApplicationProvider,
      Provider<NickAppApiConfig> nickAppApiConfigProvider,
      Provider<Handler> handlerProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<LocaleCodeProvider> localeCodeProvider) {
    return new NickBaseAppModule_ProvideTVEInitializerFactory(
        module,
        tveAuthManagerProvider,
        nickApplicationProvider,
        nickAppApiConfigProvider,
        handlerProvider,
        appConfigProvider,
        localeCodeProvider);
  }
}
