/*
 * Supplies a TVGrownupsDialogFragmentModule by asking the TVMainLobbyActivityModule held since
 * construction, and refuses to hand back null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule;

import dagger.internal.Factory;

public final class TVMainLobbyActivityModule_ProvideGrownupsDialogFragmentModuleFactory implements Factory<TVGrownupsDialogFragmentModule> {
  private final TVMainLobbyActivityModule module;

  public TVMainLobbyActivityModule_ProvideGrownupsDialogFragmentModuleFactory(TVMainLobbyActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVGrownupsDialogFragmentModule get() {  
    // The module method runs again on every get() and nothing is cached here, so whether callers
    // share one instance depends on the module alone.
    TVGrownupsDialogFragmentModule provided = module.provideGrownupsDialogFragmentModule();
    // A null result throws at once, so a null never reaches the code that receives this
    // dependency.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVGrownupsDialogFragmentModule> create(TVMainLobbyActivityModule module) {  
    return new TVMainLobbyActivityModule_ProvideGrownupsDialogFragmentModuleFactory(module);
  }
}
