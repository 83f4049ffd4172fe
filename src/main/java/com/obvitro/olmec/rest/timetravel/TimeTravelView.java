/*
 * Compound view that inflates the time_travel_view layout into itself and exposes its status
 * label, date and time fields, and travel and reset buttons only through setters and getters. A
 * controller pushes text in with the setters, attaches click listeners to the four clickable
 * children, toggles the two buttons' enabled state, and reads back whatever date and time text is
 * currently shown. Every public method dereferences a cached child, so the layout must contain all
 * five ids.
 */
package com.obvitro.olmec.rest.timetravel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvitro.olmec.R;

public class TimeTravelView extends LinearLayout {

    private TextView timeTravelStatus;
    /**
     * Declared as TextView although named for edit text; the getters below read whatever text this
     * view currently holds.
     */
    private TextView dateEditText;
    private TextView timeEditText;
    private Button travelButton;
    private Button resetButton;

    /**
     * All three constructors inflate the same layout and look up the same five ids, so a change to
     * one needs the same change to the other two, or views built from code and from XML will
     * differ.
     */
    public TimeTravelView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, which is why the findViewById lookups that follow can find them.
        inflate(getContext(), R.layout.time_travel_view, this);
        timeTravelStatus = (TextView) findViewById(R.id.time_travel_status);
        dateEditText = (TextView) findViewById(R.id.time_travel_date);
        timeEditText = (TextView) findViewById(R.id.time_travel_time);
        travelButton = (Button) findViewById(R.id.time_travel_travel);
        resetButton = (Button) findViewById(R.id.time_travel_reset);
    }

    public TimeTravelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.time_travel_view, this);
        timeTravelStatus = (TextView) findViewById(R.id.time_travel_status);
        dateEditText = (TextView) findViewById(R.id.time_travel_date);
        timeEditText = (TextView) findViewById(R.id.time_travel_time);
        travelButton = (Button) findViewById(R.id.time_travel_travel);
        resetButton = (Button) findViewById(R.id.time_travel_reset);
    }

    public TimeTravelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.time_travel_view, this);
        timeTravelStatus = (TextView) findViewById(R.id.time_travel_status);
        dateEditText = (TextView) findViewById(R.id.time_travel_date);
        timeEditText = (TextView) findViewById(R.id.time_travel_time);
        travelButton = (Button) findViewById(R.id.time_travel_travel);
        resetButton = (Button) findViewById(R.id.time_travel_reset);
    }

    public void setTimeTravelStatus(final String status) {
        timeTravelStatus.setText(status);
    }

    public void setDateString(final String date) {
        dateEditText.setText(date);
    }

    public void setTimeString(final String time) {
        timeEditText.setText(time);
    }

    /**
     * The date and time fields take click listeners, so the controller can react to taps on them.
     */
    public void setDateOnClickListener(final View.OnClickListener onClickListener) {
        dateEditText.setOnClickListener(onClickListener);
    }

    public void setTimeOnClickListener(final View.OnClickListener onClickListener) {
        timeEditText.setOnClickListener(onClickListener);
    }

    public void setTravelButtonOnClickListener(final View.OnClickListener onClickListener) {
        travelButton.setOnClickListener(onClickListener);
    }

    public void setResetButtonOnClickListener(final View.OnClickListener onClickListener) {
        resetButton.setOnClickListener(onClickListener);
    }

    public void setTravelButtonEnabled(final boolean enabled) {
        travelButton.setEnabled(enabled);
    }

    public void setResetButtonEnabled(final boolean enabled) {
        resetButton.setEnabled(enabled);
    }

    /**
     * Returns an empty string rather than null when no date text has been set.
     */
    public String getDateString() {
        return dateEditText.getText().toString();
    }

    public String getTimeString() {
        return timeEditText.getText().toString();
    }
}
