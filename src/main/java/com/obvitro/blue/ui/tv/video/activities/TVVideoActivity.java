/*
 * Runs TV video playback as an Android activity that serves as presenter for its view and as
 * callback for its model. onCreate injects dependencies, wires listeners for the player, TVE auth,
 * locked content, continuous play and the related tray, and then loads the content from the
 * intent. Every content switch goes through onSetCurrentContent, which asks the model for a
 * content session; that session returns through onFetchCurrentVideoVMNContentSessionSuccess and is
 * queued on the player. A session that needs auth is held until a TVE status result arrives.
 * Lifecycle methods attach and detach the player's view, save and restore state, and release
 * helpers on destroy.
 */
package com.obvitro.blue.ui.tv.video.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.reporting.VideoReporter;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.TVTVEAuthRequiredErrorHelper;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.TVNowPlayingCardSessionManager;
import com.obvitro.blue.ui.tv.video.TVOnDpadActionPolicy;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapter;
import com.obvitro.blue.ui.tv.video.TVVideoMediaControlsHelper;
import com.obvitro.blue.ui.tv.video.TVVideoPlayerSeekHelper;
import com.obvitro.blue.ui.tv.video.activities.di.DaggerTVVideoActivityComponent;
import com.obvitro.blue.ui.tv.video.activities.di.TVVideoActivityComponent;
import com.obvitro.blue.ui.tv.video.activities.di.TVVideoActivityModule;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.blue.ui.video.VideoContinuousPlayHelper;
import com.obvitro.blue.ui.video.activities.AdHelper;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter;
import com.obvitro.blue.ui.video.utils.VMNContentSessionHelper;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.VMNPlayerDelegateBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.PlayerException;

import java.util.List;

import javax.inject.Inject;

/**
 * The view, model, click tracker, clickable factory and network error helper used below are
 * inherited from the base activity, which is typed by the model, view and component.
 */
public class TVVideoActivity extends TVNickBaseActivity<
        VideoActivityModel,
        TVVideoActivityView,
        TVVideoActivityComponent>
        implements TVVideoActivityPresenter, VideoActivityModel.Callback {

    /**
     * These are filled by getDaggerComponent().inject in onCreate, so none of them can be used
     * before that call.
     */
    @Inject protected TVVideoErrorHelper errorHelper;
    @Inject protected AdHelper adHelper;
    @Inject protected VMNVideoPlayerImpl videoPlayer;
    @Inject protected AndroidPlayerContext playerContext;
    @Inject protected NickDialogManager dialogManager;
    @Inject protected VideoReporter videoReporter;
    @Inject protected TVTVEAuthRequiredErrorHelper tveAuthRequiredErrorHelper;
    @Inject protected DelegateManager delegateManager;
    @Inject protected TVVideoActivityViewAdapter viewAdapter;
    @Inject protected LockedContentHelper lockedContentHelper;
    @Inject protected VideoContinuousPlayHelper continuousPlayHelper;
    @Inject protected TVEAuthManager tveAuthManager;
    @Inject protected TVVideoMediaControlsHelper videoMediaControlsHelper;
    @Inject protected NickAppConfig appConfig;
    @Inject protected BaseVideoErrorReporterHelper baseVideoErrorReporterHelper;
    @Inject protected TVNowPlayingCardSessionManager nowPlayingCardSessionManager;
    @Inject protected TVVideoPlayerSeekHelper videoPlayerSeekHelper;
    @Inject protected TVMainLobbyActivity.Launcher mainLobbyLauncher;

    /**
     * Holds an auth-required session from enqueueContent until processSessionStatus gets a TVE
     * status result. A newer auth-required session replaces an older one that is still waiting.
     */
    private Optional<VMNContentSession> sessionWaitingForTVEStatus = Optional.empty();
    /**
     * This is reassigned on each content switch, to show controls, and set to a no-op while the
     * error slate is up. onCreate sets it through onSetCurrentContent, so it is non-null before
     * any d-pad event.
     */
    private TVOnDpadActionPolicy onDpadActionPolicy;
    /**
     * Stores the play-when-ready value from before the tray started the unlock flow, so the value
     * can be put back if that flow is abandoned.
     */
    private boolean willPlayWhenReadyBeforeUnlockingContent;
    /**
     * Computed in onPause and read in onStop. It is true when the player's view must be released
     * in onStop because the activity cannot keep playing behind another one.
     */
    private boolean clearVideoPlayerInStop;

    /**
     * Handles the auth-required error screen. Sign-in starts the unlock flow for the model's
     * current content; the other choice opens the main lobby and closes this activity.
     */
    private final TVTVEAuthRequiredErrorHelper.Listener tveNotAuthorizedErrorListener =
            new TVTVEAuthRequiredErrorHelper.Listener() {
                @Override
                public void onSignInClicked() {
                    lockedContentHelper.unlockContent(model.getCurrentVideoNickContent());
                }

                @Override
                public void onMoreNickClicked() {
                    mainLobbyLauncher.startActivity(TVVideoActivity.this);
                    finish();
                }
            };

    private final VMNPlayerDelegateBase videoPlayerEventsListener = new VMNPlayerDelegateBase() {
        @Override
        public void didStartClip(VMNContentItem contentItem, VMNClip clip) {
            int playingIndex = contentItem.getClipIndex(clip);
            // Clip index 0 is the first clip of the item, so controls pop up once per item and not
            // on every later clip. They stay hidden while the user is browsing the related tray.
            if (playingIndex == 0 && !view.isRelatedTrayFocused()) {
                showMediaControls();
            }
            videoMediaControlsHelper.updateControlsContent();
        }

        @Override
        public void didEndContentItem(VMNContentItem contentItem, boolean complete) {
            // Only a complete item advances to the next video. An item that ends incomplete does
            // not trigger continuous play.
            if (complete) {
                continuousPlayHelper.prepareNextVideoToPlay();
            }
        }

        @Override
        public void didEncounterError(PlayerException playerException) {
            // Every player exception is reported. Only those that the error helper judges fatal to
            // playback switch the screen into the error state.
            baseVideoErrorReporterHelper.onPlayerException(playerException);
            if(errorHelper.videoWontPlay(playerException)) {
                handleError(playerException.getErrorCode());
            }
        }

        @Override
        public void didProgressAd(long currentPositionInMs, long remainingTimeInMs) {
            adHelper.onUpdateAdProgress(remainingTimeInMs);
        }

        @Override
        public void didBeginAds(VMNContentItem contentItem, String adId) {
            // The top frame is hidden while ads play; enqueueContent makes it visible again when
            // the next session is queued.
            view.setTopFrameVisibility(false);
            adHelper.onBeginAds();
        }

        @Override
        public void didEndAds(VMNContentItem contentItem, String adId, boolean complete) {
            adHelper.onEndAds();
        }
    };

    /**
     * Initialization and status results both push login state to the tray adapter and to
     * continuous play, and both release any session parked in sessionWaitingForTVEStatus. Login
     * and logout only update login state.
     */
    private final TVEEventListenerWrapper tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            passAuthStatus(subscriber.isLoggedIn());
            processSessionStatus(subscriber);
        }

        @Override
        public void checkStatusCompleted(TVESubscriber subscriber) {
            passAuthStatus(subscriber.isLoggedIn());
            processSessionStatus(subscriber);
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            passAuthStatus(subscriber.isLoggedIn());
        }

        @Override
        public void logoutCompleted() {
            passAuthStatus(false);
        }

        private void passAuthStatus(boolean isLoggedIn) {
            viewAdapter.setIsAuthenticated(isLoggedIn);
            continuousPlayHelper.setIsUserLoggedIn(isLoggedIn);
        }

    };

    private final BaseRelatedTrayAdapter.OnItemClickListener relatedTrayItemClickListener =
            new BaseRelatedTrayAdapter.OnItemClickListener() {

        @Override
        public void onItemClicked(int position, NickContent nickContentVideo) {
            // A click on the item that is already playing is ignored entirely, including click
            // tracking.
            boolean currentContentNickContentEqual = VMNContentSessionHelper
                    .nickContentMatchesVMNContentItem(nickContentVideo, videoPlayer.getCurrentContentItem());
            if (!currentContentNickContentEqual) {
                clickTracker.trackClick(clickableFactory.createVideoRelatedTrayClickable(position));
                // Locked content that cannot play yet is paused and sent through the unlock flow,
                // which ends in lockedContentListener. Any other item switches at once and reports
                // a page view.
                if (nickContentVideo.authRequired() && !lockedContentHelper.canPlayLockedContent()) {
                    willPlayWhenReadyBeforeUnlockingContent = videoPlayer.willPlayWhenReady();
                    videoPlayer.setPlayWhenReady(false);
                    lockedContentHelper.unlockContent(nickContentVideo);
                } else {
                    model.setCurrentVideoNickContent(nickContentVideo);
                    onSetCurrentContent(nickContentVideo);
                    videoReporter.onPageView(nickContentVideo, getReportingCampaign());
                }
            }
        };
    };

    private final VideoContinuousPlayHelper.Callback continuousPlayCallback =
            new VideoContinuousPlayHelper.Callback() {
        @Override
        public void onNextVideoPrepared(int index, NickContent nickContent) {
            clickTracker.trackClick(clickableFactory.createAutoplayClickable(index));
            model.setCurrentVideoNickContent(nickContent);
            onSetCurrentContent(nickContent);
            videoReporter.onPageView(nickContent, getReportingCampaign());
        }
    };

    /**
     * When unlock succeeds, playback is forced on whatever the saved state was. When the flow is
     * abandoned, the state saved by the tray click is restored.
     */
    private final LockedContentHelper.OnLockedContentFlowListener lockedContentListener = new LockedContentHelper.OnLockedContentFlowListener() {
        @Override
        public void onLockedContentReadyToBePlayed(NickContent nickContentVideo) {
            videoPlayer.setPlayWhenReady(true);
            model.setCurrentVideoNickContent(nickContentVideo);
            onSetCurrentContent(nickContentVideo);
            videoReporter.onPageView(nickContentVideo, getReportingCampaign());
        }

        @Override
        public void onLockedContentFlowNotFinished() {
            videoPlayer.setPlayWhenReady(willPlayWhenReadyBeforeUnlockingContent);
        }
    };

    /**
     * A resolved network error triggers a new tray fetch, because onFetchRelatedTrayContentFailed
     * does nothing here.
     */
    private final TVNetworkErrorHelper.Listener connectionErrorFixedListener = () ->
        model.fetchRelatedTrayContent();

    private final NickMainBaseDialogFragment.EventsListener enableCCDialogDismissedListener =
            new NickMainBaseDialogFragment.EventsListener() {
                @Override
                public void onBackPressed(NickDialog nickDialog) {
                    dialogManager.dismiss(NickTVDialogId.TV_ENABLE_CC.dialog());
                }

                // Playback is resumed here, when the fragment detaches, and not in onBackPressed,
                // which only asks the manager to dismiss the dialog.
                @Override
                public void onFragmentDetached(NickDialog nickDialog) {
                    videoPlayer.setPlayWhenReady(true);
                }
            };

    @Override
    public void finish() {
        // With FLAG_ACTIVITY_CLEAR_TASK this activity is the root of its task, so finishing would
        // empty the task; the main lobby is started first to take its place.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_CLEAR_TASK) {
            mainLobbyLauncher.startActivity(TVVideoActivity.this);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //We'd like to keep screen on while playing any sort of media
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and come before any injected field is touched
        // below.
        getDaggerComponent().inject(this);
        view.setContentView(this);
        view.setRelatedTrayItemsClickListener(relatedTrayItemClickListener);
        if(appConfig.isVideoDisplayAndScreenshotSecurityEnabled()) {
            view.enableDisplayAndScreenshotSecurity(this);
        }
        tveAuthRequiredErrorHelper.setListener(tveNotAuthorizedErrorListener);
        videoMediaControlsHelper.setup();
        delegateManager.register(videoPlayer, videoPlayerEventsListener);
        tveAuthManager.subscribeListener(tveEventListener);
        lockedContentHelper.setListener(lockedContentListener);
        lockedContentHelper.startListeningForTveEvents();
        tveAuthRequiredErrorHelper.startListeningForTVEEvents();
        continuousPlayHelper.setCallback(continuousPlayCallback);
        // Requests auth status up front. The result reaches tveEventListener, which passes login
        // state to the adapter and to continuous play.
        checkTVEStatus();
        nowPlayingCardSessionManager.setup();
        // The model reads the launcher's extras first, and restoration below may then override
        // that state, so setup has to come before it.
        model.setup(getIntent().getExtras());
        // On recreation, restores the play state and each helper's state written in
        // onSaveInstanceState, reading play-when-ready under the same key.
        if (savedInstanceState != null) {
            videoPlayer.setPlayWhenReady(savedInstanceState.getBoolean("TVVideoActivity.player_play_when_ready"));
            lockedContentHelper.onRestoreInstanceState(savedInstanceState);
            viewAdapter.onRestoreInstanceState(savedInstanceState);
            model.onRestoreInstanceState(savedInstanceState);
            videoReporter.onRestoreInstanceState(savedInstanceState);
        }
        // Starts loading: the controls reset, the adapter gets the content, and the model fetches
        // a session that comes back through onFetchCurrentVideoVMNContentSessionSuccess.
        onSetCurrentContent(model.getCurrentVideoNickContent());
        model.fetchRelatedTrayContent();
        tvNetworkErrorHelper.setListener(connectionErrorFixedListener);
        // getReportingCampaign removes the campaign extra once it has read it, so only this first
        // page view carries the campaign. Later tray, autoplay or unlock switches report an absent
        // campaign.
        videoReporter.onPageView(model.getCurrentVideoNickContent(), getReportingCampaign());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view may have been cleared in onStop or onVisibleBehindCanceled. It is reattached
        // only when absent, so a view that is still attached is left alone.
        if (!videoPlayer.getView().isPresent()) {
            videoPlayer.setView(Optional.of(view.getVideoPlayerRootView()));
        }
        view.updateSeekBarThumb();
    }

    @Override
    public void onVisibleBehindCanceled() {
        // The system has withdrawn the permission to play behind another activity, so the player
        // view is released now instead of waiting for onStop.
        videoPlayer.setView(Optional.empty());
        super.onVisibleBehindCanceled();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onCreate.
        outState.putBoolean("TVVideoActivity.player_play_when_ready", videoPlayer.willPlayWhenReady());
        videoReporter.onSaveInstanceState(outState);
        lockedContentHelper.onSaveInstanceState(outState);
        // The player's current playback state is handed to the model so that it becomes part of
        // the saved state.
        model.onSaveInstanceState(outState, videoPlayer.getPlaybackState());
        viewAdapter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * On Lollipop and later, a granted requestVisibleBehind(true) lets video keep playing behind
     * the next activity, so the view is kept. If the request is refused, or the version is older,
     * the view is cleared in onStop. For example, API 21 with the request granted gives false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //If we are able to mark it as visible behind the activity, don't get rid of player here,
        // that should be done in onStop.
        clearVideoPlayerInStop = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !requestVisibleBehind(true)) ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        dialogManager.dismiss(NickTVDialogId.TV_ENABLE_CC.dialog());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (clearVideoPlayerInStop) {
            videoPlayer.setView(Optional.empty());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listeners registered on the TVE-related helpers and the auth manager, cleans
        // up the session manager, model and error helper, and closes the player before the base
        // class tears down.
        tveAuthRequiredErrorHelper.stopListeningForTVEEvents();
        nowPlayingCardSessionManager.cleanup();
        model.cleanup();
        videoPlayer.close();
        tveAuthManager.unsubscribeListener(tveEventListener);
        lockedContentHelper.stopListeningForTveEvents();
        errorHelper.cleanup();
        super.onDestroy();
    }

    @Override
    protected TVVideoActivityComponent onBuildDaggerComponent() {
        return DaggerTVVideoActivityComponent.builder()
                .nickAppComponent(getDaggerAppComponent())
                .tVVideoActivityModule(new TVVideoActivityModule(this))
                .build();
    }

    // region VideoActivityModel.Callback
    @Override
    public void onFetchCurrentVideoVMNContentSessionSuccess(VMNContentSession vmnContentSession) {
        // Called for each fetched session; enqueueContent decides whether the session plays now or
        // waits for auth.
        enqueueContent(vmnContentSession);
    }

    @Override
    public void onFetchCurrentVideoVMNContentSessionFailed() {}

    @Override
    public void onFetchRelatedTrayContentSuccess(List<NickContent> nickContent) {
        viewAdapter.addRelatedTrayContent(nickContent);
    }

    @Override
    public void onFetchRelatedTrayContentFailed() {
        //do nothing
    }

    @Override
    public void onUnsupportedVideoContentTypeDetected() {
        // An unsupported content type is shown to the user as a playback failure.
        errorHelper.onVideoPlaybackFailed();
    }

    // endregion

    // region TVVideoActivityPresenter
    // region dpad event handlers
    @Override
    public void onLastRelatedTrayItemReached() {
        // Paging: reaching the last tray item asks the model for the next batch, which arrives
        // through onFetchRelatedTrayContentSuccess and is added to the adapter.
        model.fetchMoreRelatedTrayContent();
    }

    @Override
    public void onDisplayEnableCCDialog() {
        // Pauses before showing the dialog; enableCCDialogDismissedListener resumes playback when
        // the fragment detaches. The cast requires the manager to return a
        // NickMainBaseDialogFragment for this id.
        videoPlayer.setPlayWhenReady(false);
        NickMainBaseDialogFragment dialog =
                (NickMainBaseDialogFragment) dialogManager.show(NickTVDialogId.TV_ENABLE_CC.dialog());
        dialog.setEventsListener(enableCCDialogDismissedListener);
    }

    @Override
    public void onSeekBarLeftDpadAction() {
        videoPlayerSeekHelper.seekLeft();
    }

    @Override
    public void onSeekBarRightDpadAction() {
        videoPlayerSeekHelper.seekRight();
    }

    @Override
    public void onSeekBarFastForward() {
        // Fast forward and rewind reuse the same single seek steps as the right and left d-pad
        // keys.
        videoPlayerSeekHelper.seekRight();
    }

    @Override
    public void onSeekBarRewind() {
        videoPlayerSeekHelper.seekLeft();
    }

    @Override
    public void onDpadAction() {
        // Delegates to the current policy: normally controls are shown and auto-hidden, and
        // nothing happens while the error slate is up.
        onDpadActionPolicy.onDpadAction();
    }

    @Override
    public void onRelatedTrayLeftDpadAction() {
        viewAdapter.moveHighlightLeft();
    }

    @Override
    public void onRelatedTrayRightDpadAction() {
        viewAdapter.moveHighlightRight();
    }

    @Override
    public void onRelatedTraySelectDpadAction() {
        viewAdapter.performRelatedTrayItemClick();
    }

    @Override
    public void onRelatedTrayFocusChange(boolean hasFocus) {
        // The highlight follows tray focus, so it is only visible while the tray owns the d-pad.
        if (hasFocus) {
            viewAdapter.showHighlight();
        } else {
            viewAdapter.hideHighlight();
        }
    }
    // endregion

    // endregion

    private void enqueueContent(VMNContentSession contentSession) {
        // Clears the player first so the old item stops even when the new session has to wait for
        // auth. An auth-required session is parked and a status check is requested; any other
        // session is queued right away.
        videoPlayer.clear();
        if (contentSession.isAuthRequired()) {
            sessionWaitingForTVEStatus = Optional.of(contentSession);
            checkTVEStatus();
        } else {
            videoPlayer.enqueue(playerContext.prepareSession(contentSession));
        }
        // Restores the top frame that didBeginAds hid.
        view.setTopFrameVisibility(true);
    }

    private void checkTVEStatus() {
        tveAuthManager.checkStatus(true);
    }

    private void processSessionStatus(TVESubscriber subscriber) {
        // Runs on every status result but acts only while a session is parked. Clearing it
        // afterwards makes later results no-ops. For example, a logged-out result shows the auth
        // error and drops the session, and sign-in then goes through the unlock flow instead.
        if (sessionWaitingForTVEStatus.isPresent()) {
            if (subscriber.isLoggedIn()) {
                videoPlayer.enqueue(playerContext.prepareSession(sessionWaitingForTVEStatus.get()));
            } else {
                tveAuthRequiredErrorHelper.onTveAuthRequired();
            }
            sessionWaitingForTVEStatus = Optional.empty();
        }
    }

    private void onSetCurrentContent(NickContent currentContent) {
        // Every content switch resets the d-pad policy and the error slate flag, so an earlier
        // error no longer blocks the controls, and then starts the session fetch.
        onDpadActionPolicy = () -> videoMediaControlsHelper.showAndHideAfterTimeout();
        videoMediaControlsHelper.setShowingErrorSlate(false);
        viewAdapter.setNickContent(currentContent);
        model.fetchCurrentVideoVMNContentSession();
        nowPlayingCardSessionManager.onNewContentSet(currentContent);
    }

    private com.google.common.base.Optional<String> getReportingCampaign() {
        // fromNullable turns a missing extra into an absent value. Because the extra is removed
        // right after it is read, only the first call per intent can return a present campaign.
        com.google.common.base.Optional<String> reportingCampaign =
                com.google.common.base.Optional.fromNullable(
                        getIntent().getStringExtra(Launcher.TVVideoActivity_reporting_campaign));
        getIntent().removeExtra(Launcher.TVVideoActivity_reporting_campaign);
        return reportingCampaign;
    }

    private void showMediaControls() {
        videoMediaControlsHelper.showAndHideAfterTimeout();
        // Focus moves to the controls so that following d-pad keys act on them.
        view.focusMediaControls();
    }

    private void handleError(ErrorCode errorCode) {
        // Error state: the slate flag is turned on, and d-pad presses become no-ops so they cannot
        // restart the auto-hide. The controls are then shown without a timeout and take focus.
        errorHelper.handle(errorCode);
        videoMediaControlsHelper.setShowingErrorSlate(true);
        onDpadActionPolicy = () -> {};
        videoMediaControlsHelper.showContinuously();
        view.focusMediaControls();
    }

    /**
     * Builds intents for this activity. The content is stored under a key named for the model,
     * whose setup receives all the extras, and the campaign under a key that getReportingCampaign
     * reads once.
     */
    public static class Launcher {
        private static final String TVVideoActivity_reporting_campaign =
                "TVVideoActivity.reporting_campaign";

        public void startActivity(Context context, NickContent nickContent) {
            // A null campaign means getReportingCampaign yields an absent value for this launch.
            Intent intent = buildIntent(context, nickContent, null);
            context.startActivity(intent);
        }

        public void startActivity(Context context, NickContent nickContent, int intentFlags, String reportingCampaign) {
            Intent intent = buildIntent(context, nickContent, reportingCampaign);
            // setFlags replaces any existing flags on the intent. Passing FLAG_ACTIVITY_CLEAR_TASK
            // here makes finish open the main lobby.
            intent.setFlags(intentFlags);
            context.startActivity(intent);
        }

        private Intent buildIntent(Context context, NickContent nickContent, String reportingCampaign) {
            Intent intent = new Intent(context, TVVideoActivity.class);
            intent.putExtra("VideoActivityModel.nickContent", nickContent);
            intent.putExtra(TVVideoActivity_reporting_campaign, reportingCampaign);
            return intent;
        }
    }

}
