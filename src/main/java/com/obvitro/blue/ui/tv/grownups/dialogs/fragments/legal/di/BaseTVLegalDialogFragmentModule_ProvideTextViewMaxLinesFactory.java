/*
 * Provides a TextViewMaxLines helper for the legal dialog by calling the module's
 * provideTextViewMaxLines on each get(). The module needs no further inputs.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.utils.TextViewMaxLines;

import dagger.internal.Factory;

public final class BaseTVLegalDialogFragmentModule_ProvideTextViewMaxLinesFactory implements Factory<TextViewMaxLines> {
  private final BaseTVLegalDialogFragmentModule module;

  public BaseTVLegalDialogFragmentModule_ProvideTextViewMaxLinesFactory(BaseTVLegalDialogFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TextViewMaxLines get() {  
    // The module's result is returned unchanged when it is non-null and turned into a
    // NullPointerException when it is null.
    TextViewMaxLines provided = module.provideTextViewMaxLines();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TextViewMaxLines> create(BaseTVLegalDialogFragmentModule module) {  
    return new BaseTVLegalDialogFragmentModule_ProvideTextViewMaxLinesFactory(module);
  }
}
