/*
 * Supplies the activity instance from NickBaseActivityModule, so objects in the activity's graph
 * can depend on NickBaseActivity.
 */
package com.obvitro.blue.ui.common.activities.di;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;

import dagger.internal.Factory;

/**
 * Uses the raw NickBaseActivity type, so consumers get it without model, view or component type
 * arguments.
 */
public final class NickBaseActivityModule_ProvideNickBaseActivityFactory implements Factory<NickBaseActivity> {
  private final NickBaseActivityModule module;

  public NickBaseActivityModule_ProvideNickBaseActivityFactory(NickBaseActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NickBaseActivity get() {  
    // Asked again on each get; a null fails below.
    NickBaseActivity provided = module.provideNickBaseActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickBaseActivity> create(NickBaseActivityModule module) {  
    return new NickBaseActivityModule_ProvideNickBaseActivityFactory(module);
  }
}
