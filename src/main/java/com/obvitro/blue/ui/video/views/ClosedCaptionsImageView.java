/*
 * Button whose visibility follows caption availability once a PlayerControlsWrapper is attached:
 * after setPlayerControlsWrapper, every setVisibility call asks the wrapper instead of using the
 * requested value. While the field holds the NONE sentinel, the requested visibility passes
 * through unchanged.
 */
package com.obvitro.blue.ui.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obvitro.blue.common.vmncomponents.wrappers.PlayerControlsWrapper;
import com.obvitro.blue.ui.common.views.ColorFilter;

/**
 * ImageView that responds to statuses from {@link PlayerControlsWrapper}
 */
public class ClosedCaptionsImageView extends ColorFilter.ImageButton {

    private PlayerControlsWrapper playerControlsWrapper = PlayerControlsWrapper.NONE;

    public ClosedCaptionsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClosedCaptionsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Setting the wrapper does not re-apply visibility; the new wrapper takes effect on the next
     * setVisibility call.
     */
    public void setPlayerControlsWrapper(PlayerControlsWrapper playerControlsWrapper) {
        this.playerControlsWrapper = playerControlsWrapper;
    }

    @Override
    public void setVisibility(int visibility) {
        int newVisibility = visibility;
        // The sentinel is matched by reference, and with a real wrapper the argument is ignored:
        // requesting INVISIBLE while captions are available still yields VISIBLE.
        if (playerControlsWrapper != PlayerControlsWrapper.NONE) {
            if (playerControlsWrapper.areCaptionsAvailable()) {
                newVisibility = View.VISIBLE;
            } else {
                newVisibility = View.GONE;
            }
        }
        super.setVisibility(newVisibility);
    }

}
