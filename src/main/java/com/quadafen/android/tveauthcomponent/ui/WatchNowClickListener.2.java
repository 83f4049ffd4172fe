package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

class WatchNowClickListener implements View.OnClickListener {
    final SuccessFragment successFragment;

    WatchNowClickListener(SuccessFragment fragment) {
       successFragment = fragment;
    }

    public void onClick(View v) {
        // Taps within 300 ms of the last accepted tap are ignored. The logout button shares the
        // same timestamp.
        if (successFragment.currentTimeMillis() - successFragment.lastButtonTapTime > 300L) {
            successFragment.lastButtonTapTime = successFragment.currentTimeMillis();
            successFragment.controller.getCallbackHelper().sndWatchNowButtonClicked();
        }
    }
}
