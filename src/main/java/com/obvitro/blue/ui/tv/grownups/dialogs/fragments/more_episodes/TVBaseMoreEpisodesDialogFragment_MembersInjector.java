/*
 * Dagger members injector for TVBaseMoreEpisodesDialogFragment. injectMembers first delegates to
 * the NickMainBaseDialogFragment injector for inherited fields, then takes one value from each of
 * three providers and stores it in the protected fields. create is a static factory equivalent to
 * the constructor, and the stored references never change after construction.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes;

import android.os.Handler;

import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVBaseMoreEpisodesDialogFragment_MembersInjector
    implements
        MembersInjector<TVBaseMoreEpisodesDialogFragment> {
  /**
   * Injects the fields declared on NickMainBaseDialogFragment.
   */
  private final MembersInjector<
          NickMainBaseDialogFragment<
              TVMoreEpisodesDialogFragmentModel,
              TVMoreEpisodesDialogFragmentView,
              TVMoreEpisodesDialogFragmentComponent>>
      supertypeInjector;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<TVESignInFlowStartReporter> tveSignInFlowStartReporterProvider;

  public TVBaseMoreEpisodesDialogFragment_MembersInjector(
      MembersInjector<
              NickMainBaseDialogFragment<
                  TVMoreEpisodesDialogFragmentModel,
                  TVMoreEpisodesDialogFragmentView,
                  TVMoreEpisodesDialogFragmentComponent>>
          supertypeInjector,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<Handler> handlerProvider,
      Provider<TVESignInFlowStartReporter> tveSignInFlowStartReporterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert tveSignInFlowStartReporterProvider != null;
    this.tveSignInFlowStartReporterProvider = tveSignInFlowStartReporterProvider;
  }

  @Override
  public void injectMembers(TVBaseMoreEpisodesDialogFragment instance) {
    // A null target is rejected explicitly, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own three.
    supertypeInjector.injectMembers(instance);
    // get is called once per injection; whether that yields a shared or new object depends on the
    // provider.
    instance.tveAuthManager = tveAuthManagerProvider.get();
    instance.handler = handlerProvider.get();
    instance.tveSignInFlowStartReporter = tveSignInFlowStartReporterProvider.get();
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<TVBaseMoreEpisodesDialogFragment> create(
      MembersInjector<
              NickMainBaseDialogFragment<
                  TVMoreEpisodesDialogFragmentModel,
                  TVMoreEpisodesDialogFragmentView,
                  TVMoreEpisodesDialogFragmentComponent>>
          supertypeInjector,
      Provider<TVEAuthManager> tveAuthManagerProvider,
      Provider<Handler> handlerProvider,
      Provider<TVESignInFlowStartReporter> tveSignInFlowStartReporterProvider) {
    return new TVBaseMoreEpisodesDialogFragment_MembersInjector(
        supertypeInjector, tveAuthManagerProvider, handlerProvider, tveSignInFlowStartReporterProvider);
  }
}
