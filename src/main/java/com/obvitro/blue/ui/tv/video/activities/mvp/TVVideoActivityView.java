package com.obvitro.blue.ui.tv.video.activities.mvp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;
import com.obvitro.blue.ui.video.activities.mvp.BaseVideoActivityView;
import com.obvitro.blue.ui.video.views.ClosedCaptionsImageView;
import com.obvitro.olmec.ui.views.VisibilityChangeTextView;

/**
 * MVP View interface for the TVVideoActivityView
 */
public interface TVVideoActivityView extends NickView<TVVideoActivityPresenter>, VideoAdTimeRemainingView, BaseVideoActivityView {

    /**
     * Mark the activity window as secure so its content cannot be captured in screenshots
     * or shown on non-secure displays
     */
    void enableDisplayAndScreenshotSecurity(Activity activity);

    /**
     * Display an error message if the video failed to start
     */
    void displayVideoPlaybackFailedError();

    /**
     * Focus the media controls
     */
    void focusMediaControls();

    /**
     * Method for showing the related tray if true, and control root and the top frame views
     * if false
     */
    void showOnlyRelatedTray(boolean showOnlyRelatedTray);

    /**
     * Show / hide the translucent background of the video based on the isVisible variable
     * @param isVisible whether the background should be visible or not
     */
    void setTranslucentBackgroundVisibility(boolean isVisible);

    /**
     * Reset the seek bar thumb drawable
     */
    void updateSeekBarThumb();

    /**
     * Determine if the related tray is focused
     * @return a boolean denoting if the related tray has focus or not
     */
    boolean isRelatedTrayFocused();

    /**
     * Perform the click on the related tray item at the passed in position
     * @param position the position to perform the click on
     */
    void performRelatedTrayItemClick(int position);

    /**
     * Gets the cc button view
     * @return the cc button view
     */
    ClosedCaptionsImageView getCcButton();

    /**
     * Gets the seek bar
     * @return the seek bar view
     */
    View getVideoSeekBar();

    /**
     * Gets the related tray
     * @return the related tray
     */
    RecyclerView getRelatedTray();

    /**
     * Gets the play/pause button view. It is bound from the player controls layout, so it is null
     * before binding and after unbind.
     */
    View getPlayPauseButton();

    /**
     * Gets the error slate shown when playback fails. A VisibilityChangeTextView is returned so
     * callers can use that type's visibility API without casting.
     */
    VisibilityChangeTextView getErrorSlate();

}
