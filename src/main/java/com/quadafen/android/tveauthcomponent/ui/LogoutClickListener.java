/*
 * Logs the user out through the TVEComponent singleton on click. It ignores taps within 300 ms of
 * the last accepted one, and that time is stored on the SuccessFragment.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

import com.quadafen.android.tveauthcomponent.component.TVEComponent;

class LogoutClickListener implements View.OnClickListener {
    final SuccessFragment successFragment;

    LogoutClickListener(SuccessFragment fragment) {
        successFragment = fragment;
    }

    public void onClick(View v) {
        // Debounce: with the last accepted tap at 1000 ms, a tap at 1200 is ignored and one at
        // 1350 is accepted (350 > 300), which also moves the stored time.
        if (successFragment.currentTimeMillis() - successFragment.lastButtonTapTime > 300L) {
            successFragment.lastButtonTapTime = successFragment.currentTimeMillis();
            TVEComponent.getInstance().logout();
        }
    }
}
