/*
 * Holds a time-travel form view and the opener view that reveals it. It forwards listener setup
 * and date, time and status text to the form, while subclasses decide how a view is shown or
 * hidden. It also opens date and time pickers seeded from a Calendar, animates the form sliding
 * and the opener scaling, and runs delayed tasks on a Handler. init must run before any other
 * method that touches the views, since both views start as null.
 */
package com.obvitro.olmec.rest.timetravel;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.obvitro.olmec.media.animation.SimpleAnimationListener;

import java.util.Calendar;

/* package */ abstract class BaseTimeTravelViewHandler {
    private TimeTravelView formView;
    private View openerView;

    /**
     * Subclasses decide what showing or hiding means; showFormView, hideFormView, showOpenerView
     * and hideOpenerView all route through these.
     */
    abstract void show(View view);
    abstract void hide(View view);

    /**
     * Package-visible so subclasses can report when the user interacts outside the form; within
     * this class only setListener assigns it.
     */
    OnInteractOutsideListener listener;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this handler. Construction therefore has to happen on a thread with a Looper,
     * typically the main thread.
     */
    private final Handler handler = new Handler();

    void init(View openerView,
              TimeTravelView formView) {
        this.formView = formView;
        this.openerView = openerView;
    }

    void setListener(OnInteractOutsideListener listener) {
        this.listener = listener;
    }

    void setDateOnClickListener(View.OnClickListener onClickListener) {
        formView.setDateOnClickListener(onClickListener);
    }

    void setTimeOnClickListener(View.OnClickListener onClickListener) {
        formView.setTimeOnClickListener(onClickListener);
    }

    void setTravelButtonOnClickListener(View.OnClickListener onClickListener) {
        formView.setTravelButtonOnClickListener(onClickListener);
    }

    void setResetButtonOnClickListener(View.OnClickListener onClickListener) {
        formView.setResetButtonOnClickListener(onClickListener);
    }

    void setOpenerOnClickListener(View.OnClickListener onClickListener) {
        openerView.setOnClickListener(onClickListener);
    }

    String getDateString() {
        return formView.getDateString();
    }

    void setDateString(String dateString) {
        formView.setDateString(dateString);
    }

    String getTimeString() {
        return formView.getTimeString();
    }

    void setTimeString(String timeString) {
        formView.setTimeString(timeString);
    }

    void setTimeTravelStatus(String timeTravelStatus) {
        formView.setTimeTravelStatus(timeTravelStatus);
    }

    void showFormView() {
        show(formView);
        // Focus is requested after showing so the form can take input right away.
        formView.requestFocus();
    }

    void hideFormView() {
        hide(formView);
    }

    void showOpenerView() {
        show(openerView);
    }

    void hideOpenerView() {
        hide(openerView);
    }

    void setTravelButtonEnabled(boolean enabled) {
        formView.setTravelButtonEnabled(enabled);
    }

    void setResetButtonEnabled(boolean enabled) {
        formView.setResetButtonEnabled(enabled);
    }

    void showDatePickerDialog(Context context,
                              Calendar calendar,
                              DatePickerDialog.OnDateSetListener listener,
                              DialogInterface.OnDismissListener dismissListener) {
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so no
        // adjustment is made.
        DatePickerDialog picker = new DatePickerDialog(context,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDismissListener(dismissListener);
        picker.show();
    }

    void showTimePickerDialog(Context context,
                              Calendar calendar,
                              TimePickerDialog.OnTimeSetListener listener,
                              DialogInterface.OnDismissListener dismissListener) {
        // The final false selects a 12-hour clock display, while the hour is still passed as
        // HOUR_OF_DAY from 0 to 23.
        TimePickerDialog picker = new TimePickerDialog(context,
                listener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false);
        picker.setOnDismissListener(dismissListener);
        picker.show();
    }

    void animateForm(boolean visible, SimpleAnimationListener listener) {
        // Visible animates the form's y to 0 and hidden to its own measured height, for example
        // 480 for a 480-pixel-tall form. A view not yet measured has height 0 and would not move
        // away.
        final float y = visible ? 0 : formView.getMeasuredHeight();
        // Cancelling first stops any running animation, so the new one starts from the current
        // position.
        formView.animate().cancel();
        formView.animate()
                .y(y)
                .setListener(listener)
                .start();
    }

    void animateOpener(boolean visible, SimpleAnimationListener listener) {
        // The opener grows to full size when visible and shrinks to nothing when hidden.
        final float v = visible ? 1.0f : 0.0f;
        openerView.animate().cancel();
        openerView.animate()
                .scaleX(v)
                .scaleY(v)
                .setListener(listener)
                .start();
    }

    void cancelFormAnimation() {
        formView.animate().cancel();
    }

    void cancelOpenerAnimation() {
        openerView.animate().cancel();
    }

    void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    /**
     * Only pending posts of this same Runnable instance are removed.
     */
    void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    /* package */ interface OnInteractOutsideListener {
        void onInteractOutside();
    }
}
