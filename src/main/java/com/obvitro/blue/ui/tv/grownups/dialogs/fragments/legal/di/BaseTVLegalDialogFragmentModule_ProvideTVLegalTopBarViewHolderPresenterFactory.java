/*
 * Factory for the top-bar view holder presenter. Each get() call reads a line-count helper and a
 * text-size helper from their providers. It then asks the module to build a presenter, and the
 * module adds its own fragment as focus handler. Every call yields whatever the module returns,
 * and nothing is cached.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.utils.TextViewMaxLines;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarItemTextSize;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarViewHolderPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarViewHolderPresenterFactory
    implements Factory<TVLegalTopBarViewHolderPresenter> {
  private final BaseTVLegalDialogFragmentModule module;
  private final Provider<TextViewMaxLines> textViewMaxLinesProvider;
  private final Provider<TVLegalTopBarItemTextSize> tvLegalTopBarItemTextSizeProvider;

  public BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarViewHolderPresenterFactory(
      BaseTVLegalDialogFragmentModule module,
      Provider<TextViewMaxLines> textViewMaxLinesProvider,
      Provider<TVLegalTopBarItemTextSize> tvLegalTopBarItemTextSizeProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert textViewMaxLinesProvider != null;
    this.textViewMaxLinesProvider = textViewMaxLinesProvider;
    assert tvLegalTopBarItemTextSizeProvider != null;
    this.tvLegalTopBarItemTextSizeProvider = tvLegalTopBarItemTextSizeProvider;
  }

  @Override
  public TVLegalTopBarViewHolderPresenter get() {
    TVLegalTopBarViewHolderPresenter provided
        = module.provideTVLegalTopBarViewHolderPresenter(textViewMaxLinesProvider.get(), tvLegalTopBarItemTextSizeProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<TVLegalTopBarViewHolderPresenter> create(
      BaseTVLegalDialogFragmentModule module,
      Provider<TextViewMaxLines> textViewMaxLinesProvider,
      Provider<TVLegalTopBarItemTextSize> tvLegalTopBarItemTextSizeProvider) {
    return new BaseTVLegalDialogFragmentModule_ProvideTVLegalTopBarViewHolderPresenterFactory(
        module, textViewMaxLinesProvider, tvLegalTopBarItemTextSizeProvider);
  }
}
