/*
 * Forwards a tap on the Watch Now button to the controller's callback helper through
 * sndWatchNowButtonClicked; it has no other effect.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.view.View;

class TVEClientlessFlowFragmentWatchNowClickListener implements View.OnClickListener {
    final TVEClientlessFlowFragment fragment;

    TVEClientlessFlowFragmentWatchNowClickListener(TVEClientlessFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.getCallbackHelper().sndWatchNowButtonClicked();
    }
}
