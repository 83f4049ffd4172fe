/*
 * The concrete TV video view. It adds only the ad time-remaining label to the base class, and
 * TVVideoActivityViewImpl_ViewBinding binds that label along with the base views.
 */
package com.obvitro.blue.ui.tv.video.activities.mvp;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;

public class TVVideoActivityViewImpl extends TVBaseVideoActivityViewImpl {

    // Butterknife bindings
    @BindView(R.id.tv_video_player_ads_view)
    protected TextView timeRemainingInAd;

    public TVVideoActivityViewImpl(TVVideoActivityPresenter presenter,
                                   TVRelatedTrayAdapter relatedTrayAdapter,
                                   Handler handler,
                                   ControlsRootViewIdProvider controlsRootViewIdProvider) {
        super(presenter, relatedTrayAdapter, handler, controlsRootViewIdProvider);
    }

    /**
     * Needs a bound view, so setContentView must have run first.
     */
    @Override
    public void setTimeRemainingInAd(String timeRemainingText) {
        timeRemainingInAd.setText(timeRemainingText);
    }

}
