/*
 * Supplies a UIContentHelper by resolving the app config and an Android Context from their
 * providers and passing both to the module's provideUiContentHelper. Module and providers are
 * captured once in the constructor. Every get resolves both dependencies and calls the module
 * again rather than reusing an earlier helper.
 */
package com.obvitro.blue.application.di;

import android.content.Context;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.UIContentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideUiContentHelperFactory
    implements Factory<UIContentHelper> {
  private final NickBaseAppModule module;

  private final Provider<NickAppConfig> appConfigProvider;

  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideUiContentHelperFactory(
      NickBaseAppModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UIContentHelper get() {
    // The config is resolved before the context, matching the module method's parameter order; a
    // null helper from the module is then turned into a NullPointerException below.
    UIContentHelper provided =
        module.provideUiContentHelper(appConfigProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UIContentHelper> create(
      NickBaseAppModule module,
      Provider<NickAppConfig> appConfigProvider,
      Provider<Context> contextProvider) {
    return new NickBaseAppModule_ProvideUiContentHelperFactory(
        module, appConfigProvider, contextProvider);
  }
}
