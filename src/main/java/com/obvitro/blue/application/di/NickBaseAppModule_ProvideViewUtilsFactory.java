/*
 * Supplies ViewUtils by passing the Context that contextProvider resolves to
 * NickBaseAppModule.provideViewUtils, and rejects a null result with NullPointerException.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.olmec.ui.utils.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideViewUtilsFactory implements Factory<ViewUtils> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  public NickBaseAppModule_ProvideViewUtilsFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewUtils get() {  
    // The context is fetched from its provider during this call, before the module runs; nothing
    // is cached, so two get() calls ask both the provider and the module twice.
    ViewUtils provided = module.provideViewUtils(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewUtils> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideViewUtilsFactory(module, contextProvider);
  }
}
