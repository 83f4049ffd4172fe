package com.obvitro.blue.ui.video.activities.mvp;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter;
import com.obvitro.olmec.common.models.NickTVRating;

/**
 * The parts of the video screen's view that are common to every video activity.
 */
public interface BaseVideoActivityView {

    /**
     * Inflates the video layout into the activity and binds its views; call it before the other
     * methods.
     */
    void setContentView(Activity activity);

    void setTitle(String title);

    void setDescription(String description);

    void setTuneInText(String tuneInText);

    void setTVRating(NickTVRating nickTVRating);

    void setRelatedTrayItemsClickListener(BaseRelatedTrayAdapter.OnItemClickListener clickListener);

    void setTopFrameVisibility(boolean isVisible);

    void smoothScrollToPosition(int positionToScrollTo);

    /**
     * The view the video player draws into.
     */
    ViewGroup getVideoPlayerRootView();
}
