/*
 * Supplies the TV dimension resource ids for the margin hooks of BaseRelatedTrayDecoration. These
 * are a separate left margin for the first item, a right margin for the last item, and shared
 * left, top and bottom margins; the resources are passed straight to the base constructor.
 */
package com.obvitro.blue.ui.tv.video.decorators;

import android.content.res.Resources;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.video.decorators.BaseRelatedTrayDecoration;

public class TVRelatedTrayDecoration extends BaseRelatedTrayDecoration {

    public TVRelatedTrayDecoration(Resources resources) {
        super(resources);
    }

    @Override
    protected int getLeftFirstMarginId() {
        return R.dimen.tv_video_player_related_tray_item_left_first_margin;
    }

    @Override
    protected int getLeftMarginId() {
        return R.dimen.tv_video_player_related_tray_item_left_margin;
    }

    @Override
    protected int getTopMarginId() {
        return R.dimen.tv_video_player_related_tray_item_top_margin;
    }

    @Override
    protected int getBottomMarginId() {
        return R.dimen.tv_video_player_related_tray_item_bottom_margin;
    }

    @Override
    protected int getRightLastMarginId() {
        return R.dimen.tv_video_player_related_tray_item_right_margin_last;
    }

}
