/*
 * Supplies TrackingOptOutStorage by passing a Context from its provider into the module's
 * provideOptOutStorage. Each get resolves the Context again and refuses a null result with
 * NullPointerException.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideOptOutStorageFactory implements Factory<TrackingOptOutStorage> {
  private final NickBaseAppModule module;
  private final Provider<Context> contextProvider;

  /**
   * The asserts on the arguments take effect only when assertions are enabled; otherwise the
   * values are stored as given.
   */
  public NickBaseAppModule_ProvideOptOutStorageFactory(NickBaseAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingOptOutStorage get() {  
    TrackingOptOutStorage provided = module.provideOptOutStorage(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TrackingOptOutStorage> create(NickBaseAppModule module, Provider<Context> contextProvider) {  
    return new NickBaseAppModule_ProvideOptOutStorageFactory(module, contextProvider);
  }
}
