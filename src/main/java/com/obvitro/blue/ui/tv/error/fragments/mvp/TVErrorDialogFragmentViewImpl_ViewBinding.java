/*
 * Wires a TVErrorDialogFragmentViewImpl to an inflated layout. The constructor looks up each
 * widget, stores it in the target's fields and attaches click listeners that call the target's
 * handlers, and unbind reverses all of it. The base binding is set up before these views and
 * cleared after them.
 */
package com.obvitro.blue.ui.tv.error.fragments.mvp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVErrorDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {

    private TVErrorDialogFragmentViewImpl target;

    /**
     * The raw button views are kept so unbind can detach their listeners.
     */
    private View tvConfirmButtonView;
    private View dismissButtonView;

    public TVErrorDialogFragmentViewImpl_ViewBinding(final TVErrorDialogFragmentViewImpl target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, with the
        // quoted description naming the field.
        target.dialogFragment = Utils.findRequiredViewAsType(source, R.id.tv_error_dialog_fragment, "field 'dialogFragment'", LinearLayout.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'messageView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_error_button_confirm, "field 'tvConfirmButton' and method 'onConfirmClicked'");
        target.tvConfirmButton = Utils.castView(view, R.id.tv_error_button_confirm, "field 'tvConfirmButton'", Button.class);
        tvConfirmButtonView = view;

        // The debouncing listener ignores a click that arrives right after another, so rapid
        // repeated presses do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_error_button_dismiss, "field 'dismissButton' and method 'onDismissClicked'");
        target.dismissButton = Utils.castView(view, R.id.tv_error_button_dismiss, "field 'dismissButton'", Button.class);
        dismissButtonView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDismissClicked();
            }
        });


    }

    @Override
    public void unbind() {
        TVErrorDialogFragmentViewImpl target = this.target;
        // Clearing target first makes a second unbind fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogFragment = null;
        target.messageView = null;
        target.tvConfirmButton = null;
        target.dismissButton = null;

        // Removing the listeners drops their references to the target, so the view tree no longer
        // keeps it alive.
        tvConfirmButtonView.setOnClickListener(null);
        tvConfirmButtonView = null;

        dismissButtonView.setOnClickListener(null);
        dismissButtonView = null;

        super.unbind();
    }
}
