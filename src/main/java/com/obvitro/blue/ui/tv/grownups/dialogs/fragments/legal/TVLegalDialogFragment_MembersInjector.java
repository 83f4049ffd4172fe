/*
 * Dagger MembersInjector for the legal dialog fragment. It holds one Provider per injected field
 * plus an injector for the base dialog fragment. injectMembers first injects the inherited
 * members, then sets each field of the fragment from its provider's get() result.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutSwitcher;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.ui.dialogs.NickDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field order matches the constructor and create parameters. Adding an injected field to the
 * fragment means adding a provider in all three places and an assignment in injectMembers.
 */
public final class TVLegalDialogFragment_MembersInjector implements MembersInjector<TVLegalDialogFragment> {
  /**
   * Injects the members declared in the generic base dialog fragment, which this class does not
   * set itself.
   */
  private final MembersInjector<NickMainBaseDialogFragment<TVLegalDialogFragmentModel, TVLegalDialogFragmentView, TVLegalDialogFragmentComponent>> supertypeInjector;
  private final Provider<NickLegalManager> legalManagerProvider;
  private final Provider<NickSoundManager> soundManagerProvider;
  private final Provider<TVLegalReportResolver> reportResolverProvider;
  private final Provider<TVLegalClickMapper> clickMapperProvider;
  private final Provider<TVLegalArticleHandler> articleHandlerProvider;
  private final Provider<NickDialog> trackingResetConfirmationDialogProvider;
  private final Provider<TrackingOptOutStorage> trackingOptOutStorageProvider;
  private final Provider<TrackingOptOutSwitcher> trackingOptOutSwitcherProvider;
  private final Provider<DisplayTrackingButtonObserver> displayTrackingButtonObserverProvider;

  public TVLegalDialogFragment_MembersInjector(
      MembersInjector<NickMainBaseDialogFragment<TVLegalDialogFragmentModel, TVLegalDialogFragmentView, TVLegalDialogFragmentComponent>> supertypeInjector,
      Provider<NickLegalManager> legalManagerProvider,
      Provider<NickSoundManager> soundManagerProvider,
      Provider<TVLegalReportResolver> reportResolverProvider,
      Provider<TVLegalClickMapper> clickMapperProvider,
      Provider<TVLegalArticleHandler> articleHandlerProvider,
      Provider<NickDialog> trackingResetConfirmationDialogProvider,
      Provider<TrackingOptOutStorage> trackingOptOutStorageProvider,
      Provider<TrackingOptOutSwitcher> trackingOptOutSwitcherProvider,
      Provider<DisplayTrackingButtonObserver> displayTrackingButtonObserverProvider) {
    // These null checks run only when Java assertions are enabled. With assertions off, a null
    // provider is stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert legalManagerProvider != null;
    this.legalManagerProvider = legalManagerProvider;
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;
    assert reportResolverProvider != null;
    this.reportResolverProvider = reportResolverProvider;
    assert clickMapperProvider != null;
    this.clickMapperProvider = clickMapperProvider;
    assert articleHandlerProvider != null;
    this.articleHandlerProvider = articleHandlerProvider;
    assert trackingResetConfirmationDialogProvider != null;
    this.trackingResetConfirmationDialogProvider = trackingResetConfirmationDialogProvider;
    assert trackingOptOutStorageProvider != null;
    this.trackingOptOutStorageProvider = trackingOptOutStorageProvider;
    assert trackingOptOutSwitcherProvider != null;
    this.trackingOptOutSwitcherProvider = trackingOptOutSwitcherProvider;
    assert displayTrackingButtonObserverProvider != null;
    this.displayTrackingButtonObserverProvider = displayTrackingButtonObserverProvider;
  }

  /**
   * A null instance throws NullPointerException before anything is injected. The supertype
   * injector runs first so the base class members are set before this fragment's own fields. Each
   * field is then assigned from a fresh provider get(), so whether two fragments share an object
   * depends on how each provider is bound.
   */
  @Override
  public void injectMembers(TVLegalDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.legalManager = legalManagerProvider.get();
    instance.soundManager = soundManagerProvider.get();
    instance.reportResolver = reportResolverProvider.get();
    instance.clickMapper = clickMapperProvider.get();
    instance.articleHandler = articleHandlerProvider.get();
    instance.trackingResetConfirmationDialog = trackingResetConfirmationDialogProvider.get();
    instance.trackingOptOutStorage = trackingOptOutStorageProvider.get();
    instance.trackingOptOutSwitcher = trackingOptOutSwitcherProvider.get();
    instance.displayTrackingButtonObserver = displayTrackingButtonObserverProvider.get();
  }

  /**
   * Static factory that just forwards its arguments to the constructor in the same order, so a
   * swapped argument of the same type would compile.
   */
  public static MembersInjector<TVLegalDialogFragment> create(
      MembersInjector<NickMainBaseDialogFragment<TVLegalDialogFragmentModel, TVLegalDialogFragmentView, TVLegalDialogFragmentComponent>> supertypeInjector,
      Provider<NickLegalManager> legalManagerProvider,
      Provider<NickSoundManager> soundManagerProvider,
      Provider<TVLegalReportResolver> reportResolverProvider,
      Provider<TVLegalClickMapper> clickMapperProvider,
      Provider<TVLegalArticleHandler> articleHandlerProvider,
      Provider<NickDialog> trackingResetConfirmationDialogProvider,
      Provider<TrackingOptOutStorage> trackingOptOutStorageProvider,
      Provider<TrackingOptOutSwitcher> trackingOptOutSwitcherProvider,
      Provider<DisplayTrackingButtonObserver> displayTrackingButtonObserverProvider) {
      return new TVLegalDialogFragment_MembersInjector(supertypeInjector, legalManagerProvider, soundManagerProvider, reportResolverProvider, clickMapperProvider, articleHandlerProvider, trackingResetConfirmationDialogProvider, trackingOptOutStorageProvider, trackingOptOutSwitcherProvider, displayTrackingButtonObserverProvider);
  }
}
