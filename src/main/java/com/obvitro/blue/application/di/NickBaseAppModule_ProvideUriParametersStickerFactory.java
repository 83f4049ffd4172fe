/*
 * Supplies the UriParametersSticker by passing a LocaleCodeProvider and the NickAppApiConfig, each
 * taken from its provider, into the module's provideUriParametersSticker. The constructor keeps
 * the module and both providers. Each get call resolves them and invokes the module again, so this
 * class keeps no instance of its own.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.rest.UriParametersSticker;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideUriParametersStickerFactory
    implements Factory<UriParametersSticker> {
  private final NickBaseAppModule module;

  private final Provider<LocaleCodeProvider> localeCodeProvider;

  private final Provider<NickAppApiConfig> configProvider;

  public NickBaseAppModule_ProvideUriParametersStickerFactory(
      NickBaseAppModule module,
      Provider<LocaleCodeProvider> localeCodeProvider,
      Provider<NickAppApiConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert localeCodeProvider != null;
    this.localeCodeProvider = localeCodeProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public UriParametersSticker get() {
    // If the module returns null, get throws a NullPointerException instead of returning it, which
    // keeps the binding non-null.
    UriParametersSticker provided =
        module.provideUriParametersSticker(localeCodeProvider.get(), configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Forwards to the constructor, with the locale provider before the config provider.
   */
  public static Factory<UriParametersSticker> create(
      NickBaseAppModule module,
      Provider<LocaleCodeProvider> localeCodeProvider,
      Provider<NickAppApiConfig> configProvider) {
    return new NickBaseAppModule_ProvideUriParametersStickerFactory(
        module, localeCodeProvider, configProvider);
  }
}
