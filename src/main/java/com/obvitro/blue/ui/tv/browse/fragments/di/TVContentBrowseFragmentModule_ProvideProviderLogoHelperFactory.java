/*
 * Supplies a ProviderLogoHelper built by the module's provideProviderLogoHelper method from the
 * TVEAuthManager that its provider returns. The factory keeps only the module and that provider.
 * Each get call fetches the auth manager again and takes a new result from the module, failing
 * with a NullPointerException if the module returns null.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideProviderLogoHelperFactory implements Factory<ProviderLogoHelper> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;

  public TVContentBrowseFragmentModule_ProvideProviderLogoHelperFactory(TVContentBrowseFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider) {  
    assert module != null;
    this.module = module;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
  }

  @Override 
  public ProviderLogoHelper get() {  
    // The auth manager is fetched at this point, not when the factory is created.
    ProviderLogoHelper provided = module.provideProviderLogoHelper(tveAuthManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProviderLogoHelper> create(TVContentBrowseFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider) {  
    return new TVContentBrowseFragmentModule_ProvideProviderLogoHelperFactory(module, tveAuthManagerProvider);
  }

}
