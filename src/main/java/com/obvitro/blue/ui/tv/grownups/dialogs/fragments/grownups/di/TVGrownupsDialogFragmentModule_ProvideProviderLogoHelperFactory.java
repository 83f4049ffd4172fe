/*
 * Supplies the provider logo helper by pulling the TVE auth manager and the dialog view from their
 * providers on every get call and passing them to the module's provide method. A null result
 * throws a NullPointerException at once, and create is a static wrapper around the constructor.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVGrownupsDialogFragmentModule_ProvideProviderLogoHelperFactory implements Factory<ProviderLogoHelper> {
  private final TVGrownupsDialogFragmentModule module;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<TVGrownupsDialogFragmentView> viewProvider;

  public TVGrownupsDialogFragmentModule_ProvideProviderLogoHelperFactory(TVGrownupsDialogFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<TVGrownupsDialogFragmentView> viewProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider fails
    // later inside get.
    assert module != null;
    this.module = module;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ProviderLogoHelper get() {  
    // Each call builds a new helper from the current provider values; nothing is cached between
    // calls.
    ProviderLogoHelper provided = module.provideProviderLogoHelper(tveAuthManagerProvider.get(), viewProvider.get());
    // The provide method is not marked nullable, so a null helper is reported here instead of
    // being handed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProviderLogoHelper> create(TVGrownupsDialogFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<TVGrownupsDialogFragmentView> viewProvider) {  
    return new TVGrownupsDialogFragmentModule_ProvideProviderLogoHelperFactory(module, tveAuthManagerProvider, viewProvider);
  }
}
