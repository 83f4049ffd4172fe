/*
 * Supplies a TVLegalClickMapper on demand: each get call takes a ClickableFactory from its
 * provider, passes it to the module's provideTVLegalClickMapper and rejects a null result.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalClickMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVLegalDialogFragmentModule_ProvideTVLegalClickMapperFactory
    implements Factory<TVLegalClickMapper> {
  private final TVLegalDialogFragmentModule module;

  private final Provider<ClickableFactory> clickableFactoryProvider;

  public TVLegalDialogFragmentModule_ProvideTVLegalClickMapperFactory(
      TVLegalDialogFragmentModule module,
      Provider<ClickableFactory> clickableFactoryProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored here and fails later inside get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
  }

  @Override
  public TVLegalClickMapper get() {
    // Nothing is cached, so every call asks both the provider and the module again.
    TVLegalClickMapper provided = module.provideTVLegalClickMapper(clickableFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVLegalClickMapper> create(TVLegalDialogFragmentModule module,
      Provider<ClickableFactory> clickableFactoryProvider) {
    return new TVLegalDialogFragmentModule_ProvideTVLegalClickMapperFactory(module, clickableFactoryProvider);
  }
}
