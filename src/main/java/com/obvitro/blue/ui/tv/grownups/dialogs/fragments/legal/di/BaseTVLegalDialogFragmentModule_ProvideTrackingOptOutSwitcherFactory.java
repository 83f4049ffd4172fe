/*
 * Factory for the tracking opt-out switcher. Each get() call reads the opt-out storage from its
 * provider and passes it to the module, which wraps it in a new switcher. No instance is kept
 * between calls.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTVLegalDialogFragmentModule_ProvideTrackingOptOutSwitcherFactory
    implements Factory<TrackingOptOutSwitcher> {
  private final BaseTVLegalDialogFragmentModule module;
  private final Provider<TrackingOptOutStorage> trackingOptOutStorageProvider;

  public BaseTVLegalDialogFragmentModule_ProvideTrackingOptOutSwitcherFactory(
      BaseTVLegalDialogFragmentModule module,
      Provider<TrackingOptOutStorage> trackingOptOutStorageProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert trackingOptOutStorageProvider != null;
    this.trackingOptOutStorageProvider = trackingOptOutStorageProvider;
  }

  @Override
  public TrackingOptOutSwitcher get() {
    TrackingOptOutSwitcher provided
        = module.provideTrackingOptOutSwitcher(trackingOptOutStorageProvider.get());
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, with the same arguments.
   */
  public static Factory<TrackingOptOutSwitcher> create(
      BaseTVLegalDialogFragmentModule module,
      Provider<TrackingOptOutStorage> trackingOptOutStorageProvider) {
    return new BaseTVLegalDialogFragmentModule_ProvideTrackingOptOutSwitcherFactory(
        module, trackingOptOutStorageProvider);
  }
}
