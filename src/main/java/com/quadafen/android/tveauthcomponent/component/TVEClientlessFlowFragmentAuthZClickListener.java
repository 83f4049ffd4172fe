/*
 * On click, it restarts periodic authorization checks on the fragment, with a first delay worked
 * out from the time since lastAuthZCheck, in milliseconds. For example, if 1,200 ms have passed,
 * the result is below 3,000, so the delay passed is 3,000; otherwise the delay passed is 3,000
 * minus the time that has passed.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.view.View;

class TVEClientlessFlowFragmentAuthZClickListener implements View.OnClickListener {
    final TVEClientlessFlowFragment fragment;

    TVEClientlessFlowFragmentAuthZClickListener(TVEClientlessFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long timePassedSinceLastCheck = System.currentTimeMillis() - fragment.lastAuthZCheck;
        long periodicCheckDelta = 3000;

        if (timePassedSinceLastCheck < periodicCheckDelta) {
            fragment.startCheckingAuthZPeriodically(periodicCheckDelta);
        } else {
            fragment.startCheckingAuthZPeriodically(periodicCheckDelta - timePassedSinceLastCheck);
        }
    }
}
