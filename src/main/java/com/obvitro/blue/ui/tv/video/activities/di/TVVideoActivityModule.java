/*
 * Supplies the objects the TV video screen needs, each built from the method's parameters and the
 * held activity. The activity fills several roles: presenter, host for locked-content dialogs,
 * owner of the resources and constructor input to the model. One player object threads through
 * several providers: it is built from the AndroidPlayerContext and then passed to the
 * media-controls helper, the seek helper and the Freewheel controller lookup, whose result feeds
 * the ad helper. The view implementation is also returned as the ad time-remaining view, so ad
 * countdown updates reach the same screen view.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.VideoReporter;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.PlayerControlsWrapperImpl;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.error.fragments.TVTVEAuthRequiredErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;
import com.obvitro.blue.ui.tv.video.TVNowPlayingCardSessionManager;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapter;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapterOnNewContentSetPolicy;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapterOnNewContentSetPolicyImpl;
import com.obvitro.blue.ui.tv.video.TVVideoMediaControlsHelper;
import com.obvitro.blue.ui.tv.video.TVVideoPlayerSeekHelper;
import com.obvitro.blue.ui.tv.video.activities.AdHelperImpl;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoErrorHelper;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVRelatedTrayContentCollectionQueryParamsProvider;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityViewImpl;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapterSelectedItemHandler;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapterSelectedItemHandlerImpl;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;
import com.obvitro.blue.ui.video.activities.AdHelper;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;
import com.obvitro.blue.ui.video.activities.mvp.RelatedTrayContentCollectionConstraintsProvider;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModelImpl;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.DelegateManager;

import javax.inject.Provider;

/**
 * Adds TV video providers on top of the base activity module, which also receives the activity
 * through the super call.
 */
public class TVVideoActivityModule extends NickBaseActivityModule {

    /**
     * Kept so providers can hand the activity out as presenter, model input, dialog host and
     * resource source; protected so subclasses can reach it.
     */
    protected final TVVideoActivity videoActivity;

    public TVVideoActivityModule(TVVideoActivity videoActivity) {
        super(videoActivity);
        this.videoActivity = videoActivity;
    }

    /**
     * Builds the model on the asynchronous half of NickApi, with a new async-calls helper from
     * each factory call. In this module the query-params and constraints bindings are the
     * related-tray implementations provided further down.
     */
    public VideoActivityModel provideVideoActivityModel(
            NickApi nickApi,
            ContentCollectionQueryParamsProvider contentCollectionQueryParamsProvider,
            ContentCollectionConstraintsProvider constraintsProvider,
            NickApiAsyncCallsHelperFactory asyncCallsHelperFactory,
            VideoSessionFactory videoSessionFactory) {
        return new VideoActivityModelImpl(
                nickApi.asynchronousModule(),
                asyncCallsHelperFactory.create(),
                videoActivity,
                contentCollectionQueryParamsProvider,
                constraintsProvider,
                videoSessionFactory);
    }

    /**
     * The tray adapter and handler passed here are the ones the view renders with; the activity
     * doubles as the view's host.
     */
    public TVVideoActivityView provideVideoActivityView(
            TVRelatedTrayAdapter adapter,
            Handler handler,
            ControlsRootViewIdProvider controlsRootViewIdProvider) {
        return new TVVideoActivityViewImpl(videoActivity, adapter, handler, controlsRootViewIdProvider);
    }

    /**
     * Because the same activity is the presenter, the media-controls helper below talks back to
     * the activity directly.
     */
    public TVVideoActivityPresenter provideVideoActivityPresenter() {
        // The activity itself acts as the presenter
        return videoActivity;
    }

    public ContentCollectionQueryParamsProvider provideRelatedTrayContentCollectionQueryParamsProvider(NickAppConfig appConfig) {
        return new TVRelatedTrayContentCollectionQueryParamsProvider(appConfig);
    }

    public ContentCollectionConstraintsProvider provideRelatedTrayContentCollectionConstraintsProvider(
            NickAppConfig appConfig,
            NickAppApiConfig appApiConfig) {
        // The constructor takes the API config first and the app config second, the reverse of
        // this method's parameter order.
        return new RelatedTrayContentCollectionConstraintsProvider(appApiConfig, appConfig);
    }

    /**
     * The constructor takes the view before the tray adapter, unlike the parameter order here; the
     * policy decides how newly set content is applied.
     */
    public TVVideoActivityViewAdapter provideVideoActivityViewAdapter(
            TVRelatedTrayAdapter relatedTrayAdapter,
            TVVideoActivityView videoActivityView,
            UIContentHelper uiContentHelper,
            TVVideoActivityViewAdapterOnNewContentSetPolicy onNewContentSetPolicy) {

        return new TVVideoActivityViewAdapter(
                videoActivityView,
                relatedTrayAdapter,
                uiContentHelper,
                onNewContentSetPolicy);
    }

    public TVRelatedTrayAdapter provideRelatedTrayAdapter(
            NickAppApiConfig appApiConfig,
            NickImageSpecHelper imageSpecHelper,
            TVRelatedTrayAdapterSelectedItemHandler selectedItemHandler) {
        // Image URLs are built against the API config's base image URL, and strings and sizes come
        // from the activity's resources.
        return new TVRelatedTrayAdapter(
                appApiConfig.baseImageUrl(),
                videoActivity.getResources(),
                imageSpecHelper,
                selectedItemHandler);
    }

    public TVVideoMediaControlsHelper provideVideoMediaControlsHelper(
            TVVideoActivityView videoActivityView,
            TVVideoActivityPresenter videoActivityPresenter,
            NickAppConfig nickAppConfig,
            Handler handler,
            AndroidPlayerContext playerContext,
            VMNVideoPlayerImpl vmnVideoPlayer,
            NickDeviceInfo nickDeviceInfo) {

        // The wrapper and the helper receive the same context and player instances, so control
        // actions and helper state act on one player.
        PlayerControlsWrapperImpl playerControls = new PlayerControlsWrapperImpl(playerContext, vmnVideoPlayer);
        return new TVVideoMediaControlsHelper(
                playerControls,
                playerContext,
                vmnVideoPlayer,
                videoActivityView,
                videoActivityPresenter,
                handler, nickAppConfig, nickDeviceInfo);
    }

    public VMNVideoPlayerImpl provideVMNVideoPlayerImpl(NickAppConfig appConfig, AndroidPlayerContext context) {
        // Autoplay and off-screen rendering both come from app config; responses go to the main
        // looper so player callbacks run on the UI thread.
        return context.buildPlayer()
                .autoPlay(appConfig.isVideoAutoPlay())
                .offScreenRender(appConfig.isVideoOffscreenRender())
                .responseLooper(Looper.getMainLooper())
                .build();
    }

    public DelegateManager provideDelegateManager() {
        return new DelegateManager();
    }

    public VideoContinuousPlayHelper provideContinuousPlayHelper(
            VideoActivityModel model,
            VideoContinuousPlayHelper.OnLastVideoReachedPolicy onLastVideoReachedPolicy) {
        return new VideoContinuousPlayHelper(model, onLastVideoReachedPolicy);
    }

    public TVMoreEpisodesDialogFragmentModule provideMoreEpisodesDialogFragmentModule() {
        return new TVMoreEpisodesDialogFragmentModule();
    }

    public LockedContentHelper provideLockedContentHelper(
            NickDialogManager dialogManager,
            TVEAuthManager tveAuthManager,
            ViewSettings viewSettings,
            LockedContentDialogArgumentsExtender extender,
            Provider<Bundle> bundleProvider
    ) {
        // Locked content is shown through the TV more-episodes dialog id, handed to the helper
        // along with the activity and a bundle provider for dialog arguments.
        NickDialog nickDialog = NickTVDialogId.TV_MORE_EPISODES.dialog();
        return new LockedContentHelper(dialogManager, nickDialog, tveAuthManager, viewSettings,
                videoActivity, extender, bundleProvider);
    }

    public TVVideoPlayerSeekHelper provideTVVideoPlayerSeekHelper(VMNVideoPlayerImpl videoPlayer) {
        return new TVVideoPlayerSeekHelper(videoPlayer);
    }

    public VideoReporter provideVideoReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createVideoReporter(reportingDataMapper, reportDelegate);
    }

    public TVErrorDialogFragmentModule provideTvErrorDialogFragmentModule() {
        return new TVErrorDialogFragmentModule();
    }

    public TVTVEAuthRequiredErrorHelper provideTVTVEAuthRequiredErrorHelper(NickDialogManager dialogManager, TVEAuthManager tveAuthManager) {
        return new TVTVEAuthRequiredErrorHelper(dialogManager, tveAuthManager);
    }

    /**
     * MediaSession exists only from API 21; the annotation silences lint but adds no runtime
     * version check, so callers must not reach this on older devices.
     */
    @TargetApi(21)
    public MediaSession provideMediaSession(Context appContext) {
        // The session tag is the simple class name of the now-playing card manager that consumes
        // this session.
        return new MediaSession(appContext, TVNowPlayingCardSessionManager.class.getSimpleName());
    }

    public TVNowPlayingCardSessionManager provideTVNowPlayingCardSessionManager(
            NickAppApiConfig apiConfig,
            ImagePipeline imagePipeline,
            Context appContext,
            MediaSession mediaSession,
            NickImageSpecHelper imageSpecHelper) {
        // The manager uses the session above and builds artwork URLs from the API's base image URL
        // through the image pipeline.
        return new TVNowPlayingCardSessionManager(
                imagePipeline,
                apiConfig.baseImageUrl(),
                appContext,
                mediaSession,
                imageSpecHelper);
    }

    public ErrorReporter provideErrorReporter(ReportingDataMapper dataMapper, ReportDelegate reportDelegate, Breadcrumbs breadcrumbs) {
        return ReportingFactory.createErrorReporter(dataMapper, reportDelegate, breadcrumbs);
    }

    public VideoContinuousPlayHelper.OnLastVideoReachedPolicy provideOnLastVideoReachedPolicy() {
        // Continuous play ends with a policy built around the held activity.
        return new VideoContinuousPlayHelper.FinishActivityOnLastVideoReachedPolicy(videoActivity);
    }

    public TVVideoErrorHelper provideTvVideoErrorHelper(NickSoundManager soundManager, TVVideoActivityView videoActivityView) {
        return new TVVideoErrorHelper(soundManager, videoActivityView);
    }

    public Optional<FreewheelPluginController> provideFreewheelPluginController(
            VMNVideoPlayerImpl videoPlayer,
            FreewheelPlugin freewheelPlugin) {
        // The plugin may yield an empty Optional for this player; it is passed on unchanged, so
        // the ad helper must cope with no controller.
        return freewheelPlugin.interfaceFor(videoPlayer);
    }

    public AdHelper provideAdHelper(
            Optional<FreewheelPluginController> freewheelPluginController,
            VideoAdTimeRemainingView videoAdTimeRemainingView) {
        // Uses the activity's resources together with the possibly empty controller and the
        // countdown view.
        return AdHelperImpl.create(videoActivity.getResources(), freewheelPluginController, videoAdTimeRemainingView);
    }

    public VideoAdTimeRemainingView provideVideoAdTimeRemainingView(TVVideoActivityView videoActivityView) {
        // Returning the view compiles only because the TV view type is also a
        // VideoAdTimeRemainingView, so ad countdown and screen view are one object.
        return videoActivityView;
    }

    public TVEnableCCDialogFragmentModule provideTvEnableCCDialogFragmentModule() {
        return new TVEnableCCDialogFragmentModule();
    }

    public TVVideoActivityViewAdapterOnNewContentSetPolicy provideOnNewContentSetPolicy() {
        return new TVVideoActivityViewAdapterOnNewContentSetPolicyImpl();
    }

    public TVRelatedTrayAdapterSelectedItemHandler provideTVRelatedTrayAdapterSelectedItemHandler() {
        return new TVRelatedTrayAdapterSelectedItemHandlerImpl();
    }

    public LockedContentDialogArgumentsExtender provideLockedContentDialogArgumentsExtender() {
        // The fixed label is what the extender adds to locked-content dialog arguments for clicks
        // from the related tray.
        return new LockedContentDialogArgumentsExtender("Related Tray:Locked Full Episode Click");
    }
}
