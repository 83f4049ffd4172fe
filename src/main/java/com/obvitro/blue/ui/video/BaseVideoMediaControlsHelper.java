package com.obvitro.blue.ui.video;

import android.os.Handler;

import com.obvitro.blue.common.vmncomponents.wrappers.PlayerControlsWrapper;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.video.activities.mvp.BaseVideoActivityView;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.api.VMNVideoPlayer;

/**
 * Hides and shows media controls.
 */
public abstract class BaseVideoMediaControlsHelper {

    protected final Handler handler;
    protected final long noUserInteractionTimeout;
    protected final PlayerControlsWrapper playerControlsWrapper;
    protected final AndroidPlayerContext playerContext;
    protected final VMNVideoPlayer videoPlayer;
    protected final BaseVideoActivityView view;
    /**
     * One fixed instance, so removeCallbacks can cancel exactly the hide that was posted.
     */
    protected final Runnable hideRunnable = () -> hide();
    protected boolean isShowingErrorSlate;
    /**
     * @param handler   handler used to hide media controls after a period without user interaction
     * @param appConfig provides the delay for which media controls are visible after user's last
     *                  interaction with them
     */
    protected BaseVideoMediaControlsHelper(PlayerControlsWrapper playerControlsWrapper,
            AndroidPlayerContext playerContext,
            VMNVideoPlayer videoPlayer,
            BaseVideoActivityView view,
            Handler handler,
            NickAppConfig appConfig) {
        this.playerControlsWrapper = playerControlsWrapper;
        this.playerContext = playerContext;
        this.videoPlayer = videoPlayer;
        this.view = view;
        this.handler = handler;
        this.noUserInteractionTimeout = appConfig.getVideoControlsNoUserInteractionTimeout();
    }

    /**
     * Shows player controls and the top frame.
     */
    public void show() {
        setControlsRootShowing(true);
        view.setTopFrameVisibility(true);
    }

    /**
     * Show player controls without hiding them after timeout (until "hide" is called)
     */
    public void showContinuously() {
        show();
        // The cancel comes after show, so any hide posted earlier cannot close the controls later.
        preventHiding();
    }

    public void hide() {
        setControlsRootShowing(false);
        view.setTopFrameVisibility(false);
        // Cancels any pending hide so it does not run again after the controls are already hidden.
        preventHiding();
    }

    public void preventHiding() {
        handler.removeCallbacks(hideRunnable);
    }

    public void showAndHideAfterTimeout() {
        show();
        hideAfterTimeout();
    }

    public void updateControlsContent() {
        playerControlsWrapper.updateControlsContent();
    }

    public void setShowingErrorSlate(boolean showingErrorSlate) {
        isShowingErrorSlate = showingErrorSlate;
    }

    protected void hideAfterTimeout() {
        // Removing first makes repeated calls restart the countdown instead of stacking hides. The
        // controls hide noUserInteractionTimeout ms after the last call.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, noUserInteractionTimeout);
    }

    protected void setControlsRootShowing(boolean newShowing) {
        playerControlsWrapper.setControlsRootShowing(newShowing);
    }
}
