/*
 * Fills the @Inject fields of TVMainLobbyActivity from eleven providers, after first running the
 * injector for its TVNickBaseActivity base. The static create method and the constructor take the
 * same arguments in the same order. injectMembers does the work for a given activity instance,
 * which onCreate reaches through the component's inject call. Each field receives the value its
 * provider returns at injection time, except browseFragmentArgBuilder, which receives the provider
 * itself so builders can be requested later.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities;

import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationsManager;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtension;
import com.obvitro.blue.ui.tv.mainlobby.activities.di.TVMainLobbyActivityComponent;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModel;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityView;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVMainLobbyActivity_MembersInjector implements MembersInjector<TVMainLobbyActivity> {
  /**
   * Handles the fields declared by the base activity. It runs before any of this class's own
   * fields are set.
   */
  private final MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView, TVMainLobbyActivityComponent>> supertypeInjector;
  private final Provider<TVContentBrowseFragmentFactory> browseFragmentFactoryProvider;
  private final Provider<TVContentBrowseFragmentArgs.Builder> browseFragmentArgBuilderProvider;
  private final Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider;
  private final Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<TVLoadingScreenHelper> tvLoadingScreenHelperProvider;
  private final Provider<LockedContentHelper> lockedContentHelperProvider;
  private final Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  private final Provider<NickCrashManager> nickCrashManagerProvider;
  private final Provider<TVMainLobbyActivityTimeTravelExtension> timeTravelExtensionProvider;

  public TVMainLobbyActivity_MembersInjector(
      MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView, TVMainLobbyActivityComponent>> supertypeInjector,
      Provider<TVContentBrowseFragmentFactory> browseFragmentFactoryProvider,
      Provider<TVContentBrowseFragmentArgs.Builder> browseFragmentArgBuilderProvider,
      Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider,
      Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVLoadingScreenHelper> tvLoadingScreenHelperProvider,
      Provider<LockedContentHelper> lockedContentHelperProvider,
      Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider,
      Provider<NickCrashManager> nickCrashManagerProvider,
      Provider<TVMainLobbyActivityTimeTravelExtension> timeTravelExtensionProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null argument is
    // stored, and the failure surfaces only later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert browseFragmentFactoryProvider != null;
    this.browseFragmentFactoryProvider = browseFragmentFactoryProvider;
    assert browseFragmentArgBuilderProvider != null;
    this.browseFragmentArgBuilderProvider = browseFragmentArgBuilderProvider;
    assert mainLobbyLauncherProvider != null;
    this.mainLobbyLauncherProvider = mainLobbyLauncherProvider;
    assert videoActivityLauncherProvider != null;
    this.videoActivityLauncherProvider = videoActivityLauncherProvider;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert tvLoadingScreenHelperProvider != null;
    this.tvLoadingScreenHelperProvider = tvLoadingScreenHelperProvider;
    assert lockedContentHelperProvider != null;
    this.lockedContentHelperProvider = lockedContentHelperProvider;
    assert balaNotificationsManagerProvider != null;
    this.balaNotificationsManagerProvider = balaNotificationsManagerProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
    assert nickCrashManagerProvider != null;
    this.nickCrashManagerProvider = nickCrashManagerProvider;
    assert timeTravelExtensionProvider != null;
    this.timeTravelExtensionProvider = timeTravelExtensionProvider;
  }

  @Override
  public void injectMembers(TVMainLobbyActivity instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, so they are already set when the subclass fields below
    // are assigned.
    supertypeInjector.injectMembers(instance);
    instance.browseFragmentFactory = browseFragmentFactoryProvider.get();
    // Stores the Provider rather than a value. Each later get() on it asks the provider again, and
    // whether that returns a new builder depends on the provider's binding.
    instance.browseFragmentArgBuilder = browseFragmentArgBuilderProvider;
    // Each remaining field is fetched once per injection. Whether repeated injections share
    // objects depends on how each provider is scoped.
    instance.mainLobbyLauncher = mainLobbyLauncherProvider.get();
    instance.videoActivityLauncher = videoActivityLauncherProvider.get();
    instance.dialogManager = dialogManagerProvider.get();
    instance.tvLoadingScreenHelper = tvLoadingScreenHelperProvider.get();
    instance.lockedContentHelper = lockedContentHelperProvider.get();
    instance.balaNotificationsManager = balaNotificationsManagerProvider.get();
    instance.imageSpecHelper = imageSpecHelperProvider.get();
    instance.nickCrashManager = nickCrashManagerProvider.get();
    instance.timeTravelExtension = timeTravelExtensionProvider.get();
  }

  /**
   * Returns a new injector by passing every argument unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<TVMainLobbyActivity> create(
      MembersInjector<TVNickBaseActivity<TVMainLobbyActivityModel, TVMainLobbyActivityView, TVMainLobbyActivityComponent>> supertypeInjector,
      Provider<TVContentBrowseFragmentFactory> browseFragmentFactoryProvider,
      Provider<TVContentBrowseFragmentArgs.Builder> browseFragmentArgBuilderProvider,
      Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider,
      Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVLoadingScreenHelper> tvLoadingScreenHelperProvider,
      Provider<LockedContentHelper> lockedContentHelperProvider,
      Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider,
      Provider<NickCrashManager> nickCrashManagerProvider,
      Provider<TVMainLobbyActivityTimeTravelExtension> timeTravelExtensionProvider) {
    return new TVMainLobbyActivity_MembersInjector(
        supertypeInjector,
        browseFragmentFactoryProvider,
        browseFragmentArgBuilderProvider,
        mainLobbyLauncherProvider,
        videoActivityLauncherProvider,
        dialogManagerProvider,
        tvLoadingScreenHelperProvider,
        lockedContentHelperProvider,
        balaNotificationsManagerProvider,
        imageSpecHelperProvider,
        nickCrashManagerProvider,
        timeTravelExtensionProvider);
  }
}
