/*
 * Declares what a presenter can ask of the TV main lobby screen: inflate it into an activity,
 * paint the background, show or hide the content area, and place the browse fragment there.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.mvp;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;

/**
 * view for the TV main lobby screen
 */
public interface TVMainLobbyActivityView extends NickView<Object> {

    void setContentView(Activity context);

    void setBackgroundColor(String rawColorHex);
    void setBackgroundImage(int imageRes);
    void hideContentView();
    void showContentView();
    void setContentBrowseFragment(FragmentManager fragmentManager, TVContentBrowseFragment contentBrowseFragment);
}
