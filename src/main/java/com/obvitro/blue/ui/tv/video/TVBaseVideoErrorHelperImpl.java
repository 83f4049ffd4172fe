/*
 * Base for TV video error helpers that turns a playback failure into the error display of the
 * given video view; subclasses supply the rest.
 */
package com.obvitro.blue.ui.tv.video;

import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.video.BaseVideoErrorHelperImpl;

public abstract class TVBaseVideoErrorHelperImpl extends BaseVideoErrorHelperImpl {

    private final TVVideoActivityView view;

    public TVBaseVideoErrorHelperImpl(TVVideoActivityView view) {
        this.view = view;
    }

    @Override
    public void onVideoPlaybackFailed() {
        view.displayVideoPlaybackFailedError();
    }
}
