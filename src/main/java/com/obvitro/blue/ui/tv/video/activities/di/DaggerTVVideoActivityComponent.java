/*
 * Builds the object graph for TVVideoActivity and its dialog fragments from a
 * TVVideoActivityModule, two player modules and the app-wide NickAppComponent. The constructor
 * calls initialize(), which sets every dependency as a Provider field, in dependency order. Module
 * factories wrapped in ScopedProvider build their object once per component and then reuse it.
 * Objects taken from NickAppComponent are fetched again on each get() and rejected if null.
 * inject() passes these providers into a chained member injector, and the three plus() methods
 * create inner subcomponents that read the same provider fields, so dialogs share the activity's
 * scoped objects.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.PlayerWrappersModule;
import com.obvitro.blue.PlayerWrappersModule_ProvideControlsRootViewIdProviderFactory;
import com.obvitro.blue.PlayerWrappersModule_ProvideVideoErrorReporterHelperFactory;
import com.obvitro.blue.PlayerWrappersModule_ProvideVideoSessionFactoryFactory;
import com.obvitro.blue.VideoPlayerAppNamePolicyModule;
import com.obvitro.blue.VideoPlayerAppNamePolicyModule_ProvideVideoPlayerAppNamePolicyFactory;
import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.blue.metrics.reporting.VideoReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.NickBaseActivity_MembersInjector;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickBaseActivityFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickDialogManagerFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment_MembersInjector;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity_MembersInjector;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.TVTVEAuthRequiredErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVEnableCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.TVBaseMoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.TVBaseMoreEpisodesDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.TVNowPlayingCardSessionManager;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapter;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapterOnNewContentSetPolicy;
import com.obvitro.blue.ui.tv.video.TVVideoMediaControlsHelper;
import com.obvitro.blue.ui.tv.video.TVVideoPlayerSeekHelper;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity_MembersInjector;
import com.obvitro.blue.ui.tv.video.activities.TVVideoErrorHelper;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapterSelectedItemHandler;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;
import com.obvitro.blue.ui.video.activities.AdHelper;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.blue.ui.video.activties.mvp.BaseVideoPlayerAppNamePolicy;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.DelegateManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each Builder.build() call yields a separate instance with its own scoped objects, so two
 * components never share a video model, player or media session.
 */
public final class DaggerTVVideoActivityComponent implements TVVideoActivityComponent {
  /**
   * Every provider and injector field of this class is assigned once, in initialize(), and the
   * shown code does not reassign it afterward.
   */
  private Provider<AndroidPlayerContext> androidPlayerContextProvider;
  private Provider<Bundle> bundleProvider;
  private Provider<ClickTracker> clickTrackerProvider;
  private Provider<ClickableFactory> clickableFactoryProvider;
  /**
   * Comes from NickAppComponent.connectivityEventBus(); it and nickConnectivityManagerProvider
   * both feed NickBaseActivity's injector.
   */
  private Provider<EventBus> connectivityEventBusProvider;
  private Provider<Handler> handlerProvider;
  private Provider<LocaleCodeProvider> localeCodeProvider;
  private Provider<NickApiAsyncCallsHelperFactory> nickApiAsyncCallsHelperFactoryProvider;
  private Provider<NickAppApiConfig> nickApiConfigProvider;
  private Provider<NickApi> nickApiProvider;
  private Provider<NickAppConfig> nickAppConfigProvider;
  /**
   * Innermost link of the activity injector chain. It is rooted in MembersInjectors.noOp(), so no
   * type above NickBaseActivity receives injected fields.
   */
  private MembersInjector<NickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> nickBaseActivityMembersInjector;
  private Provider<NickConnectivityManager> nickConnectivityManagerProvider;
  private Provider<NickDeviceInfo> nickDeviceInfoProvider;
  private Provider<NickDialogFragmentFactory> nickDialogFragmentFactoryProvider;
  private Provider<NickImageSpecHelper> nickImageSpecHelperProvider;
  private Provider<NickSoundManager> nickSoundManagerProvider;
  private Provider<AdHelper> provideAdHelperProvider;
  private Provider<VideoContinuousPlayHelper> provideContinuousPlayHelperProvider;
  private Provider<ControlsRootViewIdProvider> provideControlsRootViewIdProvider;
  private Provider<DelegateManager> provideDelegateManagerProvider;
  private Provider<ErrorReporter> provideErrorReporterProvider;
  /**
   * The module's factory returns an Optional, and the ScopedProvider caches that Optional itself,
   * whether or not it holds a controller.
   */
  private Provider<Optional<FreewheelPluginController>> provideFreewheelPluginControllerProvider;
  private Provider<LockedContentDialogArgumentsExtender> provideLockedContentDialogArgumentsExtenderProvider;
  private Provider<LockedContentHelper> provideLockedContentHelperProvider;
  private Provider<MediaSession> provideMediaSessionProvider;
  /**
   * Caches the module object that moreEpisodesDialogFragment() returns, so repeated calls on one
   * component hand out the same TVMoreEpisodesDialogFragmentModule.
   */
  private Provider<TVMoreEpisodesDialogFragmentModule> provideMoreEpisodesDialogFragmentModuleProvider;
  private Provider<NickBaseActivity> provideNickBaseActivityProvider;
  private Provider<NickDialogManager> provideNickDialogManagerProvider;
  private Provider<VideoContinuousPlayHelper.OnLastVideoReachedPolicy> provideOnLastVideoReachedPolicyProvider;
  private Provider<TVVideoActivityViewAdapterOnNewContentSetPolicy> provideOnNewContentSetPolicyProvider;
  private Provider<TVRelatedTrayAdapter> provideRelatedTrayAdapterProvider;
  private Provider<ContentCollectionConstraintsProvider> provideRelatedTrayContentCollectionConstraintsProvider;
  private Provider<ContentCollectionQueryParamsProvider> provideRelatedTrayContentCollectionQueryParamsProvider;
  private Provider<TVNetworkErrorHelper> provideTVNetworkErrorHelperProvider;
  private Provider<TVNowPlayingCardSessionManager> provideTVNowPlayingCardSessionManagerProvider;
  private Provider<TVRelatedTrayAdapterSelectedItemHandler> provideTVRelatedTrayAdapterSelectedItemHandlerProvider;
  private Provider<TVTVEAuthRequiredErrorHelper> provideTVTVEAuthRequiredErrorHelperProvider;
  private Provider<TVVideoPlayerSeekHelper> provideTVVideoPlayerSeekHelperProvider;
  private Provider<TVErrorDialogFragmentModule> provideTvErrorDialogFragmentModuleProvider;
  private Provider<TVEnableCCDialogFragmentModule> provideTvEnableCCDialogFragmentModuleProvider;
  private Provider<TVVideoErrorHelper> provideTvVideoErrorHelperProvider;
  private Provider<VMNVideoPlayerImpl> provideVMNVideoPlayerImplProvider;
  private Provider<VideoActivityModel> provideVideoActivityModelProvider;
  private Provider<TVVideoActivityPresenter> provideVideoActivityPresenterProvider;
  private Provider<TVVideoActivityViewAdapter> provideVideoActivityViewAdapterProvider;
  private Provider<TVVideoActivityView> provideVideoActivityViewProvider;
  private Provider<VideoAdTimeRemainingView> provideVideoAdTimeRemainingViewProvider;
  private Provider<BaseVideoErrorReporterHelper> provideVideoErrorReporterHelperProvider;
  private Provider<TVVideoMediaControlsHelper> provideVideoMediaControlsHelperProvider;
  private Provider<BaseVideoPlayerAppNamePolicy> provideVideoPlayerAppNamePolicyProvider;
  private Provider<VideoReporter> provideVideoReporterProvider;
  private Provider<VideoSessionFactory> provideVideoSessionFactoryProvider;
  private Provider<ReportDelegate> reportDelegateProvider;
  private Provider<ReportingDataMapper> reportingDataMapperProvider;
  /**
   * Middle link of the activity injector chain: it wraps nickBaseActivityMembersInjector and adds
   * the TV network error helper.
   */
  private MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> tVNickBaseActivityMembersInjector;
  /**
   * Outermost link, used by inject(TVVideoActivity). It wraps tVNickBaseActivityMembersInjector,
   * so one injectMembers call reaches fields declared at all three class levels.
   */
  private MembersInjector<TVVideoActivity> tVVideoActivityMembersInjector;
  private Provider<TVMainLobbyActivity.Launcher> tvMainActivityLauncherProvider;
  private Provider<TVEAuthManager> tveAuthManagerProvider;
  private Provider<UIContentHelper> uiContentHelperProvider;
  private Provider<ImagePipeline> imagePipelineProvider;
  private Provider<FreewheelPlugin> freewheelPluginProvider;
  private Provider<ViewSettings> viewSettingsProvider;
  private Provider<Breadcrumbs> breadcrumbsProvider;
  /**
   * Application Context from NickAppComponent, passed only to the media session and now-playing
   * card session manager factories.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * Private, so instances come only from Builder.build(), which passes itself and has already
   * checked the required inputs. The assert runs only when JVM assertions are enabled.
   */
  private DaggerTVVideoActivityComponent(Builder builder) {    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set tVVideoActivityModule and nickAppComponent on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned strictly in dependency order, because each create(...) call receives
   * the current value of the fields it depends on. Reading a field before its own assignment would
   * pass null into that factory; for example, provideNickDialogManagerProvider must follow
   * nickDialogFragmentFactoryProvider. builder is final because the anonymous Factory classes
   * below capture it and copy builder.nickAppComponent when they are constructed.
   */
  private void initialize(final Builder builder) {
    // Scoped: the NickBaseActivity supplied by tVVideoActivityModule is obtained at the first
    // get(), and the same object is returned on every later call.
    this.provideNickBaseActivityProvider = ScopedProvider.create(NickBaseActivityModule_ProvideNickBaseActivityFactory.create(builder.tVVideoActivityModule));
    // Every app-level binding follows this pattern: an unscoped Factory that keeps its own
    // reference to nickAppComponent and calls the matching accessor on every get(). A null result
    // throws NullPointerException at the point of use instead of passing null into a constructor.
    // Nothing is cached here, so any reuse depends on NickAppComponent's own accessor.
    this.nickDialogFragmentFactoryProvider = new Factory<NickDialogFragmentFactory>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickDialogFragmentFactory get() {    
        NickDialogFragmentFactory provided = nickAppComponent.nickDialogFragmentFactory();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Depends on nickDialogFragmentFactoryProvider, assigned just above. Being scoped, one
    // NickDialogManager per component is shared by the activity, the locked content and TVE auth
    // helpers, and all three dialog subcomponents.
    this.provideNickDialogManagerProvider = ScopedProvider.create(NickBaseActivityModule_ProvideNickDialogManagerFactory.create(builder.tVVideoActivityModule, nickDialogFragmentFactoryProvider));
    this.nickConnectivityManagerProvider = new Factory<NickConnectivityManager>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickConnectivityManager get() {    
        NickConnectivityManager provided = nickAppComponent.nickConnectivityManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped TV network error helper built from the shared dialog manager and connectivity
    // manager; it reaches the activity through tVNickBaseActivityMembersInjector.
    this.provideTVNetworkErrorHelperProvider = ScopedProvider.create(NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory.create(builder.tVVideoActivityModule, provideNickDialogManagerProvider, nickConnectivityManagerProvider));
    // These three scoped providers cache the dialog modules made by tVVideoActivityModule. The
    // public accessors below return them, and a module obtained that way can be passed to the
    // matching plus() overload.
    this.provideMoreEpisodesDialogFragmentModuleProvider = ScopedProvider.create(TVVideoActivityModule_ProvideMoreEpisodesDialogFragmentModuleFactory.create(builder.tVVideoActivityModule));
    this.provideTvErrorDialogFragmentModuleProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTvErrorDialogFragmentModuleFactory.create(builder.tVVideoActivityModule));
    this.provideTvEnableCCDialogFragmentModuleProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTvEnableCCDialogFragmentModuleFactory.create(builder.tVVideoActivityModule));
    this.nickApiProvider = new Factory<NickApi>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickApi get() {    
        NickApi provided = nickAppComponent.nickApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.nickAppConfigProvider = new Factory<NickAppConfig>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickAppConfig get() {    
        NickAppConfig provided = nickAppComponent.nickAppConfig();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Related-tray query params depend only on app config. The constraints provider further down
    // also needs the API config, so nickApiConfigProvider has to be assigned between the two, as
    // it is.
    this.provideRelatedTrayContentCollectionQueryParamsProvider = ScopedProvider.create(TVVideoActivityModule_ProvideRelatedTrayContentCollectionQueryParamsProviderFactory.create(builder.tVVideoActivityModule, nickAppConfigProvider));
    this.nickApiConfigProvider = new Factory<NickAppApiConfig>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickAppApiConfig get() {    
        NickAppApiConfig provided = nickAppComponent.nickApiConfig();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.provideRelatedTrayContentCollectionConstraintsProvider = ScopedProvider.create(TVVideoActivityModule_ProvideRelatedTrayContentCollectionConstraintsProviderFactory.create(builder.tVVideoActivityModule, nickAppConfigProvider, nickApiConfigProvider));
    this.nickApiAsyncCallsHelperFactoryProvider = new Factory<NickApiAsyncCallsHelperFactory>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickApiAsyncCallsHelperFactory get() {    
        NickApiAsyncCallsHelperFactory provided = nickAppComponent.nickApiAsyncCallsHelperFactory();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.androidPlayerContextProvider = new Factory<AndroidPlayerContext>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public AndroidPlayerContext get() {    
        AndroidPlayerContext provided = nickAppComponent.androidPlayerContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // videoPlayerAppNamePolicyModule is always a fresh default instance here, because Builder has
    // no setter for it and build() fills it in.
    this.provideVideoPlayerAppNamePolicyProvider = ScopedProvider.create(VideoPlayerAppNamePolicyModule_ProvideVideoPlayerAppNamePolicyFactory.create(builder.videoPlayerAppNamePolicyModule, nickAppConfigProvider));
    this.localeCodeProvider = new Factory<LocaleCodeProvider>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public LocaleCodeProvider get() {    
        LocaleCodeProvider provided = nickAppComponent.localeCodeProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The session factory combines app config, API config, the player context, the app-name policy
    // and the locale provider. All five must already be assigned, which fixes its place after
    // localeCodeProvider.
    this.provideVideoSessionFactoryProvider = ScopedProvider.create(PlayerWrappersModule_ProvideVideoSessionFactoryFactory.create(builder.playerWrappersModule, nickAppConfigProvider, nickApiConfigProvider, androidPlayerContextProvider, provideVideoPlayerAppNamePolicyProvider, localeCodeProvider));
    // Scoped VideoActivityModel, built once from the API, the related-tray query params and
    // constraints, the async-call helper factory and the session factory. The activity injector
    // and provideContinuousPlayHelperProvider both read this cached model, so they see the same
    // instance.
    this.provideVideoActivityModelProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoActivityModelFactory.create(builder.tVVideoActivityModule, nickApiProvider, provideRelatedTrayContentCollectionQueryParamsProvider, provideRelatedTrayContentCollectionConstraintsProvider, nickApiAsyncCallsHelperFactoryProvider, provideVideoSessionFactoryProvider));
    this.nickImageSpecHelperProvider = new Factory<NickImageSpecHelper>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickImageSpecHelper get() {    
        NickImageSpecHelper provided = nickAppComponent.nickImageSpecHelper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The selected-item handler has no dependencies and is scoped. The related tray adapter on the
    // next line receives that single handler together with the API config and image spec helper.
    this.provideTVRelatedTrayAdapterSelectedItemHandlerProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTVRelatedTrayAdapterSelectedItemHandlerFactory.create(builder.tVVideoActivityModule));
    this.provideRelatedTrayAdapterProvider = ScopedProvider.create(TVVideoActivityModule_ProvideRelatedTrayAdapterFactory.create(builder.tVVideoActivityModule, nickApiConfigProvider, nickImageSpecHelperProvider, provideTVRelatedTrayAdapterSelectedItemHandlerProvider));
    this.handlerProvider = new Factory<Handler>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public Handler get() {    
        Handler provided = nickAppComponent.handler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.provideControlsRootViewIdProvider = ScopedProvider.create(PlayerWrappersModule_ProvideControlsRootViewIdProviderFactory.create(builder.playerWrappersModule));
    // The activity view receives the same scoped related tray adapter that
    // provideVideoActivityViewAdapterProvider gets later, plus the app Handler and the controls
    // root view id.
    this.provideVideoActivityViewProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoActivityViewFactory.create(builder.tVVideoActivityModule, provideRelatedTrayAdapterProvider, handlerProvider, provideControlsRootViewIdProvider));
    this.connectivityEventBusProvider = new Factory<EventBus>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public EventBus get() {    
        EventBus provided = nickAppComponent.connectivityEventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.clickTrackerProvider = new Factory<ClickTracker>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ClickTracker get() {    
        ClickTracker provided = nickAppComponent.clickTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.nickSoundManagerProvider = new Factory<NickSoundManager>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickSoundManager get() {    
        NickSoundManager provided = nickAppComponent.nickSoundManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.clickableFactoryProvider = new Factory<ClickableFactory>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ClickableFactory get() {    
        ClickableFactory provided = nickAppComponent.clickableFactory();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Builds the lower two links of the activity chain. NickBaseActivity's injector gets the
    // scoped model and view, connectivity, event bus, click and sound providers;
    // TVNickBaseActivity's injector then wraps it and adds the network error helper. Because model
    // and view are scoped, the injected activity holds the same objects that other helpers here
    // receive.
    this.nickBaseActivityMembersInjector = NickBaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideVideoActivityModelProvider, provideVideoActivityViewProvider, nickConnectivityManagerProvider, connectivityEventBusProvider, clickTrackerProvider, nickSoundManagerProvider, clickableFactoryProvider);this.tVNickBaseActivityMembersInjector = TVNickBaseActivity_MembersInjector.create(nickBaseActivityMembersInjector, provideTVNetworkErrorHelperProvider);
    // The scoped presenter takes nothing but the module and is consumed only by the media controls
    // helper below.
    this.provideVideoActivityPresenterProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoActivityPresenterFactory.create(builder.tVVideoActivityModule));
    // One VMNVideoPlayerImpl per component, built from app config and the player context. The
    // media controls helper, the seek helper, the Freewheel controller and the activity itself all
    // receive this same player.
    this.provideVMNVideoPlayerImplProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVMNVideoPlayerImplFactory.create(builder.tVVideoActivityModule, nickAppConfigProvider, androidPlayerContextProvider));
    this.nickDeviceInfoProvider = new Factory<NickDeviceInfo>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickDeviceInfo get() {    
        NickDeviceInfo provided = nickAppComponent.nickDeviceInfo();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The media controls helper takes seven providers besides the module: view, presenter, app
    // config, Handler, player context, the shared player and device info. Each must be assigned
    // before this line.
    this.provideVideoMediaControlsHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoMediaControlsHelperFactory.create(builder.tVVideoActivityModule, provideVideoActivityViewProvider, provideVideoActivityPresenterProvider, nickAppConfigProvider, handlerProvider, androidPlayerContextProvider, provideVMNVideoPlayerImplProvider, nickDeviceInfoProvider));
    this.uiContentHelperProvider = new Factory<UIContentHelper>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public UIContentHelper get() {    
        UIContentHelper provided = nickAppComponent.uiContentHelper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The new-content-set policy has no dependencies. The view adapter on the next line combines
    // it with the shared tray adapter, the activity view and UIContentHelper.
    this.provideOnNewContentSetPolicyProvider = ScopedProvider.create(TVVideoActivityModule_ProvideOnNewContentSetPolicyFactory.create(builder.tVVideoActivityModule));
    this.provideVideoActivityViewAdapterProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoActivityViewAdapterFactory.create(builder.tVVideoActivityModule, provideRelatedTrayAdapterProvider, provideVideoActivityViewProvider, uiContentHelperProvider, provideOnNewContentSetPolicyProvider));
    // Scoped DelegateManager from the activity module, handed only to TVVideoActivity's injector.
    this.provideDelegateManagerProvider = ScopedProvider.create(TVVideoActivityModule_ProvideDelegateManagerFactory.create(builder.tVVideoActivityModule));
    this.tveAuthManagerProvider = new Factory<TVEAuthManager>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public TVEAuthManager get() {    
        TVEAuthManager provided = nickAppComponent.tveAuthManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The seek helper wraps the shared player instance, so seeking acts on the same player that
    // the media controls helper drives.
    this.provideTVVideoPlayerSeekHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTVVideoPlayerSeekHelperFactory.create(builder.tVVideoActivityModule, provideVMNVideoPlayerImplProvider));
    this.provideOnLastVideoReachedPolicyProvider = ScopedProvider.create(TVVideoActivityModule_ProvideOnLastVideoReachedPolicyFactory.create(builder.tVVideoActivityModule));
    // The continuous play helper reads the scoped VideoActivityModel and the last-video policy,
    // and both must exist before this line.
    this.provideContinuousPlayHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideContinuousPlayHelperFactory.create(builder.tVVideoActivityModule, provideVideoActivityModelProvider, provideOnLastVideoReachedPolicyProvider));
    this.viewSettingsProvider = new Factory<ViewSettings>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ViewSettings get() {    
        ViewSettings provided = nickAppComponent.viewSettings();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.provideLockedContentDialogArgumentsExtenderProvider = ScopedProvider.create(TVVideoActivityModule_ProvideLockedContentDialogArgumentsExtenderFactory.create(builder.tVVideoActivityModule));
    // Unscoped, so each get() asks NickAppComponent again. It feeds only the locked content
    // helper.
    this.bundleProvider = new Factory<Bundle>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public Bundle get() {    
        Bundle provided = nickAppComponent.bundle();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The locked content helper combines five providers, all assigned above: the shared dialog
    // manager, the TVE auth manager, view settings, the dialog-arguments extender and the bundle.
    this.provideLockedContentHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideLockedContentHelperFactory.create(builder.tVVideoActivityModule, provideNickDialogManagerProvider, tveAuthManagerProvider, viewSettingsProvider, provideLockedContentDialogArgumentsExtenderProvider, bundleProvider));
    this.reportingDataMapperProvider = new Factory<ReportingDataMapper>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ReportingDataMapper get() {    
        ReportingDataMapper provided = nickAppComponent.reportingDataMapper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.reportDelegateProvider = new Factory<ReportDelegate>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ReportDelegate get() {    
        ReportDelegate provided = nickAppComponent.reportDelegate();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The video reporter and, further down, the error reporter both draw on
    // reportingDataMapperProvider and reportDelegateProvider; the error reporter additionally
    // takes breadcrumbs.
    this.provideVideoReporterProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoReporterFactory.create(builder.tVVideoActivityModule, reportingDataMapperProvider, reportDelegateProvider));
    // Scoped helper for TVE auth-required errors, sharing the component's dialog manager and TVE
    // auth manager.
    this.provideTVTVEAuthRequiredErrorHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTVTVEAuthRequiredErrorHelperFactory.create(builder.tVVideoActivityModule, provideNickDialogManagerProvider, tveAuthManagerProvider));
    this.tvMainActivityLauncherProvider = new Factory<TVMainLobbyActivity.Launcher>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public TVMainLobbyActivity.Launcher get() {    
        TVMainLobbyActivity.Launcher provided = nickAppComponent.tvMainActivityLauncher();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.imagePipelineProvider = new Factory<ImagePipeline>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public ImagePipeline get() {    
        ImagePipeline provided = nickAppComponent.imagePipeline();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.applicationContextProvider = new Factory<Context>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public Context get() {    
        Context provided = nickAppComponent.applicationContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // One MediaSession per component, built from the application context. The now-playing card
    // session manager on the next line receives that same scoped session.
    this.provideMediaSessionProvider = ScopedProvider.create(TVVideoActivityModule_ProvideMediaSessionFactory.create(builder.tVVideoActivityModule, applicationContextProvider));
    this.provideTVNowPlayingCardSessionManagerProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTVNowPlayingCardSessionManagerFactory.create(builder.tVVideoActivityModule, nickApiConfigProvider, imagePipelineProvider, applicationContextProvider, provideMediaSessionProvider, nickImageSpecHelperProvider));
    this.breadcrumbsProvider = new Factory<Breadcrumbs>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public Breadcrumbs get() {    
        Breadcrumbs provided = nickAppComponent.breadcrumbs();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The scoped ErrorReporter feeds PlayerWrappersModule's video error reporter helper on the
    // next line. TVErrorDialogFragmentComponentImpl later injects this same instance into error
    // dialogs.
    this.provideErrorReporterProvider = ScopedProvider.create(TVVideoActivityModule_ProvideErrorReporterFactory.create(builder.tVVideoActivityModule, reportingDataMapperProvider, reportDelegateProvider, breadcrumbsProvider));
    this.provideVideoErrorReporterHelperProvider = ScopedProvider.create(PlayerWrappersModule_ProvideVideoErrorReporterHelperFactory.create(builder.playerWrappersModule, provideErrorReporterProvider));
    // Unlike the reporter helper above, the TV video error helper depends on the sound manager and
    // the activity view rather than on ErrorReporter.
    this.provideTvVideoErrorHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideTvVideoErrorHelperFactory.create(builder.tVVideoActivityModule, nickSoundManagerProvider, provideVideoActivityViewProvider));
    this.freewheelPluginProvider = new Factory<FreewheelPlugin>() {
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public FreewheelPlugin get() {    
        FreewheelPlugin provided = nickAppComponent.freewheelPlugin();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The optional Freewheel controller is built from the shared player and the app's
    // FreewheelPlugin. The ad helper below combines it with the ad time-remaining view, which is
    // derived from the activity view.
    this.provideFreewheelPluginControllerProvider = ScopedProvider.create(TVVideoActivityModule_ProvideFreewheelPluginControllerFactory.create(builder.tVVideoActivityModule, provideVMNVideoPlayerImplProvider, freewheelPluginProvider));
    this.provideVideoAdTimeRemainingViewProvider = ScopedProvider.create(TVVideoActivityModule_ProvideVideoAdTimeRemainingViewFactory.create(builder.tVVideoActivityModule, provideVideoActivityViewProvider));
    this.provideAdHelperProvider = ScopedProvider.create(TVVideoActivityModule_ProvideAdHelperFactory.create(builder.tVVideoActivityModule, provideFreewheelPluginControllerProvider, provideVideoAdTimeRemainingViewProvider));
    // Outermost activity injector. It wraps the TV base chain and adds eighteen providers for
    // TVVideoActivity's own fields, drawn from across this method. It therefore has to come last,
    // after every provider it receives has been assigned.
    this.tVVideoActivityMembersInjector = TVVideoActivity_MembersInjector.create(tVNickBaseActivityMembersInjector, provideVideoMediaControlsHelperProvider, provideVideoActivityViewAdapterProvider, androidPlayerContextProvider, provideVMNVideoPlayerImplProvider, provideDelegateManagerProvider, tveAuthManagerProvider, provideTVVideoPlayerSeekHelperProvider, provideContinuousPlayHelperProvider, provideLockedContentHelperProvider, provideVideoReporterProvider, provideTVTVEAuthRequiredErrorHelperProvider, tvMainActivityLauncherProvider, provideTVNowPlayingCardSessionManagerProvider, provideVideoErrorReporterHelperProvider, provideTvVideoErrorHelperProvider, nickAppConfigProvider, provideNickDialogManagerProvider, provideAdHelperProvider);  }

  /**
   * Returns the cached module. The first call obtains it from tVVideoActivityModule, and later
   * calls return that same object.
   */
  @Override
  public TVMoreEpisodesDialogFragmentModule moreEpisodesDialogFragment() {    
    return provideMoreEpisodesDialogFragmentModuleProvider.get();
  }

  /**
   * Same caching as moreEpisodesDialogFragment(): one TVErrorDialogFragmentModule per component.
   */
  @Override
  public TVErrorDialogFragmentModule tVErrorFragmentModule() {    
    return provideTvErrorDialogFragmentModuleProvider.get();
  }

  /**
   * Same caching again: one TVEnableCCDialogFragmentModule per component.
   */
  @Override
  public TVEnableCCDialogFragmentModule tVEnableCCFragmentModule() {    
    return provideTvEnableCCDialogFragmentModuleProvider.get();
  }

  /**
   * Fills the activity's injectable fields at the NickBaseActivity, TVNickBaseActivity and
   * TVVideoActivity levels in one call. Scoped objects not yet created are built during this call,
   * on their first get().
   */
  @Override
  public void inject(TVVideoActivity videoActivity) {    
    tVVideoActivityMembersInjector.injectMembers(videoActivity);
  }

  /**
   * Each call creates a new subcomponent whose own model and view ScopedProviders start empty,
   * while everything taken from this component's providers is shared. A null module throws
   * NullPointerException from the impl's constructor.
   */
  @Override
  public TVMoreEpisodesDialogFragmentComponent plus(TVMoreEpisodesDialogFragmentModule moreEpisodesDialogFragment) {
    return new TVMoreEpisodesDialogFragmentComponentImpl(moreEpisodesDialogFragment);
  }

  /**
   * Same behaviour for error dialogs: a new subcomponent per call, with shared parent providers.
   */
  @Override
  public TVErrorDialogFragmentComponent plus(TVErrorDialogFragmentModule tVErrorFragmentModule) {
    return new TVErrorDialogFragmentComponentImpl(tVErrorFragmentModule);
  }

  /**
   * Same behaviour for TVEnableCCDialogFragment.
   */
  @Override
  public TVEnableCCDialogFragmentComponent plus(TVEnableCCDialogFragmentModule tVEnableCCFragmentModule) {
    return new TVEnableCCDialogFragmentComponentImpl(tVEnableCCFragmentModule);
  }

  /**
   * Collects inputs for one component. Two inputs are required, and the two player modules default
   * to new instances.
   */
  public static final class Builder {
    /**
     * Required: its setter rejects null, and build() throws IllegalStateException if it was never
     * set.
     */
    private TVVideoActivityModule tVVideoActivityModule;

    /**
     * Builder has no setter for this field, so build() supplies a new PlayerWrappersModule each
     * time it finds the field null.
     */
    private PlayerWrappersModule playerWrappersModule;

    /**
     * Like playerWrappersModule, this has no setter and is filled in by build().
     */
    private VideoPlayerAppNamePolicyModule videoPlayerAppNamePolicyModule;

    private NickAppComponent nickAppComponent;

    private Builder() {
    }

    /**
     * Checks tVVideoActivityModule first, then fills the two default modules, then checks
     * nickAppComponent. For example, with neither required input set, the message is
     * "tVVideoActivityModule must be set". Calling build() twice yields two independent components
     * that share this builder's module objects.
     */
    public TVVideoActivityComponent build() {
      if (tVVideoActivityModule == null) {
        throw new IllegalStateException("tVVideoActivityModule must be set");
      }
      if (playerWrappersModule == null) {
        this.playerWrappersModule = new PlayerWrappersModule();
      }
      if (videoPlayerAppNamePolicyModule == null) {
        this.videoPlayerAppNamePolicyModule = new VideoPlayerAppNamePolicyModule();
      }
      if (nickAppComponent == null) {
        throw new IllegalStateException("nickAppComponent must be set");
      }
      return new DaggerTVVideoActivityComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException carrying the field name, so build()'s
     * check catches only a setter that was never called.
     */
    public Builder tVVideoActivityModule(TVVideoActivityModule tVVideoActivityModule) {
      if (tVVideoActivityModule == null) {
        throw new NullPointerException("tVVideoActivityModule");
      }
      this.tVVideoActivityModule = tVVideoActivityModule;
      return this;
    }

    /**
     * Required app-level source; every unscoped Factory in initialize() reads from this object.
     */
    public Builder nickAppComponent(NickAppComponent nickAppComponent) {
      if (nickAppComponent == null) {
        throw new NullPointerException("nickAppComponent");
      }
      this.nickAppComponent = nickAppComponent;
      return this;
    }
  }

  /**
   * Inner (non-static) class, so it reads the enclosing component's provider fields directly.
   * Error dialogs therefore get the activity's shared dialog manager, click tracker, clickable
   * factory, sound manager and ErrorReporter.
   */
  private final class TVErrorDialogFragmentComponentImpl implements TVErrorDialogFragmentComponent {
    private final TVErrorDialogFragmentModule tVErrorDialogFragmentModule;

    /**
     * Scoped within this subcomponent only, giving one error model per plus() call.
     */
    private Provider<TVErrorDialogFragmentModel> provideTVErrorFragmentModelProvider;

    private Provider<TVErrorDialogFragmentView> provideTVErrorFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>> nickMainBaseDialogFragmentMembersInjector;

    private MembersInjector<TVErrorDialogFragment> tVErrorDialogFragmentMembersInjector;

    /**
     * These three fields shadow the enclosing component's fields of the same names. Assignments in
     * initialize() below go to this subcomponent's copies and leave the parent's activity injector
     * untouched.
     */
    private MembersInjector<NickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVVideoActivity> tVVideoActivityMembersInjector;

    /**
     * Requires a module; null throws NullPointerException before any provider is built.
     */
    private TVErrorDialogFragmentComponentImpl(TVErrorDialogFragmentModule tVErrorDialogFragmentModule) {
      if (tVErrorDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVErrorDialogFragmentModule = tVErrorDialogFragmentModule;
      initialize();
    }

    private void initialize() {
      this.provideTVErrorFragmentModelProvider = ScopedProvider.create(TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory.create(tVErrorDialogFragmentModule));
      this.provideTVErrorFragmentViewProvider = ScopedProvider.create(TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory.create(tVErrorDialogFragmentModule));
      // Dialog chain: NickMainBaseDialogFragment's injector, rooted in noOp, gets the scoped error
      // model and view plus the parent's dialog manager and click providers.
      // TVErrorDialogFragment's injector then wraps it and adds the parent's ErrorReporter and
      // sound manager. The remainder of the line rebuilds an activity injector chain from the
      // parent's providers into this subcomponent's own fields.
      this.nickMainBaseDialogFragmentMembersInjector = NickMainBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideTVErrorFragmentModelProvider, provideTVErrorFragmentViewProvider, provideNickDialogManagerProvider, clickTrackerProvider, clickableFactoryProvider);this.tVErrorDialogFragmentMembersInjector = TVErrorDialogFragment_MembersInjector.create(nickMainBaseDialogFragmentMembersInjector, provideErrorReporterProvider, nickSoundManagerProvider);this.nickBaseActivityMembersInjector = NickBaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideVideoActivityModelProvider, provideVideoActivityViewProvider, nickConnectivityManagerProvider, connectivityEventBusProvider, clickTrackerProvider, nickSoundManagerProvider, clickableFactoryProvider);this.tVNickBaseActivityMembersInjector = TVNickBaseActivity_MembersInjector.create(nickBaseActivityMembersInjector, provideTVNetworkErrorHelperProvider);this.tVVideoActivityMembersInjector = TVVideoActivity_MembersInjector.create(tVNickBaseActivityMembersInjector, provideVideoMediaControlsHelperProvider, provideVideoActivityViewAdapterProvider, androidPlayerContextProvider, provideVMNVideoPlayerImplProvider, provideDelegateManagerProvider, tveAuthManagerProvider, provideTVVideoPlayerSeekHelperProvider, provideContinuousPlayHelperProvider, provideLockedContentHelperProvider, provideVideoReporterProvider, provideTVTVEAuthRequiredErrorHelperProvider, tvMainActivityLauncherProvider, provideTVNowPlayingCardSessionManagerProvider, provideVideoErrorReporterHelperProvider, provideTvVideoErrorHelperProvider, nickAppConfigProvider, provideNickDialogManagerProvider, provideAdHelperProvider);    }

    @Override
    public void inject(TVErrorDialogFragment tVErrorFragment) {      
      // Runs both dialog levels, so base and error-specific fields are filled in one call.
      tVErrorDialogFragmentMembersInjector.injectMembers(tVErrorFragment);
    }
  }

  /**
   * Same shape as the error subcomponent, but its model is typed only as NickModel, and the
   * concrete fragment's injector just forwards to the base dialog injector.
   */
  private final class TVEnableCCDialogFragmentComponentImpl implements TVEnableCCDialogFragmentComponent {
    private final TVEnableCCDialogFragmentModule tVEnableCCDialogFragmentModule;

    private Provider<NickModel> provideTVEnableCCFragmentModelProvider;

    private Provider<TVEnableCCDialogFragmentView> provideTVEnableCCFragmentViewProvider;

    /**
     * Shadowing applies here too: this and the activity injector fields below belong to this
     * subcomponent, not to the enclosing component.
     */
    private MembersInjector<NickMainBaseDialogFragment<NickModel, TVEnableCCDialogFragmentView, TVEnableCCDialogFragmentComponent>> nickMainBaseDialogFragmentMembersInjector;

    private MembersInjector<TVEnableCCDialogFragment> tVEnableCCDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVVideoActivity> tVVideoActivityMembersInjector;

    private TVEnableCCDialogFragmentComponentImpl(TVEnableCCDialogFragmentModule tVEnableCCDialogFragmentModule) {
      if (tVEnableCCDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVEnableCCDialogFragmentModule = tVEnableCCDialogFragmentModule;
      initialize();
    }

    private void initialize() {
      this.provideTVEnableCCFragmentModelProvider = ScopedProvider.create(TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentModelFactory.create(tVEnableCCDialogFragmentModule));
      this.provideTVEnableCCFragmentViewProvider = ScopedProvider.create(TVEnableCCDialogFragmentModule_ProvideTVEnableCCFragmentViewFactory.create(tVEnableCCDialogFragmentModule));
      // MembersInjectors.delegatingTo forwards to the base dialog injector, so injecting a
      // TVEnableCCDialogFragment fills only the fields handled at the NickMainBaseDialogFragment
      // level. These are the scoped CC model and view, the dialog manager and the click providers.
      this.nickMainBaseDialogFragmentMembersInjector = NickMainBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideTVEnableCCFragmentModelProvider, provideTVEnableCCFragmentViewProvider, provideNickDialogManagerProvider, clickTrackerProvider, clickableFactoryProvider);this.tVEnableCCDialogFragmentMembersInjector = MembersInjectors.delegatingTo(nickMainBaseDialogFragmentMembersInjector);this.nickBaseActivityMembersInjector = NickBaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideVideoActivityModelProvider, provideVideoActivityViewProvider, nickConnectivityManagerProvider, connectivityEventBusProvider, clickTrackerProvider, nickSoundManagerProvider, clickableFactoryProvider);this.tVNickBaseActivityMembersInjector = TVNickBaseActivity_MembersInjector.create(nickBaseActivityMembersInjector, provideTVNetworkErrorHelperProvider);this.tVVideoActivityMembersInjector = TVVideoActivity_MembersInjector.create(tVNickBaseActivityMembersInjector, provideVideoMediaControlsHelperProvider, provideVideoActivityViewAdapterProvider, androidPlayerContextProvider, provideVMNVideoPlayerImplProvider, provideDelegateManagerProvider, tveAuthManagerProvider, provideTVVideoPlayerSeekHelperProvider, provideContinuousPlayHelperProvider, provideLockedContentHelperProvider, provideVideoReporterProvider, provideTVTVEAuthRequiredErrorHelperProvider, tvMainActivityLauncherProvider, provideTVNowPlayingCardSessionManagerProvider, provideVideoErrorReporterHelperProvider, provideTvVideoErrorHelperProvider, nickAppConfigProvider, provideNickDialogManagerProvider, provideAdHelperProvider);    }

    @Override
    public void inject(TVEnableCCDialogFragment tVEnableCCFragment) {      
      tVEnableCCDialogFragmentMembersInjector.injectMembers(tVEnableCCFragment);
    }
  }

  /**
   * Three-level dialog chain: NickMainBaseDialogFragment, then TVBaseMoreEpisodesDialogFragment,
   * then MoreEpisodesDialogFragment, whose injector only forwards.
   */
  private final class TVMoreEpisodesDialogFragmentComponentImpl implements TVMoreEpisodesDialogFragmentComponent {
    private final TVMoreEpisodesDialogFragmentModule tVMoreEpisodesDialogFragmentModule;

    private Provider<TVMoreEpisodesDialogFragmentModel> provideTVMoreEpisodesDialogFragmentModelProvider;

    private Provider<TVMoreEpisodesDialogFragmentView> provideTVMoreEpisodesDialogFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVMoreEpisodesDialogFragmentModel, TVMoreEpisodesDialogFragmentView, TVMoreEpisodesDialogFragmentComponent>> nickMainBaseDialogFragmentMembersInjector;

    /**
     * Sign-in flow start reporter, scoped to this subcomponent and built from the parent's
     * reporting mapper and report delegate.
     */
    private Provider<TVESignInFlowStartReporter> provideTveSignInFlowStartReporterProvider;

    private MembersInjector<TVBaseMoreEpisodesDialogFragment> tVBaseMoreEpisodesDialogFragmentMembersInjector;

    private MembersInjector<MoreEpisodesDialogFragment> moreEpisodesDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> nickBaseActivityMembersInjector;

    private MembersInjector<TVNickBaseActivity<VideoActivityModel, TVVideoActivityView, TVVideoActivityComponent>> tVNickBaseActivityMembersInjector;

    private MembersInjector<TVVideoActivity> tVVideoActivityMembersInjector;

    private TVMoreEpisodesDialogFragmentComponentImpl(TVMoreEpisodesDialogFragmentModule tVMoreEpisodesDialogFragmentModule) {
      if (tVMoreEpisodesDialogFragmentModule == null) {
        throw new NullPointerException();
      }
      this.tVMoreEpisodesDialogFragmentModule = tVMoreEpisodesDialogFragmentModule;
      initialize();
    }

    private void initialize() {
      this.provideTVMoreEpisodesDialogFragmentModelProvider = ScopedProvider.create(TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentModelFactory.create(tVMoreEpisodesDialogFragmentModule));
      this.provideTVMoreEpisodesDialogFragmentViewProvider = ScopedProvider.create(TVMoreEpisodesDialogFragmentModule_ProvideTVMoreEpisodesDialogFragmentViewFactory.create(tVMoreEpisodesDialogFragmentModule));
      // Order inside this line matters. The base dialog injector and the sign-in reporter provider
      // must exist before TVBaseMoreEpisodesDialogFragment's injector is created from them, with
      // the parent's TVE auth manager and Handler added. MoreEpisodesDialogFragment's forwarding
      // injector must come after that.
      this.nickMainBaseDialogFragmentMembersInjector = NickMainBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideTVMoreEpisodesDialogFragmentModelProvider, provideTVMoreEpisodesDialogFragmentViewProvider, provideNickDialogManagerProvider, clickTrackerProvider, clickableFactoryProvider);this.provideTveSignInFlowStartReporterProvider = ScopedProvider.create(TVMoreEpisodesDialogFragmentModule_ProvideTveSignInFlowStartReporterFactory.create(tVMoreEpisodesDialogFragmentModule, reportingDataMapperProvider, reportDelegateProvider));this.tVBaseMoreEpisodesDialogFragmentMembersInjector = TVBaseMoreEpisodesDialogFragment_MembersInjector.create(nickMainBaseDialogFragmentMembersInjector, tveAuthManagerProvider, handlerProvider, provideTveSignInFlowStartReporterProvider);this.moreEpisodesDialogFragmentMembersInjector = MembersInjectors.delegatingTo(tVBaseMoreEpisodesDialogFragmentMembersInjector);this.nickBaseActivityMembersInjector = NickBaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideVideoActivityModelProvider, provideVideoActivityViewProvider, nickConnectivityManagerProvider, connectivityEventBusProvider, clickTrackerProvider, nickSoundManagerProvider, clickableFactoryProvider);this.tVNickBaseActivityMembersInjector = TVNickBaseActivity_MembersInjector.create(nickBaseActivityMembersInjector, provideTVNetworkErrorHelperProvider);this.tVVideoActivityMembersInjector = TVVideoActivity_MembersInjector.create(tVNickBaseActivityMembersInjector, provideVideoMediaControlsHelperProvider, provideVideoActivityViewAdapterProvider, androidPlayerContextProvider, provideVMNVideoPlayerImplProvider, provideDelegateManagerProvider, tveAuthManagerProvider, provideTVVideoPlayerSeekHelperProvider, provideContinuousPlayHelperProvider, provideLockedContentHelperProvider, provideVideoReporterProvider, provideTVTVEAuthRequiredErrorHelperProvider, tvMainActivityLauncherProvider, provideTVNowPlayingCardSessionManagerProvider, provideVideoErrorReporterHelperProvider, provideTvVideoErrorHelperProvider, nickAppConfigProvider, provideNickDialogManagerProvider, provideAdHelperProvider);    }

    /**
     * Accepts the concrete MoreEpisodesDialogFragment. Its injector forwards to the
     * TVBaseMoreEpisodes injector, which in turn runs the base dialog injector, so fields from
     * both base levels are filled.
     */
    @Override
    public void inject(MoreEpisodesDialogFragment moreEpisodesDialogFragment) {      
      moreEpisodesDialogFragmentMembersInjector.injectMembers(moreEpisodesDialogFragment);
    }
  }
}
