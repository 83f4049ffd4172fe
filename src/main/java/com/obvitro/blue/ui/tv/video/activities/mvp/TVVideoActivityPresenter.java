package com.obvitro.blue.ui.tv.video.activities.mvp;

/**
 * Presenter interface for the TVVideoActivity MVP design pattern
 */
public interface TVVideoActivityPresenter {

    /**
     * Fires when fast forward is pressed on the remote
     */
    void onSeekBarFastForward();

    /**
     * Fires when rewind is pressed on the remote
     */
    void onSeekBarRewind();

    /**
     * Fires when the seek bar is focused and the left direction is pressed on the TV d-pad
     */
    void onSeekBarLeftDpadAction();

    /**
     * Fires when the seek bar is focused and the right direction is pressed on the TV d-pad
     */
    void onSeekBarRightDpadAction();

    /**
     * Fires when the related tray is focused and the left direction is pressed on the TV d-pad
     */
    void onRelatedTrayLeftDpadAction();

    /**
     * Fires when the related tray is focused and the right direction is pressed on the TV d-pad
     */
    void onRelatedTrayRightDpadAction();

    /**
     * Fires when the related tray is focused and the select button is pressed on the TV d-pad
     */
    void onRelatedTraySelectDpadAction();

    /**
     * Fires when a directional action is pressed
     */
    void onDpadAction();

    /**
     * Fires when the related tray focus changes
     * @param isFocused determines if the tray is focused or not
     */
    void onRelatedTrayFocusChange(boolean isFocused);

    /**
     * Fired when the enable closed captions dialog should be displayed
     */
    void onDisplayEnableCCDialog();

    /**
     * Fired when the last item in the related tray is reached
     */
    void onLastRelatedTrayItemReached();

}
