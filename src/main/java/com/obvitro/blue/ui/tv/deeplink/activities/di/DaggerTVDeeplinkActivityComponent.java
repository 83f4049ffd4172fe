/*
 * Wires the dependencies of the TV deeplink activity and of the loading-screen and error dialog
 * fragments it opens, using Dagger's Provider and MembersInjector types. A Builder collects a
 * TVDeeplinkActivityModule and a NickAppComponent, and the private constructor runs initialize.
 * initialize turns each binding into a Provider: either a ScopedProvider, which caches one
 * instance per component, or an anonymous Factory, which asks the app component again on every
 * get(). Members injectors built from those providers fill a TVDeeplinkActivity's fields when
 * inject is called. The two plus methods create inner subcomponents that read the outer
 * component's providers directly, so scoped objects such as the dialog manager are shared with the
 * fragments, while each subcomponent caches its own fragment model and view.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import android.os.Handler;

import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.NickBaseActivity_MembersInjector;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickBaseActivityFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideNickDialogManagerFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.deeplink.activities.TVDeeplinkActivity;
import com.obvitro.blue.ui.tv.deeplink.activities.TVDeeplinkActivity_MembersInjector;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModel;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityView;
import com.obvitro.blue.ui.tv.error.fragments.TVContentNotFoundErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideErrorReporterFactory;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment_MembersInjector;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentView;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * All state lives in the provider and injector fields below; each is assigned only once, in
 * initialize, and none is reassigned afterwards.
 */
public final class DaggerTVDeeplinkActivityComponent implements TVDeeplinkActivityComponent {
  /**
   * Scoped, so every get() on this component yields the one NickBaseActivity that the activity
   * module returned on the first call.
   */
  private Provider<NickBaseActivity> provideNickBaseActivityProvider;

  /**
   * Unscoped bridge to the app component, like the other anonymous Factory fields: each get()
   * calls the matching app component method again.
   */
  private Provider<NickDialogFragmentFactory> nickDialogFragmentFactoryProvider;

  /**
   * Scoped dialog manager built from the activity module and the app's dialog fragment factory.
   * The three helpers below and both fragment subcomponents receive this same provider, so they
   * all work with one NickDialogManager per component.
   */
  private Provider<NickDialogManager> provideNickDialogManagerProvider;

  private Provider<NickConnectivityManager> nickConnectivityManagerProvider;

  private Provider<TVNetworkErrorHelper> provideTVNetworkErrorHelperProvider;

  /**
   * Scoped, so tVLoadingScreenFragmentModule() returns the same module object on every call made
   * on this component.
   */
  private Provider<TVLoadingScreenDialogFragmentModule> provideTVLoadingScreenDialogFragmentModuleProvider;

  /**
   * Scoped for the same reason, so tVErrorFragmentModule() hands out one module object per
   * component.
   */
  private Provider<TVErrorDialogFragmentModule> provideTVErrorDialogFragmentModuleProvider;

  private Provider<NickApi> nickApiProvider;

  /**
   * Scoped deeplink model built with the app's NickApi; the activity injector receives it through
   * a raw Provider cast.
   */
  private Provider<TVDeeplinkActivityModel> provideDeeplinkActivityModelProvider;

  private Provider<TVDeeplinkActivityView> provideDeeplinkActivityViewProvider;

  private Provider<EventBus> connectivityEventBusProvider;

  private Provider<ClickTracker> clickTrackerProvider;

  private Provider<NickSoundManager> nickSoundManagerProvider;

  private Provider<ClickableFactory> clickableFactoryProvider;

  /**
   * Injects the fields that NickBaseActivity declares for its deeplink parameterization. It is not
   * called on its own; it is chained into tVDeeplinkActivityMembersInjector.
   */
  private MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>>
      nickBaseActivityMembersInjector;

  /**
   * Used by inject(TVDeeplinkActivity); it covers both the base-activity fields and the deeplink
   * activity's own launchers and helpers.
   */
  private MembersInjector<TVDeeplinkActivity> tVDeeplinkActivityMembersInjector;

  private Provider<TVVideoActivity.Launcher> tvVideoActivityLauncherProvider;

  private Provider<TVContentNotFoundErrorHelper> provideTVContentNotFountErrorHelperProvider;

  private Provider<TVLoadingScreenHelper> provideTVLoadingScreenHelperProvider;

  private Provider<TVMainLobbyActivity.Launcher> tvMainActivityLauncherProvider;

  /**
   * The handler, app config, reporting mapper, report delegate and breadcrumbs bridges are not
   * passed to the activity injector. Only the fragment subcomponents read them.
   */
  private Provider<Handler> handlerProvider;

  private Provider<NickAppConfig> nickAppConfigProvider;

  private Provider<ReportingDataMapper> reportingDataMapperProvider;

  private Provider<ReportDelegate> reportDelegateProvider;

  private Provider<Breadcrumbs> breadcrumbsProvider;

  /**
   * Private, so instances come only through Builder.build, which has already rejected missing
   * inputs. The assert is checked only when assertions are enabled.
   */
  private DaggerTVDeeplinkActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts a fresh Builder; both tVDeeplinkActivityModule and nickAppComponent must be set before
   * build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. A factory's create call receives whatever provider
   * object the field holds at that moment, so a provider must be assigned before any line that
   * passes it on; otherwise the dependent factory would capture null. For example,
   * provideNickDialogManagerProvider is set before the network-error, content-not-found and
   * loading-screen helper providers that take it. The unchecked suppression covers the raw
   * Provider and MembersInjector casts.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wrapping in ScopedProvider memoizes the module's result: the first get() calls the module
    // method, and later calls return that same object.
    this.provideNickBaseActivityProvider =
        ScopedProvider.create(
            NickBaseActivityModule_ProvideNickBaseActivityFactory.create(
                builder.tVDeeplinkActivityModule));
    // Each bridge copies builder.nickAppComponent into its own final field when created, so a
    // setter called on the builder after build does not change what this component reads. get() is
    // not cached: every call goes back to the app component, and a null answer becomes a
    // NullPointerException instead of being injected.
    this.nickDialogFragmentFactoryProvider =
        new Factory<NickDialogFragmentFactory>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public NickDialogFragmentFactory get() {
            NickDialogFragmentFactory provided = nickAppComponent.nickDialogFragmentFactory();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Depends on nickDialogFragmentFactoryProvider, which therefore has to be assigned just above.
    this.provideNickDialogManagerProvider =
        ScopedProvider.create(
            NickBaseActivityModule_ProvideNickDialogManagerFactory.create(
                builder.tVDeeplinkActivityModule, nickDialogFragmentFactoryProvider));
    this.nickConnectivityManagerProvider =
        new Factory<NickConnectivityManager>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public NickConnectivityManager get() {
            NickConnectivityManager provided = nickAppComponent.nickConnectivityManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Needs both the scoped dialog manager and the connectivity bridge, which is why it follows
    // both of them.
    this.provideTVNetworkErrorHelperProvider =
        ScopedProvider.create(
            NickBaseActivityModule_ProvideTVNetworkErrorHelperFactory.create(
                builder.tVDeeplinkActivityModule,
                provideNickDialogManagerProvider,
                nickConnectivityManagerProvider));
    // The fragment modules are themselves scoped bindings of the activity module. This keeps the
    // module given to each plus call tied to the one activity module passed to the builder.
    this.provideTVLoadingScreenDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideTVLoadingScreenDialogFragmentModuleFactory.create(
                builder.tVDeeplinkActivityModule));
    this.provideTVErrorDialogFragmentModuleProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideTVErrorDialogFragmentModuleFactory.create(
                builder.tVDeeplinkActivityModule));
    this.nickApiProvider =
        new Factory<NickApi>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public NickApi get() {
            NickApi provided = nickAppComponent.nickApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Needs nickApiProvider, assigned just above.
    this.provideDeeplinkActivityModelProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideDeeplinkActivityModelFactory.create(
                builder.tVDeeplinkActivityModule, nickApiProvider));
    // Scoped view with no other inputs; together with the model it is shared by every injection
    // done through this component.
    this.provideDeeplinkActivityViewProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideDeeplinkActivityViewFactory.create(
                builder.tVDeeplinkActivityModule));
    this.connectivityEventBusProvider =
        new Factory<EventBus>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public EventBus get() {
            EventBus provided = nickAppComponent.connectivityEventBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.clickTrackerProvider =
        new Factory<ClickTracker>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public ClickTracker get() {
            ClickTracker provided = nickAppComponent.clickTracker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.nickSoundManagerProvider =
        new Factory<NickSoundManager>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public NickSoundManager get() {
            NickSoundManager provided = nickAppComponent.nickSoundManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.clickableFactoryProvider =
        new Factory<ClickableFactory>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public ClickableFactory get() {
            ClickableFactory provided = nickAppComponent.clickableFactory();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Base-activity injector. The noOp supertype injector means nothing above NickBaseActivity is
    // injected. The raw Provider casts let the deeplink-typed model and view providers fit the
    // generic parameters that NickBaseActivity_MembersInjector.create expects.
    this.nickBaseActivityMembersInjector =
        NickBaseActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            (Provider) provideDeeplinkActivityModelProvider,
            (Provider) provideDeeplinkActivityViewProvider,
            nickConnectivityManagerProvider,
            connectivityEventBusProvider,
            clickTrackerProvider,
            nickSoundManagerProvider,
            clickableFactoryProvider);
    // Both launcher bridges serve only the deeplink activity injector, so they are created before
    // it.
    this.tvVideoActivityLauncherProvider =
        new Factory<TVVideoActivity.Launcher>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public TVVideoActivity.Launcher get() {
            TVVideoActivity.Launcher provided = nickAppComponent.tvVideoActivityLauncher();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Both helpers share provideNickDialogManagerProvider, so they use the same dialog manager the
    // fragment subcomponents receive.
    this.provideTVContentNotFountErrorHelperProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideTVContentNotFountErrorHelperFactory.create(
                builder.tVDeeplinkActivityModule, provideNickDialogManagerProvider));
    this.provideTVLoadingScreenHelperProvider =
        ScopedProvider.create(
            TVDeeplinkActivityModule_ProvideTVLoadingScreenHelperFactory.create(
                builder.tVDeeplinkActivityModule, provideNickDialogManagerProvider));
    this.tvMainActivityLauncherProvider =
        new Factory<TVMainLobbyActivity.Launcher>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public TVMainLobbyActivity.Launcher get() {
            TVMainLobbyActivity.Launcher provided = nickAppComponent.tvMainActivityLauncher();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Chains the base-activity injector first, then adds the two launchers and the two helpers,
    // all passed through raw Provider casts. This must come after nickBaseActivityMembersInjector
    // and every provider it takes have been assigned.
    this.tVDeeplinkActivityMembersInjector =
        TVDeeplinkActivity_MembersInjector.create(
            nickBaseActivityMembersInjector,
            (Provider) tvVideoActivityLauncherProvider,
            (Provider) provideTVContentNotFountErrorHelperProvider,
            (Provider) provideTVLoadingScreenHelperProvider,
            (Provider) tvMainActivityLauncherProvider);
    // The remaining bridges are read only by the inner subcomponents via
    // DaggerTVDeeplinkActivityComponent.this. Because initialize runs in the constructor, they
    // already exist before any plus call.
    this.handlerProvider =
        new Factory<Handler>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public Handler get() {
            Handler provided = nickAppComponent.handler();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.nickAppConfigProvider =
        new Factory<NickAppConfig>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public NickAppConfig get() {
            NickAppConfig provided = nickAppComponent.nickAppConfig();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.reportingDataMapperProvider =
        new Factory<ReportingDataMapper>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public ReportingDataMapper get() {
            ReportingDataMapper provided = nickAppComponent.reportingDataMapper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.reportDelegateProvider =
        new Factory<ReportDelegate>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public ReportDelegate get() {
            ReportDelegate provided = nickAppComponent.reportDelegate();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.breadcrumbsProvider =
        new Factory<Breadcrumbs>() {
          private final NickAppComponent nickAppComponent = builder.nickAppComponent;

          @Override
          public Breadcrumbs get() {
            Breadcrumbs provided = nickAppComponent.breadcrumbs();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
  }

  /**
   * Returns the cached module, so a caller who passes it to plus builds the subcomponent on that
   * same module instance.
   */
  @Override
  public TVLoadingScreenDialogFragmentModule tVLoadingScreenFragmentModule() {
    return provideTVLoadingScreenDialogFragmentModuleProvider.get();
  }

  @Override
  public TVErrorDialogFragmentModule tVErrorFragmentModule() {
    return provideTVErrorDialogFragmentModuleProvider.get();
  }

  /**
   * Fills the activity's injected fields in one call. Scoped values such as the model and view
   * come out the same on repeated calls for this component, while bridged values are asked of the
   * app component again.
   */
  @Override
  public void inject(TVDeeplinkActivity TVDeeplinkActivity) {
    tVDeeplinkActivityMembersInjector.injectMembers(TVDeeplinkActivity);
  }

  /**
   * Each call makes a new subcomponent with its own scoped fragment model, view and metrics
   * manager. Calling plus twice therefore yields two model instances, while the dialog manager,
   * click tracker and other outer providers stay shared.
   */
  @Override
  @SuppressWarnings("unchecked")
  public TVLoadingScreenDialogFragmentComponent plus(
      TVLoadingScreenDialogFragmentModule tVLoadingScreenFragmentModule) {
    return new TVLoadingScreenDialogFragmentComponentImpl(tVLoadingScreenFragmentModule);
  }

  /**
   * Same pattern as the loading-screen plus. A null module makes the subcomponent constructor
   * throw NullPointerException.
   */
  @Override
  @SuppressWarnings("unchecked")
  public TVErrorDialogFragmentComponent plus(
      TVErrorDialogFragmentModule tVErrorFragmentModule) {
    return new TVErrorDialogFragmentComponentImpl(tVErrorFragmentModule);
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build reports whichever
   * input is still unset, checking the activity module first.
   */
  public static final class Builder {
    private TVDeeplinkActivityModule tVDeeplinkActivityModule;

    private NickAppComponent nickAppComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input. With both set, each call
     * returns a separate component with its own scoped instances, so one builder can produce
     * several components.
     */
    public TVDeeplinkActivityComponent build() {
      if (tVDeeplinkActivityModule == null) {
        throw new IllegalStateException("tVDeeplinkActivityModule must be set");
      }
      if (nickAppComponent == null) {
        throw new IllegalStateException("nickAppComponent must be set");
      }
      return new DaggerTVDeeplinkActivityComponent(this);
    }

    /**
     * Calling it again replaces the earlier module; the value is read only when build runs.
     */
    public Builder tVDeeplinkActivityModule(
        TVDeeplinkActivityModule tVDeeplinkActivityModule) {
      if (tVDeeplinkActivityModule == null) {
        throw new NullPointerException("tVDeeplinkActivityModule");
      }
      this.tVDeeplinkActivityModule = tVDeeplinkActivityModule;
      return this;
    }

    /**
     * Same null rule as the module setter. Each built component keeps the app component reference
     * it saw at build time.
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
   * An inner, non-static class, so it can reach the outer component's providers. Its own scoped
   * providers live as long as this subcomponent object.
   */
  private final class TVLoadingScreenDialogFragmentComponentImpl
      implements TVLoadingScreenDialogFragmentComponent {
    private final TVLoadingScreenDialogFragmentModule tVLoadingScreenDialogFragmentModule;

    private Provider<NickUserMetricsManager> provideNickUserMetricsManagerProvider;

    private Provider<TVLoadingScreenDialogFragmentModel> provideTVLoadingScreenFragmentModelProvider;

    private Provider<TVLoadingScreenDialogFragmentView> provideTVLoadingScreenFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel, TVLoadingScreenDialogFragmentView, TVLoadingScreenDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private MembersInjector<TVBaseLoadingScreenDialogFragment<TVLoadingScreenDialogFragmentView>>
        tVBaseLoadingScreenDialogFragmentMembersInjector;

    private MembersInjector<TVLoadingScreenDialogFragment>
        tVLoadingScreenDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>>
        nickBaseActivityMembersInjector;

    private MembersInjector<TVDeeplinkActivity> tVDeeplinkActivityMembersInjector;

    /**
     * The null check runs before any field is used. The model and view providers are then created
     * first because the base-fragment injector takes them.
     */
    @SuppressWarnings("unchecked")
    private TVLoadingScreenDialogFragmentComponentImpl(
        TVLoadingScreenDialogFragmentModule tVLoadingScreenDialogFragmentModuleParam) {
      if (tVLoadingScreenDialogFragmentModuleParam == null) {
        throw new NullPointerException();
      }
      this.tVLoadingScreenDialogFragmentModule = tVLoadingScreenDialogFragmentModuleParam;
      this.provideTVLoadingScreenFragmentModelProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentModelFactory
                  .create(tVLoadingScreenDialogFragmentModule));
      this.provideTVLoadingScreenFragmentViewProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideTVLoadingScreenFragmentViewFactory.create(
                  tVLoadingScreenDialogFragmentModule));
      // Mixes this subcomponent's own model and view providers with the outer dialog manager,
      // click tracker and clickable factory.
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              (Provider) provideTVLoadingScreenFragmentModelProvider,
              (Provider) provideTVLoadingScreenFragmentViewProvider,
              DaggerTVDeeplinkActivityComponent.this.provideNickDialogManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickTrackerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickableFactoryProvider);
      // Scoped to this subcomponent, so each loading-screen subcomponent gets its own metrics
      // manager, built from the module and the app config bridge.
      this.provideNickUserMetricsManagerProvider =
          ScopedProvider.create(
              TVLoadingScreenDialogFragmentModule_ProvideNickUserMetricsManagerFactory.create(
                  tVLoadingScreenDialogFragmentModule,
                  DaggerTVDeeplinkActivityComponent.this.nickAppConfigProvider));
      // The NickMainBaseDialogFragment injector goes in as the first argument, so this injector
      // chains to it. It must therefore be created after nickMainBaseDialogFragmentMembersInjector
      // and the metrics provider.
      this.tVBaseLoadingScreenDialogFragmentMembersInjector =
          TVBaseLoadingScreenDialogFragment_MembersInjector.create(
              nickMainBaseDialogFragmentMembersInjector,
              DaggerTVDeeplinkActivityComponent.this.handlerProvider,
              DaggerTVDeeplinkActivityComponent.this.nickAppConfigProvider,
              (Provider) provideNickUserMetricsManagerProvider);
      // delegatingTo passes TVLoadingScreenDialogFragment to the TVBaseLoadingScreenDialogFragment
      // injector, so only the fields that injector covers are set.
      this.tVLoadingScreenDialogFragmentMembersInjector =
          MembersInjectors.delegatingTo(
              tVBaseLoadingScreenDialogFragmentMembersInjector);
      // Built over the outer component's providers, so the scoped model, view and other objects it
      // refers to are the very ones the outer activity injector uses.
      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideDeeplinkActivityModelProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideDeeplinkActivityViewProvider,
              DaggerTVDeeplinkActivityComponent.this.nickConnectivityManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.connectivityEventBusProvider,
              DaggerTVDeeplinkActivityComponent.this.clickTrackerProvider,
              DaggerTVDeeplinkActivityComponent.this.nickSoundManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickableFactoryProvider);
      this.tVDeeplinkActivityMembersInjector =
          TVDeeplinkActivity_MembersInjector.create(
              nickBaseActivityMembersInjector,
              (Provider) DaggerTVDeeplinkActivityComponent.this.tvVideoActivityLauncherProvider,
              (Provider)
                  DaggerTVDeeplinkActivityComponent.this.provideTVContentNotFountErrorHelperProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideTVLoadingScreenHelperProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.tvMainActivityLauncherProvider);
    }

    /**
     * Fills a loading-screen fragment's fields through the delegating injector; its model and view
     * are the ones cached by this subcomponent.
     */
    @Override
    public void inject(TVLoadingScreenDialogFragment tVLoadingScreenFragment) {
      tVLoadingScreenDialogFragmentMembersInjector.injectMembers(tVLoadingScreenFragment);
    }
  }

  /**
   * Follows the loading-screen subcomponent's pattern, but adds a scoped ErrorReporter built from
   * three outer reporting bridges.
   */
  private final class TVErrorDialogFragmentComponentImpl implements TVErrorDialogFragmentComponent {
    private final TVErrorDialogFragmentModule tVErrorDialogFragmentModule;

    private Provider<TVErrorDialogFragmentModel> provideTVErrorFragmentModelProvider;

    private Provider<TVErrorDialogFragmentView> provideTVErrorFragmentViewProvider;

    private MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>>
        nickMainBaseDialogFragmentMembersInjector;

    private Provider<ErrorReporter> provideErrorReporterProvider;

    private MembersInjector<TVErrorDialogFragment> tVErrorDialogFragmentMembersInjector;

    private MembersInjector<NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>>
        nickBaseActivityMembersInjector;

    private MembersInjector<TVDeeplinkActivity> tVDeeplinkActivityMembersInjector;

    @SuppressWarnings("unchecked")
    private TVErrorDialogFragmentComponentImpl(
        TVErrorDialogFragmentModule tVErrorDialogFragmentModuleParam) {
      if (tVErrorDialogFragmentModuleParam == null) {
        throw new NullPointerException();
      }
      this.tVErrorDialogFragmentModule = tVErrorDialogFragmentModuleParam;
      // The model and view are created before the base-fragment injector that takes them, as in
      // the loading-screen subcomponent.
      this.provideTVErrorFragmentModelProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideTVErrorFragmentModelFactory.create(
                  tVErrorDialogFragmentModule));
      this.provideTVErrorFragmentViewProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideTVErrorFragmentViewFactory.create(
                  tVErrorDialogFragmentModule));
      this.nickMainBaseDialogFragmentMembersInjector =
          NickMainBaseDialogFragment_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              (Provider) provideTVErrorFragmentModelProvider,
              (Provider) provideTVErrorFragmentViewProvider,
              DaggerTVDeeplinkActivityComponent.this.provideNickDialogManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickTrackerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickableFactoryProvider);
      // Scoped per error subcomponent. The mapper, delegate and breadcrumbs come from the app
      // component through the outer bridges, each of which throws if the app component returns
      // null.
      this.provideErrorReporterProvider =
          ScopedProvider.create(
              TVErrorDialogFragmentModule_ProvideErrorReporterFactory.create(
                  tVErrorDialogFragmentModule,
                  DaggerTVDeeplinkActivityComponent.this.reportingDataMapperProvider,
                  DaggerTVDeeplinkActivityComponent.this.reportDelegateProvider,
                  DaggerTVDeeplinkActivityComponent.this.breadcrumbsProvider));
      // Chains the base-fragment injector first, then adds the error reporter and the outer sound
      // manager bridge. It has to follow the assignment of both.
      this.tVErrorDialogFragmentMembersInjector =
          TVErrorDialogFragment_MembersInjector.create(
              nickMainBaseDialogFragmentMembersInjector,
              provideErrorReporterProvider,
              DaggerTVDeeplinkActivityComponent.this.nickSoundManagerProvider);
      // Uses the same outer providers as the parent's activity injector, so any scoped object
      // reached through it is the parent's instance.
      this.nickBaseActivityMembersInjector =
          NickBaseActivity_MembersInjector.create(
              (MembersInjector) MembersInjectors.noOp(),
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideDeeplinkActivityModelProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideDeeplinkActivityViewProvider,
              DaggerTVDeeplinkActivityComponent.this.nickConnectivityManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.connectivityEventBusProvider,
              DaggerTVDeeplinkActivityComponent.this.clickTrackerProvider,
              DaggerTVDeeplinkActivityComponent.this.nickSoundManagerProvider,
              DaggerTVDeeplinkActivityComponent.this.clickableFactoryProvider);
      this.tVDeeplinkActivityMembersInjector =
          TVDeeplinkActivity_MembersInjector.create(
              nickBaseActivityMembersInjector,
              (Provider) DaggerTVDeeplinkActivityComponent.this.tvVideoActivityLauncherProvider,
              (Provider)
                  DaggerTVDeeplinkActivityComponent.this.provideTVContentNotFountErrorHelperProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.provideTVLoadingScreenHelperProvider,
              (Provider) DaggerTVDeeplinkActivityComponent.this.tvMainActivityLauncherProvider);
    }

    /**
     * Fills an error dialog fragment's fields; the reporter it receives is the one cached by this
     * subcomponent.
     */
    @Override
    public void inject(TVErrorDialogFragment tVErrorFragment) {
      tVErrorDialogFragmentMembersInjector.injectMembers(tVErrorFragment);
    }
  }
}
