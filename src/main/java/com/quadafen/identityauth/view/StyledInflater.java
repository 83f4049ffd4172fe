/*
 * Builds the rows of the dialog forms. Each method inflates one small wrapper layout without
 * attaching it, fills its inner widget with text, a hint or an adapter, and returns both views, so
 * the caller keeps the widget and adds the wrapper itself. Both views then get ids from
 * ViewUtility.generateViewId in place of the layout's fixed ids, so rows inflated from the same
 * layout do not keep the same resource id. inflateAndStyleDatePicker builds on
 * inflateAndStyleEditText and routes focus and taps to showDatePicker, which writes the chosen
 * date back into the field.
 */
package com.quadafen.identityauth.view;

import android.app.DatePickerDialog;
import android.text.Html;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadafen.identityauth.R;
import com.quadafen.identityauth.util.DateUtils;
import com.quadafen.identityauth.util.ViewUtility;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Map;

public class StyledInflater {

    private LayoutInflater inflater;

    public StyledInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public Pair<TextView, LinearLayout> inflateAndStyleGroupTitle(String text, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vip_dialog_grouptitle, parent, false);
        TextView titleTextView = (TextView) layout.findViewById(R.id.grouptitle_textview);
        titleTextView.setText(text);
        layout.setId(ViewUtility.generateViewId());
        titleTextView.setId(ViewUtility.generateViewId());
        return new Pair<TextView, LinearLayout>(titleTextView, layout);
    }


    public Pair<TextView, LinearLayout> inflateAndStyleBlockText(String htmlText, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vip_dialog_blocktext, parent, false);
        TextView textview = (TextView) layout.findViewById(R.id.blocktext_textview);
        // The string is parsed as HTML, so markup in the resource is rendered rather than shown
        // literally.
        textview.setText(Html.fromHtml(htmlText));
        layout.setId(ViewUtility.generateViewId());
        textview.setId(ViewUtility.generateViewId());
        return new Pair<TextView, LinearLayout>(textview, layout);
    }


    public Pair<Button, LinearLayout> inflateAndStyleButton(String hint, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vip_dialog_button, parent, false);
        Button button = (Button) layout.findViewById(R.id.button_button);
        button.setText(hint);
        layout.setId(ViewUtility.generateViewId());
        button.setId(ViewUtility.generateViewId());
        return new Pair<Button, LinearLayout>(button, layout);
    }


    public Pair<EditText, LinearLayout> inflateAndStyleEditText(String hint, int inputType, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vip_dialog_input, parent, false);
        EditText editText = (EditText) layout.findViewById(R.id.input_edittext);
        editText.setHint(hint);
        editText.setInputType(inputType);
        layout.setId(ViewUtility.generateViewId());
        editText.setId(ViewUtility.generateViewId());
        return new Pair<EditText, LinearLayout>(editText, layout);
    }


    /**
     * The string array becomes the spinner's entries through SpinnerArrayAdapter, which uses the
     * inflater's context.
     */
    public Pair<Spinner, LinearLayout> inflateAndStyleSpinner(String[] hint, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vip_dialog_spinner, parent, false);
        Spinner spinner = (Spinner) layout.findViewById(R.id.spinner_spinner);
        layout.setId(ViewUtility.generateViewId());
        spinner.setId(ViewUtility.generateViewId());

        SpinnerArrayAdapter spinnerAdapater = new SpinnerArrayAdapter(inflater.getContext(), hint);

        spinner.setAdapter(spinnerAdapater);
        return new Pair<Spinner, LinearLayout>(spinner, layout);
    }

    public Pair<EditText, LinearLayout> inflateAndStyleDatePicker(final String hint, final boolean limitToCurrentDate, ViewGroup parent) {
        // TYPE_CLASS_DATETIME is set, but typing is disabled below, so the text only ever comes
        // from showDatePicker.
        Pair<EditText, LinearLayout> editTextInput = inflateAndStyleEditText(hint, InputType.TYPE_CLASS_DATETIME, parent);

        editTextInput.first.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gained without a touch, for instance by moving on from the previous field,
                // also opens the picker.
                if (hasFocus) {
                    showDatePicker(editTextInput.first, hint, limitToCurrentDate);
                }
            }
        });

        editTextInput.first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so one tap opens one dialog.
                // Returning true consumes every touch event, so the EditText's own touch handling,
                // such as placing the cursor, does not run.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDatePicker(editTextInput.first, hint, limitToCurrentDate);
                }
                return true;
            }
        });

        /**
         * Disable the keyboard when user clicks in the EditText, just show the datepicker
         */
        editTextInput.first.setKeyListener(null);

        return editTextInput;
    }

    /**
     * Seeds the picker with the field's current date when DateUtils can parse it and otherwise
     * with today. The picked date is written back as text through DateUtils.parseDateToString,
     * replacing the field's contents.
     */
    void showDatePicker(final EditText editText, String title, final boolean limitToCurrentDate) {
        String enteredDate = editText.getText().toString();
        final Calendar calendarNow = Calendar.getInstance();

        int year, month, day;

        try {
            Map<String, Integer> parse_result = DateUtils.parseDateToMap(inflater.getContext(), enteredDate);
            year = parse_result.get("KEY_YEAR");
            month = parse_result.get("KEY_MONTH");
            day = parse_result.get("KEY_DAY");
        } catch (ParseException e) {
            // Calendar.MONTH is zero-based (for example 0 for January), which is the form
            // DatePickerDialog takes and also the form of the monthOfYear it reports back.
            year = calendarNow.get(Calendar.YEAR);
            month = calendarNow.get(Calendar.MONTH);
            day = calendarNow.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog.OnDateSetListener mDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {

                        String dob = DateUtils.parseDateToString(view.getContext(), year, monthOfYear, dayOfMonth);
                        editText.setText(dob);
                    }
                };

        DatePickerDialog datePickerDialog = new DatePickerDialog(inflater.getContext(), mDateSetListener, year, month, day);

        datePickerDialog.setTitle(title);
        if(limitToCurrentDate && datePickerDialog.getDatePicker() != null) {
            // getTime().getTime() gives the current moment in epoch milliseconds, so no later day
            // can be chosen. Without limitToCurrentDate, any date is allowed.
            datePickerDialog.getDatePicker().setMaxDate(calendarNow.getTime().getTime());
        }
        datePickerDialog.show();
    }
}
