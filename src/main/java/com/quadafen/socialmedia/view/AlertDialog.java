/*
 * Shows a themed alert with one confirm button. Title, message and any queued extra views are
 * stored by the setters and only applied to the layout in onCreate, so they should be set before
 * the dialog is shown. The ThemeStyler colours the header, button and message text, and the
 * confirm button dismisses the dialog. setConfirmButtonText is the only setter that also updates a
 * dialog already on screen.
 */
package com.quadafen.socialmedia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.model.view.theme.Theme;

import java.util.ArrayList;

public class AlertDialog extends Dialog {
    private String title;
    private String message;
    private Theme theme;
    private LinearLayout body;
    /**
     * Views queued by addViewToBody. It stays null until the first view is queued, and onCreate
     * appends its views to the body in insertion order.
     */
    private ArrayList<View> viewsToAddToBody;

    private String confirmButtonText = "OK";
    private Button confirmButton;

    private ThemeStyler themeStyler;

    public AlertDialog(Context context, Theme theme) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        // A null theme falls back to a default Theme, so theme and themeStyler are never null
        // after construction.
        this.theme = theme != null ? theme : new Theme();
        this.themeStyler = new ThemeStyler(this.theme);
    }

    public AlertDialog(Context context) {
        this(context, new Theme());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        final LinearLayout header, body;
        final TextView titleTextView, messageTextView;

        header = (LinearLayout) findViewById(R.id.alert_dialog_header);
        body = (LinearLayout) findViewById(R.id.alert_dialog_body);

        titleTextView = (TextView) findViewById(R.id.alert_dialog_header_title);
        messageTextView = (TextView) findViewById(R.id.alert_dialog_body_message);
        confirmButton = (Button) findViewById(R.id.alert_dialog_body_close_button);

        themeStyler.styleHeaderAndTitle(header, titleTextView);
        themeStyler.styleButton(confirmButton);
        themeStyler.styleBlockText(messageTextView);

        this.body = body;
        this.body.setBackgroundColor(theme.getBaseStyle().getBackgroundColor());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleTextView.setText(title);
        messageTextView.setText(message);
        confirmButton.setText(confirmButtonText);

        // Queued views are attached only here, so this method does not add a view queued after
        // onCreate has run.
        if(viewsToAddToBody != null) {
            for(View view : viewsToAddToBody) {
                body.addView(view);
            }
        }
    }

    public void addViewToBody(View view) {
        if(view == null) {
            throw new IllegalArgumentException("View to add cannot be null");
        }
        if(viewsToAddToBody == null) {
            viewsToAddToBody = new ArrayList<View>();
        }
        viewsToAddToBody.add(view);
    }

    public void setConfirmButtonText(String text) {
        if(text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Text to set cannot be null or empty");
        }

        this.confirmButtonText = text;

        // Before the dialog is shown the button has not been found yet, so the text is only stored
        // for onCreate to apply. While the dialog is showing, the live button is updated as well.
        if(this.isShowing()) {
            confirmButton.setText(confirmButtonText);
        }
    }
}
