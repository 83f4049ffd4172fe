/*
 * Builds the ad helper used on TV. The factory reads the ad remaining-time template string from
 * app resources and passes it, with the optional plugin controller and the countdown view, to the
 * base helper, which handles ad progress. Ad begin and end need no TV-specific work, so both are
 * left empty.
 */
package com.obvitro.blue.ui.tv.video.activities;

import android.content.res.Resources;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.video.activities.BaseAdHelperImpl;
import com.obvitro.blue.ui.video.activities.VideoAdTimeRemainingView;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.functional.Optional;

public class AdHelperImpl extends BaseAdHelperImpl {

    public AdHelperImpl(String adRemainingTimeTemplate,
                        Optional<FreewheelPluginController> freewheelPluginController,
                        VideoAdTimeRemainingView videoAdTimeRemainingView) {
        super(adRemainingTimeTemplate, freewheelPluginController, videoAdTimeRemainingView);
    }

    /**
     * The activity has already hidden its top frame before it calls this, so nothing more is
     * needed when ads start.
     */
    @Override
    public void onBeginAds() {
        // nothing to do
    }

    @Override
    public void onEndAds() {
        // nothing to do
    }

    public static AdHelperImpl create(Resources resources,
                                      Optional<FreewheelPluginController> freewheelPluginController,
                                      VideoAdTimeRemainingView videoAdTimeRemainingView) {
        String adRemainingTimeTemplate = resources.getString(R.string.video_player_ad_remaining_time);
        return new AdHelperImpl(adRemainingTimeTemplate, freewheelPluginController, videoAdTimeRemainingView);
    }
}
