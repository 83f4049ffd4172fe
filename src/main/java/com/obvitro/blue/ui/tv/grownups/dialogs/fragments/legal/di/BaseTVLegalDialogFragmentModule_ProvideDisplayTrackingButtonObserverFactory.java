/*
 * Factory that builds a DisplayTrackingButtonObserver. On every get() call it reads a config from
 * its provider and hands it to the module's method. It keeps no instance of its own.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideDisplayTrackingButtonObserverFactory
    implements Factory<DisplayTrackingButtonObserver> {
  private final BaseTVLegalDialogFragmentModule module;
  private final Provider<NickAppApiConfig> nickAppApiConfigProvider;

  public BaseTVLegalDialogFragmentModule_ProvideDisplayTrackingButtonObserverFactory(
      BaseTVLegalDialogFragmentModule module,
      Provider<NickAppApiConfig> nickAppApiConfigProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert nickAppApiConfigProvider != null;
    this.nickAppApiConfigProvider = nickAppApiConfigProvider;
  }

  @Override
  public DisplayTrackingButtonObserver get() {
    DisplayTrackingButtonObserver provided
        = module.provideDisplayTrackingButtonObserver(nickAppApiConfigProvider.get());
    // A null from the module fails here at once with NullPointerException, rather than later where
    // the observer is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<DisplayTrackingButtonObserver> create(
      BaseTVLegalDialogFragmentModule module,
      Provider<NickAppApiConfig> nickAppApiConfigProvider) {
    return new BaseTVLegalDialogFragmentModule_ProvideDisplayTrackingButtonObserverFactory(
        module, nickAppApiConfigProvider);
  }
}
