package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

/**
 * Forwards a Watch Now click to the pass callback helper. On the success screen taps within 300 ms
 * of the last accepted tap are ignored (the logout button shares the same timestamp); on the Free
 * Preview success screen every click is forwarded.
 */
class WatchNowClickListener implements View.OnClickListener {
    final SuccessFragment successFragment;
    final FreePreviewSuccessFragment fragment;

    WatchNowClickListener(SuccessFragment fragment) {
       successFragment = fragment;
       this.fragment = null;
    }

    WatchNowClickListener(FreePreviewSuccessFragment fragment) {
        this.fragment = fragment;
        successFragment = null;
    }

    @Override
    public void onClick(View v) {
        if (successFragment != null) {
            if (successFragment.currentTimeMillis() - successFragment.lastButtonTapTime > 300L) {
                successFragment.lastButtonTapTime = successFragment.currentTimeMillis();
                successFragment.controller.getCallbackHelper().sndWatchNowButtonClicked();
            }
        } else {
            fragment.pass.getCallbackHelper().sndWatchNowButtonClicked();
        }
    }
}
