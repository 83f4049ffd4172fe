package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

/**
 * Forwards a Watch Now click to the fragment's pass callback helper.
 */
class WatchNowClickListener implements View.OnClickListener {

    final FreePreviewSuccessFragment fragment;

    WatchNowClickListener(FreePreviewSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pass.getCallbackHelper().sndWatchNowButtonClicked();
    }

}
