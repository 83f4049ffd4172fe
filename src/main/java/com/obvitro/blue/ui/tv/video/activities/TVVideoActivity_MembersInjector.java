/*
 * Fills the dependency fields of a TVVideoActivity through Dagger's MembersInjector contract.
 * Construction, directly or through create, stores one injector for the generic base activity and
 * one javax.inject Provider per activity field; no dependency is fetched at that point. Each
 * injectMembers call first lets the base-class injector run, then calls get() on every provider in
 * a fixed order and writes each result straight into the matching activity field. Whether a get()
 * returns a new or a shared object depends on the providers passed in.
 */
package com.obvitro.blue.ui.tv.video.activities;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.reporting.VideoReporter;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.error.fragments.TVTVEAuthRequiredErrorHelper;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.TVNowPlayingCardSessionManager;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapter;
import com.obvitro.blue.ui.tv.video.TVVideoMediaControlsHelper;
import com.obvitro.blue.ui.tv.video.TVVideoPlayerSeekHelper;
import com.obvitro.blue.ui.tv.video.activities.di.TVVideoActivityComponent;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;
import com.obvitro.blue.ui.video.activities.AdHelper;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.mgmt.DelegateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final injector and providers set at construction, so one instance can
 * inject any number of activities. Passing a TVVideoActivity to the supertype injector compiles
 * only because the activity is a subtype of the base activity with exactly these three type
 * arguments.
 */
public final class TVVideoActivity_MembersInjector implements MembersInjector<TVVideoActivity> {
  /**
   * Sets the fields declared on the base activity type; it runs before any field listed below is
   * assigned.
   */
  private final MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> supertypeInjector;
  /**
   * Each of the 18 providers feeds exactly one activity field of the same type, named like the
   * provider without the Provider suffix, for example playerContextProvider into playerContext.
   */
  private final Provider<TVVideoMediaControlsHelper> videoMediaControlsHelperProvider;
  private final Provider<TVVideoActivityViewAdapter> viewAdapterProvider;
  private final Provider<AndroidPlayerContext> playerContextProvider;
  private final Provider<VMNVideoPlayerImpl> videoPlayerProvider;
  private final Provider<DelegateManager> delegateManagerProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<TVVideoPlayerSeekHelper> videoPlayerSeekHelperProvider;
  private final Provider<VideoContinuousPlayHelper> continuousPlayHelperProvider;
  private final Provider<LockedContentHelper> lockedContentHelperProvider;
  private final Provider<VideoReporter> videoReporterProvider;
  private final Provider<TVTVEAuthRequiredErrorHelper> tveAuthRequiredErrorHelperProvider;
  private final Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider;
  private final Provider<TVNowPlayingCardSessionManager> nowPlayingCardSessionManagerProvider;
  private final Provider<BaseVideoErrorReporterHelper> baseVideoErrorReporterHelperProvider;
  private final Provider<TVVideoErrorHelper> errorHelperProvider;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<AdHelper> adHelperProvider;

  /**
   * Parameter order is fixed and create repeats it. Adding a dependency means adding a parameter
   * here and in create, plus a field and an assignment in injectMembers.
   */
  public TVVideoActivity_MembersInjector(
      MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> supertypeInjector, Provider<TVVideoMediaControlsHelper> videoMediaControlsHelperProvider, Provider<TVVideoActivityViewAdapter> viewAdapterProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<VMNVideoPlayerImpl> videoPlayerProvider, Provider<DelegateManager> delegateManagerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<TVVideoPlayerSeekHelper> videoPlayerSeekHelperProvider, Provider<VideoContinuousPlayHelper> continuousPlayHelperProvider, Provider<LockedContentHelper> lockedContentHelperProvider, Provider<VideoReporter> videoReporterProvider, Provider<TVTVEAuthRequiredErrorHelper> tveAuthRequiredErrorHelperProvider, Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider, Provider<TVNowPlayingCardSessionManager> nowPlayingCardSessionManagerProvider, Provider<BaseVideoErrorReporterHelper> baseVideoErrorReporterHelperProvider, Provider<TVVideoErrorHelper> errorHelperProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickDialogManager> dialogManagerProvider, Provider<AdHelper> adHelperProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert videoMediaControlsHelperProvider != null;
    this.videoMediaControlsHelperProvider = videoMediaControlsHelperProvider;  
    assert viewAdapterProvider != null;
    this.viewAdapterProvider = viewAdapterProvider;  
    assert playerContextProvider != null;
    this.playerContextProvider = playerContextProvider;  
    assert videoPlayerProvider != null;
    this.videoPlayerProvider = videoPlayerProvider;  
    assert delegateManagerProvider != null;
    this.delegateManagerProvider = delegateManagerProvider;  
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;  
    assert videoPlayerSeekHelperProvider != null;
    this.videoPlayerSeekHelperProvider = videoPlayerSeekHelperProvider;  
    assert continuousPlayHelperProvider != null;
    this.continuousPlayHelperProvider = continuousPlayHelperProvider;  
    assert lockedContentHelperProvider != null;
    this.lockedContentHelperProvider = lockedContentHelperProvider;  
    assert videoReporterProvider != null;
    this.videoReporterProvider = videoReporterProvider;  
    assert tveAuthRequiredErrorHelperProvider != null;
    this.tveAuthRequiredErrorHelperProvider = tveAuthRequiredErrorHelperProvider;  
    assert mainLobbyLauncherProvider != null;
    this.mainLobbyLauncherProvider = mainLobbyLauncherProvider;  
    assert nowPlayingCardSessionManagerProvider != null;
    this.nowPlayingCardSessionManagerProvider = nowPlayingCardSessionManagerProvider;  
    assert baseVideoErrorReporterHelperProvider != null;
    this.baseVideoErrorReporterHelperProvider = baseVideoErrorReporterHelperProvider;  
    assert errorHelperProvider != null;
    this.errorHelperProvider = errorHelperProvider;  
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;  
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;  
    assert adHelperProvider != null;
    this.adHelperProvider = adHelperProvider;  
  }

  /**
   * The activity's fields are assigned directly from this class, so they cannot be private; the
   * shared package is what makes package-private access enough.
   */
  @Override
  public void injectMembers(TVVideoActivity instance) {
    // Checked explicitly, not by assert, so a null instance is rejected even with assertions off,
    // before the supertype injector ever sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Runs first so the base activity's fields are set before this class's own. If a later get()
    // throws, nothing is rolled back: the base fields and any fields already assigned keep their
    // values, and the rest stay unset.
    supertypeInjector.injectMembers(instance);
    // get() is called once per provider on each injection. An unscoped provider therefore gives
    // every activity its own helper, while a scoped one hands all of them the same object.
    instance.videoMediaControlsHelper = videoMediaControlsHelperProvider.get();  
    instance.viewAdapter = viewAdapterProvider.get();  
    instance.playerContext = playerContextProvider.get();  
    instance.videoPlayer = videoPlayerProvider.get();  
    instance.delegateManager = delegateManagerProvider.get();  
    instance.tveAuthManager = tveAuthManagerProvider.get();  
    instance.videoPlayerSeekHelper = videoPlayerSeekHelperProvider.get();  
    instance.continuousPlayHelper = continuousPlayHelperProvider.get();  
    instance.lockedContentHelper = lockedContentHelperProvider.get();  
    instance.videoReporter = videoReporterProvider.get();  
    instance.tveAuthRequiredErrorHelper = tveAuthRequiredErrorHelperProvider.get();  
    instance.mainLobbyLauncher = mainLobbyLauncherProvider.get();  
    instance.nowPlayingCardSessionManager = nowPlayingCardSessionManagerProvider.get();  
    instance.baseVideoErrorReporterHelper = baseVideoErrorReporterHelperProvider.get();  
    // This field gets the TV-specific TVVideoErrorHelper. It is separate from the
    // BaseVideoErrorReporterHelper assigned just above, and each comes from its own provider.
    instance.errorHelper = errorHelperProvider.get();  
    instance.appConfig = appConfigProvider.get();  
    instance.dialogManager = dialogManagerProvider.get();  
    instance.adHelper = adHelperProvider.get();  
  }

  /**
   * Static factory that only forwards to the constructor, so it takes the same argument order and
   * applies the same assertion checks.
   */
  public static MembersInjector<TVVideoActivity> create(
      MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> supertypeInjector, Provider<TVVideoMediaControlsHelper> videoMediaControlsHelperProvider, Provider<TVVideoActivityViewAdapter> viewAdapterProvider, Provider<AndroidPlayerContext> playerContextProvider, Provider<VMNVideoPlayerImpl> videoPlayerProvider, Provider<DelegateManager> delegateManagerProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<TVVideoPlayerSeekHelper> videoPlayerSeekHelperProvider, Provider<VideoContinuousPlayHelper> continuousPlayHelperProvider, Provider<LockedContentHelper> lockedContentHelperProvider, Provider<VideoReporter> videoReporterProvider, Provider<TVTVEAuthRequiredErrorHelper> tveAuthRequiredErrorHelperProvider, Provider<TVMainLobbyActivity.Launcher> mainLobbyLauncherProvider, Provider<TVNowPlayingCardSessionManager> nowPlayingCardSessionManagerProvider, Provider<BaseVideoErrorReporterHelper> baseVideoErrorReporterHelperProvider, Provider<TVVideoErrorHelper> errorHelperProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickDialogManager> dialogManagerProvider, Provider<AdHelper> adHelperProvider) {  
    return new TVVideoActivity_MembersInjector(supertypeInjector, videoMediaControlsHelperProvider, viewAdapterProvider, playerContextProvider, videoPlayerProvider, delegateManagerProvider, tveAuthManagerProvider, videoPlayerSeekHelperProvider, continuousPlayHelperProvider, lockedContentHelperProvider, videoReporterProvider, tveAuthRequiredErrorHelperProvider, mainLobbyLauncherProvider, nowPlayingCardSessionManagerProvider, baseVideoErrorReporterHelperProvider, errorHelperProvider, appConfigProvider, dialogManagerProvider, adHelperProvider);
  }
}
