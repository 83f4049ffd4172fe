/*
 * Implements the TV error dialog view over four bound layout widgets. It forwards button clicks to
 * the presenter and applies text and visibility changes to the widgets.
 */
package com.obvitro.blue.ui.tv.error.fragments.mvp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVErrorDialogFragmentViewImpl
    extends NickDialogFragmentViewImpl<TVErrorDialogFragmentPresenter>
    implements TVErrorDialogFragmentView {

    /**
     * Assigned by the generated binding class in this package, which is why they are not private.
     * They are null before binding and after unbind, so the setters fail at those times.
     */
    @BindView(R.id.tv_error_dialog_fragment) protected LinearLayout dialogFragment;
    @BindView(R.id.tv_error_message) protected TextView messageView;
    @BindView(R.id.tv_error_button_confirm) protected Button tvConfirmButton;
    @BindView(R.id.tv_error_button_dismiss) protected Button dismissButton;
    
    public TVErrorDialogFragmentViewImpl(TVErrorDialogFragmentPresenter presenter) {
        super(presenter);
    }

    @OnClick(R.id.tv_error_button_confirm)
    public void onConfirmClicked() {
        presenter.confirmClicked();
    }

    @OnClick(R.id.tv_error_button_dismiss)
    public void onDismissClicked() {
        presenter.dismissClicked();
    }

    @Override
    public void setMessageText(int messageId) {
        // The int overload of setText treats the value as a string resource id, not as a number to
        // display.
        messageView.setText(messageId);
    }

    @Override
    public void setConfirmButtonText(int confirmButtonId) {
        tvConfirmButton.setText(confirmButtonId);
    }

    @Override
    public void setDismissButtonText(int dismissButtonId) {
        dismissButton.setText(dismissButtonId);
    }

    @Override
    public void setConfirmButtonVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        tvConfirmButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setDismissButtonVisibility(boolean isVisible) {
        dismissButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
