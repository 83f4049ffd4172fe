/*
 * Provides a themed full-screen dialog shell for subclasses to fill. onCreate inflates a layout
 * with a header (logo plus title) and an empty body container, and setTitle and setBody write into
 * those views afterwards. show and dismiss notify an optional caller-supplied list of
 * DialogStateListener. showAlertDialog opens a separate AlertDialog with the same theme, for
 * messages.
 */
package com.quadafen.socialmedia.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.event.DialogStateListener;
import com.quadafen.socialmedia.model.view.theme.BaseStyle;
import com.quadafen.socialmedia.model.view.theme.HeaderStyle;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.util.Logger;

import java.util.List;

public class BaseDialog extends Dialog {
    private List<DialogStateListener> dialogStateListeners;

    // UI Components
    private LinearLayout rootLayout;
    private LinearLayout headerLayout;
    private TextView titleWithLogoTextView;
    private LinearLayout bodyLayout;

    private ThemeStyler themeStyler;
    /**
     * The activity passed to the constructor. It is used for resources and as the context of alert
     * dialogs opened by showAlertDialog.
     */
    private Context context;
    private Theme theme;

    public BaseDialog(Activity activity, Theme theme) {
        super(activity, android.R.style.Theme_Light_NoTitleBar);
        this.context = activity;

        // A null theme is replaced by a default Theme, so getTheme never returns null.
        this.theme = theme != null ? theme : new Theme();
        this.themeStyler = new ThemeStyler(this.theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Construct base layout
        setContentView(R.layout.dialog_base);


        rootLayout = (LinearLayout) findViewById(R.id.root_container);
        headerLayout = (LinearLayout) findViewById(R.id.header_container);
        titleWithLogoTextView = (TextView) findViewById(R.id.header_title);
        bodyLayout = (LinearLayout) findViewById(R.id.body_container);

        BaseStyle baseStyle = theme.getBaseStyle();
        HeaderStyle headerStyle = theme.getHeaderStyle();

        // The header style supplies a drawable resource id, and the logo is drawn to the left of
        // the title text at its intrinsic size.
        Drawable logo = context.getResources().getDrawable(headerStyle.getLogoImageId());
        titleWithLogoTextView.setCompoundDrawablesWithIntrinsicBounds(logo,null,null,null);

        themeStyler.styleHeaderAndTitle(headerLayout, titleWithLogoTextView);

        rootLayout.setBackgroundColor(baseStyle.getBackgroundColor());
    }

    /**
     * Writes into the header view that onCreate looks up, so it must be called after the dialog
     * has been created, as RegistrationDialog does right after super.onCreate.
     */
    public void setTitle(String title) {
        if (title == null)
            throw new IllegalArgumentException("Cannot set title with null object.");

        this.titleWithLogoTextView.setText(title);
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * Any existing body content is removed first, so the body container holds at most one view set
     * through this method.
     */
    public void setBody(View body) {
        if (body == null)
            throw new IllegalArgumentException("Cannot insert a null View into the Body.");

        if (bodyLayout.getChildCount() > 0)
            bodyLayout.removeAllViews();

        bodyLayout.addView(body);
    }

    @Override
    public void dismiss() {
        Logger.d("BaseDialog", "Sign In Dialog - dismiss");
        super.dismiss();

        // Listeners receive onClose after the window has been dismissed. A null or empty list
        // skips notification.
        if (dialogStateListeners != null && !dialogStateListeners.isEmpty()) {
            for (DialogStateListener listener : dialogStateListeners) {
                listener.onClose();
            }
        }
    }

    @Override
    public void show() {
        Logger.d("BaseDialog", "Sign In Dialog - showing");
        // Attempting to show view
        if (dialogStateListeners != null && !dialogStateListeners.isEmpty()) {
            for (DialogStateListener listener : dialogStateListeners) {
                listener.onShowing();
            }
        }
        // Listeners receive onShowing before super.show, so on the first showing they run before
        // this dialog's onCreate builds the views.
        super.show();
    }

    public void showAlertDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog(context, getTheme());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.show();
    }

    /**
     * The list is stored by reference, so later additions or removals by the caller change which
     * listeners are notified.
     */
    public void setDialogStateListenerList(List<DialogStateListener> dialogStateListener) {
        this.dialogStateListeners = dialogStateListener;
    }
}
