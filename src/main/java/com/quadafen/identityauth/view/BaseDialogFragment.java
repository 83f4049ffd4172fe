/*
 * Base for the full-screen dialogs: it drops the dialog title bar, inflates a layout whose header
 * shows the title, and tells each registered DialogStateListener when the dialog is shown and when
 * it is dismissed. The title, cancel listener and listener list live only in fields, not in
 * arguments or saved state, so they must be set before show.
 */
package com.quadafen.identityauth.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.identityauth.R;
import com.quadafen.identityauth.event.DialogStateListener;
import com.quadafen.identityauth.exception.AuthException;

import java.util.List;

/**
 * Full-screen dialog with a title header and a body container (R.id.body_container) that
 * subclasses fill. Registered listeners hear when it is shown and closed; the cancel listener
 * hears when the user backs out.
 */
public class BaseDialogFragment extends DialogFragment {

    private String title;
    private DialogInterface.OnCancelListener onCancelListener;
    private List<DialogStateListener> dialogStateListeners;

    /**
     * Lets the host report the outcome of a request a dialog started.
     */
    public interface AuthDialogCallback {

        void onSuccess();

        void onFail(AuthException authException);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's own title because the layout draws its own header,
        // and Theme_Light_NoTitleBar, not being a floating dialog theme, lets the window fill the
        // screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is read only here, so it must be set before the view is created; a null title
        // leaves the header empty.
        View v = inflater.inflate(R.layout.vip_dialog_base, container, false);
        ((TextView) v.findViewById(R.id.header_title)).setText(title);
        return v;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * The list is stored by reference, not copied. Null means no listeners.
     */
    public void setDialogStateListenerList(List<DialogStateListener> dialogStateListeners) {
        this.dialogStateListeners = dialogStateListeners;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calls onShowing before super.show commits the fragment transaction, so listeners run
        // before the dialog appears.
        if (dialogStateListeners != null) {
            for (DialogStateListener listener : dialogStateListeners) {
                listener.onShowing();
            }
        }
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework also calls this on back press or an outside touch; onDismiss follows, so
        // the cancel listener runs before onClose.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogStateListeners != null) {
            for (DialogStateListener listener : dialogStateListeners) {
                listener.onClose();
            }
        }
    }

    /**
     * Dismisses only while attached, and also after the state was saved.
     */
    protected void dismissSafely() {
        // The isAdded check skips fragments that are not attached, and dismissAllowingStateLoss
        // avoids the exception that a commit after onSaveInstanceState throws.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    protected void showAlertDialog(int titleId, int messageId) {
        showAlertDialog(getString(titleId), getString(messageId));
    }

    protected void showAlertDialog(int titleId, String message) {
        showAlertDialog(getString(titleId), message);
    }

    protected void showAlertDialog(String title, String message) {
        // Uses the child fragment manager, so the alert belongs to this dialog and is removed
        // along with it.
        AlertDialogFragment.newInstance(title, message, getString(R.string.vip_dialog_alert_confirm_button_text))
                .show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    protected void showGenericErrorAlert() {
        showAlertDialog(R.string.vip_dialog_sign_in_failed_title, R.string.vip_dialog_generic_error_body);
    }
}
