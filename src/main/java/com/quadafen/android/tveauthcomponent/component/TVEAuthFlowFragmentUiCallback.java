/*
 * Hides the soft keyboard for a TVEAuthFlowFragment. It reads the fragment's activity and the
 * window token of fragmentView, so that view must be non-null when hideKeyboard is called.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.utils.UiInteractionsUtils;

class TVEAuthFlowFragmentUiCallback implements FlowFragment.UiInteractCallback {
    final TVEAuthFlowFragment fragment;

    TVEAuthFlowFragmentUiCallback(TVEAuthFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideKeyboard() {
        UiInteractionsUtils.hideVirtualKeyboard(fragment.activity, fragment.fragmentView.getWindowToken());
    }
}
