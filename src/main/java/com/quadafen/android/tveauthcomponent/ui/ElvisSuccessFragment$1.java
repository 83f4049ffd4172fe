package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;

/**
 * Forwards a click to the flow controller's callback helper as a watch-now click. The parent
 * fragment must be a TVEAuthFlowFragment.
 */
class ElvisSuccessFragment$1 implements View.OnClickListener {
    final ElvisSuccessFragment fragment;

    ElvisSuccessFragment$1(ElvisSuccessFragment elvisSuccessFragment) {
        this.fragment = elvisSuccessFragment;
    }

    public void onClick(View v) {
        ((TVEAuthFlowFragment) this.fragment.getParentFragment()).getController().getCallbackHelper().sndWatchNowButtonClicked();
    }
}
