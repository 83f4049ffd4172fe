/*
 * Factory for the legal article handler. Each get() call reads a legal manager from its provider
 * and has the module wrap it in a new handler. Nothing is cached between calls.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalArticleHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLegalDialogFragmentModule_ProvideTVLegalArticleHandlerFactory
    implements Factory<TVLegalArticleHandler> {
  private final TVLegalDialogFragmentModule module;
  private final Provider<NickLegalManager> nickLegalManagerProvider;

  public TVLegalDialogFragmentModule_ProvideTVLegalArticleHandlerFactory(
      TVLegalDialogFragmentModule module,
      Provider<NickLegalManager> nickLegalManagerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert nickLegalManagerProvider != null;
    this.nickLegalManagerProvider = nickLegalManagerProvider;
  }

  @Override
  public TVLegalArticleHandler get() {
    TVLegalArticleHandler provided
        = module.provideTVLegalArticleHandler(nickLegalManagerProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<TVLegalArticleHandler> create(
      TVLegalDialogFragmentModule module,
      Provider<NickLegalManager> nickLegalManagerProvider) {
    return new TVLegalDialogFragmentModule_ProvideTVLegalArticleHandlerFactory(module, nickLegalManagerProvider);
  }
}
