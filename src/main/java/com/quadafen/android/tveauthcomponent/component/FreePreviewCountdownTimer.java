/*
 * Counts a free preview down from the free preview manager's remaining time and writes the hours
 * and minutes left into two text views once per second. On finish, it clears the environment's
 * current MVPD and user id, marks the preview EXPIRED and runs a new check. It then swaps the
 * started footer for the expired text and sends the expired and logout callbacks before recording
 * in preferences that the user was logged in.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;

public class FreePreviewCountdownTimer extends CountDownTimer {

    /**
     * Static, so every instance uses the manager taken by the most recently constructed timer.
     */
    private static FreePreviewManager manager;
    private TextView minutes;
    private TextView hours;
    private View view;
    private PassController controller;

    /**
     * Represents the countdown timer for minutes and hours.
     *
     * @param view Needs view instance for changing textview.
     */
    public FreePreviewCountdownTimer(View view, PassController controller) {
        super(controller.getFpManager().getTime(), 1000);
        this.controller = controller;
        this.view = view;
        manager = controller.getFpManager();
        hours = (TextView) view.findViewById(R.id.tve_fp_countdown_hours);
        minutes = (TextView) view.findViewById(R.id.tve_fp_countdown_minutes);
    }

    @Override
    public void onFinish() {
        controller.environment().setCurrentMvpd(null);
        controller.environment().setUserId(null);
        manager.setState(FPState.EXPIRED);
        manager.check();
        ViewGroup startedLayout = (ViewGroup) view.findViewById(R.id.tve_fp_footer_started_container);
        View expired = view.findViewById(R.id.tve_fp_footer_expired_text);
        startedLayout.setVisibility(View.GONE);
        if (expired != null) {
            expired.setVisibility(View.VISIBLE);
        }
        controller.getCallbackHelper().sndFreePreviewHasJustExpired();
        controller.getCallbackHelper().sndLogoutCompleted();
        controller.getPrefs().setWasLoggedIn(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (minutes == null || hours == null) return;
        // Both values are rounded down and minutes are the remainder of the hour; 5400000 ms gives
        // 1 hour and (5400 - 3600) / 60 = 30 minutes.
        int hoursTemp = (int) (millisUntilFinished / (1000 * 60 * 60));
        int minsTemp = (int) ((millisUntilFinished / 1000 - 3600 * (hoursTemp)) / 60);
        String hour = String.valueOf(hoursTemp);
        if (minsTemp == 60) {
            minsTemp = 59;
        }
        String min = String.valueOf(minsTemp);
        minutes.setText(min);
        hours.setText(hour);
    }
}
