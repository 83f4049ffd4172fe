/*
 * Builds a one-button message dialog whose title, message and button text travel in the fragment
 * arguments, so a fragment the system recreates shows the same texts.
 */
package com.quadafen.identityauth.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with a title and one button that closes it.
 */
public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    public static AlertDialogFragment newInstance(String title, String message, String buttonText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", buttonText);
        AlertDialogFragment frag = new AlertDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Passing null as the button listener leaves the button with AlertDialog's default action
        // of dismissing the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("button"), null)
                .create();
    }
}
