/*
 * Produces the TVLegalDialogFragmentView for the legal dialog from a TVLegalTopBarAdapter. get()
 * resolves the adapter from its Provider, passes it to the module's provideTVLegalFragmentView and
 * rejects a null view.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideTVLegalFragmentViewFactory implements Factory<TVLegalDialogFragmentView> {
  private final BaseTVLegalDialogFragmentModule module;
  /**
   * Resolved on each get(), so every view request triggers a new adapter request. Whether adapters
   * are shared depends on how that binding is provided.
   */
  private final Provider<TVLegalTopBarAdapter> adapterProvider;

  public BaseTVLegalDialogFragmentModule_ProvideTVLegalFragmentViewFactory(BaseTVLegalDialogFragmentModule module, Provider<TVLegalTopBarAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public TVLegalDialogFragmentView get() {  
    // The adapter is resolved before the module call, so a failure while building the adapter
    // means no view is created.
    TVLegalDialogFragmentView provided = module.provideTVLegalFragmentView(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalDialogFragmentView> create(BaseTVLegalDialogFragmentModule module, Provider<TVLegalTopBarAdapter> adapterProvider) {  
    return new BaseTVLegalDialogFragmentModule_ProvideTVLegalFragmentViewFactory(module, adapterProvider);
  }
}
