/*
 * Supplies the TVLegalTopBarAdapter by resolving a TVLegalTopBarViewHolderPresenter from its
 * Provider and passing it to the module's provideTVLegalTopBarAdapter. The adapter is checked for
 * null before it is returned, and nothing is cached between calls.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarViewHolderPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarAdapterFactory implements Factory<TVLegalTopBarAdapter> {
  private final BaseTVLegalDialogFragmentModule module;
  /**
   * Fetched inside get() rather than at construction, so the presenter is created only when an
   * adapter is actually requested.
   */
  private final Provider<TVLegalTopBarViewHolderPresenter> presenterProvider;

  public BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarAdapterFactory(BaseTVLegalDialogFragmentModule module, Provider<TVLegalTopBarViewHolderPresenter> presenterProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TVLegalTopBarAdapter get() {  
    TVLegalTopBarAdapter provided = module.provideTVLegalTopBarAdapter(presenterProvider.get());
    // A null from the module is reported here as a NullPointerException, which keeps a null
    // adapter out of the views that receive it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalTopBarAdapter> create(BaseTVLegalDialogFragmentModule module, Provider<TVLegalTopBarViewHolderPresenter> presenterProvider) {  
    return new BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarAdapterFactory(module, presenterProvider);
  }
}
