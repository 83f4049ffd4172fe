/*
 * Creates the styled form rows the dialogs are built from. Each inflateAndStyle method inflates a
 * small layout, fills in its content, gives the root and inner view generated ids, and styles the
 * inner view through a ThemeStyler built from the same Theme. Each returns the inner view paired
 * with its root, so callers add the root to a container and keep the inner view for listeners or
 * input. The spinner method also attaches a StyledArrayAdapter. The date method builds on an edit
 * text row that opens a DatePickerDialog and writes the chosen date back into the field.
 */
package com.quadafen.socialmedia.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.model.view.theme.SpinnerStyle;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.util.ViewUtility;

import java.util.Calendar;

/**
 * Utility class which helps inflate and style elements for dialogs
 */
public class StyledInflater {
    private LayoutInflater  inflater;

    private Theme           theme;
    /**
     * Built once in the constructor from the same Theme, so every row this instance creates shares
     * one styling source.
     */
    private ThemeStyler     themeStyler;

    /**
     * Convenience overload that gets a LayoutInflater from the context; the other constructor does
     * the setup.
     */
    public StyledInflater(Context context, Theme theme) {
        this(
            LayoutInflater.from(context),
            theme
        );
    }

    public StyledInflater(LayoutInflater inflater, Theme theme) {
        this.inflater = inflater;
        this.theme = theme;
        themeStyler = new ThemeStyler(theme);
    }

    public Pair<TextView, LinearLayout> inflateAndStyleGroupTitle(String text) {
        //  Inflate a group title
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_grouptitle, null);

        //  Set the group title text
        TextView groupTitleTextView = (TextView) rootLayout.findViewById(R.id.grouptitle_textview);
        groupTitleTextView.setText(text);

        //  Assign generated ids to the views
        rootLayout.setId(ViewUtility.generateViewId());
        // Generated ids keep two rows inflated from the same layout in one form from sharing the
        // id written in the XML.
        groupTitleTextView.setId(ViewUtility.generateViewId());

        //  Finally, style the view
        themeStyler.styleGroupTitle(groupTitleTextView);

        return new Pair<TextView, LinearLayout>(groupTitleTextView, rootLayout);
    }

    public Pair<TextView, LinearLayout> inflateAndStyleBlockText(String htmlText) {
        //  Inflate a block text
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_blocktext, null);

        //  Set the block text from HTML
        TextView blockTextTextView = (TextView) rootLayout.findViewById(R.id.blocktext_textview);
        blockTextTextView.setText(Html.fromHtml(htmlText));

        //  Assign generated ids to the views
        rootLayout.setId(ViewUtility.generateViewId());
        blockTextTextView.setId(ViewUtility.generateViewId());

        //  Finally, style the view; text containing a link is treated as clickable
        boolean willBeClickable = htmlText.contains("</a>");
        // A clickable block text gets a pressed-state background from ThemeStyler; plain text gets
        // only typeface, colors and size.
        themeStyler.styleBlockText(blockTextTextView, willBeClickable);

        return new Pair<TextView, LinearLayout>(blockTextTextView, rootLayout);
    }

    public Pair<Button, LinearLayout> inflateAndStyleButton(String buttonText) {
        //  Inflate a button
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_button, null);

        //  Set the button text
        Button button = (Button) rootLayout.findViewById(R.id.button_button);
        button.setText(buttonText);

        //  Assign generated ids to the views
        rootLayout.setId(ViewUtility.generateViewId());
        button.setId(ViewUtility.generateViewId());

        //  Finally, style the view
        themeStyler.styleButton(button);

        return new Pair<Button, LinearLayout>(button, rootLayout);
    }

    public Pair<EditText, LinearLayout> inflateAndStyleEditText(String hint, int inputType) {
        //  Inflate an input field
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_input, null);

        //  Set the hint and input type
        EditText editText = (EditText) rootLayout.findViewById(R.id.input_edittext);
        editText.setHint(hint);
        editText.setInputType(inputType);

        //  Assign generated ids to the views
        rootLayout.setId(ViewUtility.generateViewId());
        editText.setId(ViewUtility.generateViewId());

        //  Finally, style the view
        themeStyler.styleEditText(editText);

        return new Pair<EditText, LinearLayout>(editText, rootLayout);
    }

    @SuppressWarnings("unchecked")
    public Pair<Spinner, LinearLayout> inflateAndStyleSpinner(String[] stringArray) {

        LinearLayout wrapperLayout = new LinearLayout(inflater.getContext());
        // Inflating with the wrapper as parent but without attaching lets the XML layout params
        // resolve as LinearLayout params; the root is added to the wrapper at the end.
        RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_spinner, wrapperLayout, false);

        Spinner spinner = (Spinner) rootLayout.findViewById(R.id.spinner_spinner);
        ImageView arrowImageView = (ImageView) rootLayout.findViewById(R.id.spinner_arrow_image);

        //  Assign generated ids to the views
        rootLayout.setId(ViewUtility.generateViewId());
        spinner.setId(ViewUtility.generateViewId());
        arrowImageView.setId(ViewUtility.generateViewId());

        // Style View
        SpinnerStyle spinnerStyle = theme.getSpinnerStyle();

        // Set Adapter
        StyledArrayAdapter spinnerArrayAdapter = new StyledArrayAdapter(inflater.getContext(), stringArray, theme);
        // The adapter uses the same theme, so its rows match the spinner background and arrow tint
        // set next.
        spinner.setAdapter(spinnerArrayAdapter);

        ViewUtility.setBackground(spinner, spinnerStyle.getBackgroundStyle().generateBackgroundDrawable());
        // SRC_ATOP paints the theme's arrow color over the drawable's opaque pixels, keeping the
        // arrow's shape.
        arrowImageView.getDrawable().setColorFilter(spinnerStyle.getArrowIconColor(), PorterDuff.Mode.SRC_ATOP);

        // The root layout is a RelativeLayout, so it is wrapped in a LinearLayout row
        wrapperLayout.addView(rootLayout);
        return new Pair<Spinner, LinearLayout>(spinner, wrapperLayout);
    }

    /**
     * Returns an edit text row whose value is picked from a DatePickerDialog, opened on focus or
     * when a finger lifts. When limitToCurrentDate is true, the picker allows no date after the
     * moment it opens.
     */
    public Pair<EditText, LinearLayout> inflateAndStyleDatePicker(final String hint, final boolean limitToCurrentDate) {
        final Pair<EditText, LinearLayout> editTextInput = inflateAndStyleEditText(hint, EditorInfo.TYPE_CLASS_DATETIME);
        editTextInput.first.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker(editTextInput.first, hint, limitToCurrentDate);
                }
            }
        });
        editTextInput.first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDatePicker(editTextInput.first, hint, limitToCurrentDate);
                }
                // Returning true consumes every touch event, so the field's own touch handling
                // does not run and the picker opens only on ACTION_UP.
                return true;
            }
        });

        // A null key listener blocks typed input, so the text normally comes only from onDateSet,
        // in the month/day/year shape that showDatePicker parses.
        editTextInput.first.setKeyListener(null);
        return editTextInput;
    }

    /**
     * Starts the picker at the date already in the field when that text splits into exactly three
     * parts on slashes, read as month, day and year; otherwise it starts at the current date.
     */
    private void showDatePicker(final EditText editText, String title, boolean limitToCurrentDate) {
        int year = 0;
        int month = 0;
        int day = 0;
        boolean prevEntry = false;

        Calendar calendarNow = Calendar.getInstance();
        if (editText.getText().length() > 0) {
            String[] vals = editText.getText().toString().split("/");
            if (vals.length == 3) {
                year = Integer.parseInt(vals[2]);
                // The stored month is 1-based while Calendar and DatePickerDialog count months
                // from 0, so the text 03 becomes 2 here.
                month = Integer.parseInt(vals[0]) - 1;
                day = Integer.parseInt(vals[1]);
                prevEntry = true;
            }
        }

        if (!prevEntry) {
            year = calendarNow.get(Calendar.YEAR);
            month = calendarNow.get(Calendar.MONTH);
            day = calendarNow.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Converts back to a 1-based month and zero-pads month and day to two digits:
                // month index 2 and day 7 become 03/07, followed by the year.
                int displayMonth = (month + 1);
                StringBuilder value = new StringBuilder();
                value.append((displayMonth < 10) ? "0" + displayMonth : displayMonth);
                value.append('/');
                value.append((day < 10) ? "0" + day : day);
                value.append('/');
                value.append(year);
                editText.setText(value.toString());
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(inflater.getContext(), mDateSetListener, year, month, day);
        datePickerDialog.setTitle(title);

        if (limitToCurrentDate && datePickerDialog.getDatePicker() != null) {
            // setMaxDate takes epoch milliseconds, here the moment captured at the start of this
            // method.
            datePickerDialog.getDatePicker().setMaxDate(calendarNow.getTime().getTime());
        }

        datePickerDialog.show();
    }


    public LayoutInflater getInflater() {
        return inflater;
    }
}
