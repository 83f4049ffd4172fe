/*
 * Fills the injectable fields of a TVDeeplinkActivity. It first lets the injector for the
 * NickBaseActivity supertype fill the inherited fields, then sets the video launcher, error
 * helper, loading screen helper and main lobby launcher from their providers. The providers are
 * fixed at construction, either directly or through the static create method. Each injectMembers
 * call asks every provider for a value again, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.obvitro.blue.ui.tv.deeplink.activities;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.tv.deeplink.activities.di.TVDeeplinkActivityComponent;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModel;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityView;
import com.obvitro.blue.ui.tv.error.fragments.TVContentNotFoundErrorHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVDeeplinkActivity_MembersInjector implements MembersInjector<TVDeeplinkActivity> {
  private final MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>> supertypeInjector;
  private final Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider;
  private final Provider<TVContentNotFoundErrorHelper> contentNotFoundErrorHelperProvider;
  private final Provider<TVLoadingScreenHelper> loadingScreenHelperProvider;
  private final Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider;

  public TVDeeplinkActivity_MembersInjector(
      MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>> supertypeInjector, Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider, Provider<TVContentNotFoundErrorHelper> contentNotFoundErrorHelperProvider, Provider<TVLoadingScreenHelper> loadingScreenHelperProvider, Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider first
    // shows up as a NullPointerException when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert videoActivityLauncherProvider != null;
    this.videoActivityLauncherProvider = videoActivityLauncherProvider;
    assert contentNotFoundErrorHelperProvider != null;
    this.contentNotFoundErrorHelperProvider = contentNotFoundErrorHelperProvider;
    assert loadingScreenHelperProvider != null;
    this.loadingScreenHelperProvider = loadingScreenHelperProvider;
    assert mainLobbyLauncherProvider != null;
    this.mainLobbyLauncherProvider = mainLobbyLauncherProvider;
  }

  @Override
  public void injectMembers(TVDeeplinkActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so inherited fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.videoActivityLauncher = videoActivityLauncherProvider.get();
    instance.contentNotFoundErrorHelper = contentNotFoundErrorHelperProvider.get();
    instance.loadingScreenHelper = loadingScreenHelperProvider.get();
    instance.mainLobbyLauncher = mainLobbyLauncherProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor, taking the same five arguments in the
   * same order.
   */
  public static MembersInjector<TVDeeplinkActivity> create(
      MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>> supertypeInjector, Provider<TVVideoActivity.Launcher> videoActivityLauncherProvider, Provider<TVContentNotFoundErrorHelper> contentNotFoundErrorHelperProvider, Provider<TVLoadingScreenHelper> loadingScreenHelperProvider, Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider) {  
      return new TVDeeplinkActivity_MembersInjector(supertypeInjector, videoActivityLauncherProvider, contentNotFoundErrorHelperProvider, loadingScreenHelperProvider, mainLobbyLauncherProvider);
  }
}
