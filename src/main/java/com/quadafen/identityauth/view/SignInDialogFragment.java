/*
 * Builds a sign-in dialog on top of BaseDialogFragment. onCreateView stacks an email field, a
 * password field, two HTML texts and a submit button into the form, and onViewCreated wires their
 * clicks to doResetPassword, doSignUp and doSignIn. The sign-in, account-creation and reset
 * requests go to a SignInDialogCallback supplied by the host, which answers through an
 * AuthDialogCallback that either dismisses the dialog or shows an alert. The typed email and
 * password survive recreation through onSaveInstanceState and onViewStateRestored.
 * setSignInDialogCallback has to be called before the user taps anything, because all three
 * handlers call mCallback without a null check.
 */
package com.quadafen.identityauth.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.identityauth.R;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.util.Logger;

public class SignInDialogFragment extends BaseDialogFragment {

    public static final String TAG = SignInDialogFragment.class.getSimpleName();

    /**
     * Assigned in onCreateView from the pairs StyledInflater returns and null until then, so
     * onViewCreated and the state methods rely on onCreateView having run first.
     */
    EditText emailField;
    EditText passwordField;
    TextView forgotPasswordTextView;
    TextView signUpTextView;
    Button signInButton;

    /**
     * Set only through setSignInDialogCallback and called directly by each request handler.
     */
    SignInDialogCallback mCallback;

    /**
     * Callback for the pending sign in or password reset request;
     * shows an error dialog message in case of failure.
     */
    AuthDialogCallback dialogCallback;

    /**
     * Recreated on each onCreateView from the fragment's inflater, so the styled rows use that
     * inflater's context.
     */
    private StyledInflater styledInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.vip_dialog_signin_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        styledInflater = new StyledInflater(inflater);

        // The base class supplies the dialog frame. The form layout goes into its body_container,
        // and the rows go into form_container inside that form.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup parent = (ViewGroup) v.findViewById(R.id.body_container);

        inflater.inflate(R.layout.vip_dialog_form, parent, true);
        ViewGroup layout = (ViewGroup) v.findViewById(R.id.form_container);

        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        String hint = getString(R.string.vip_dialog_sign_in_edittext_email_hint);
        // Rows are inflated against container only for layout parameters, since StyledInflater
        // never attaches them, and are then added to the form explicitly. The addView order
        // (email, password, reset text, sign-up text, button) is the on-screen order.
        Pair<EditText, LinearLayout> emailInput = styledInflater.inflateAndStyleEditText(hint, inputType, container);
        layout.addView(emailInput.second);
        emailField = emailInput.first;

        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        hint = getString(R.string.vip_dialog_sign_in_edittext_password_hint);
        Pair<EditText, LinearLayout> passwordInput = styledInflater.inflateAndStyleEditText(hint, inputType, container);
        layout.addView(passwordInput.second);
        passwordField = passwordInput.first;

        hint = getString(R.string.vip_dialog_sign_in_forgot_password_html_text);
        Pair<TextView, LinearLayout> resetPasswordButton = styledInflater.inflateAndStyleBlockText(hint, container);
        layout.addView(resetPasswordButton.second);
        forgotPasswordTextView = resetPasswordButton.first;

        hint = getString(R.string.vip_dialog_sign_in_sign_up_html_text);
        Pair<TextView, LinearLayout> signUpButton = styledInflater.inflateAndStyleBlockText(hint, container);
        layout.addView(signUpButton.second);
        signUpTextView = signUpButton.first;

        hint = getString(R.string.vip_dialog_sign_in_button_text);
        Pair<Button, LinearLayout> submitButton = styledInflater.inflateAndStyleButton(hint, container);
        layout.addView(submitButton.second);
        signInButton = submitButton.first;

        Logger.d(TAG, "Added submit button");
        Logger.i(TAG, "Constructed sign in dialog components");

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signInButton.setText(R.string.vip_dialog_sign_in_button_text);
        forgotPasswordTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doResetPassword();
                    }
                });
        signUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSignUp();
            }
        });
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSignIn();
            }
        });
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The Bundle is null on first creation. The keys must match the ones written in
        // onSaveInstanceState.
        if(savedInstanceState != null) {
            emailField.setText(savedInstanceState.getString("STATE_EMAIL"));
            passwordField.setText(savedInstanceState.getString("STATE_PASSWORD"));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_EMAIL", emailField.getText().toString());
        outState.putString("STATE_PASSWORD", passwordField.getText().toString());
    }


    public void setSignInDialogCallback(SignInDialogCallback callbackArg){
        this.mCallback = callbackArg;
    }

    void doSignIn() {
        // Disabling the button first stops repeat taps from sending a second request. Every
        // outcome except success turns it back on, either just below or in onFail.
        signInButton.setEnabled(false);
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // Email is checked before password, so when both are empty only the email alert appears.
        if(TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            if(TextUtils.isEmpty(email)) {
                showAlertDialog(R.string.vip_dialog_empty_email, R.string.vip_dialog_invalid_email);
            } else if (TextUtils.isEmpty(password)) {
                showAlertDialog(R.string.vip_dialog_empty_password, R.string.vip_dialog_invalid_password);
            }
            signInButton.setEnabled(true);
            return;
        }

        // Each sign-in attempt stores a fresh callback in dialogCallback, replacing the previous
        // one.
        dialogCallback = new AuthDialogCallback() {
            @Override
            public void onSuccess() {
                dismissSafely();
            }

            @Override
            public void onFail(AuthException authException) {
                signInButton.setEnabled(true);
                // Code 101 shows the exception's own localized message, and 503 shows the fixed
                // email-not-verified strings. Codes 201 to 203 show no alert, though the button is
                // already re-enabled. Any other code falls back to the generic error alert.
                switch (authException.getCode()) {
                    case 101:
                        showAlertDialog(R.string.vip_dialog_sign_in_failed_title, authException.getLocalizedMessage());
                        break;
                    case 503:
                        showAlertDialog(R.string.vip_dialog_email_not_verified_title, R.string.vip_dialog_email_not_verified_body);
                        break;
                    case 201:
                    case 202:
                    case 203:
                        break;
                    default:
                        showGenericErrorAlert();
                }
            }
        };
        mCallback.onSignIn(getActivity(), email, password, dialogCallback);
    }


    void doSignUp() {
        // Dismisses first and then lets the host start account creation. Unlike sign-in, there is
        // no validation and no result callback.
        dismissSafely();
        mCallback.onCreateNewAccount(getActivity());
    }


    void doResetPassword() {
        // Only the email field is read. If it is empty, an alert is shown and nothing is sent.
        String email = emailField.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showAlertDialog(R.string.vip_dialog_reset_title, R.string.vip_dialog_invalid_email);
        } else {
            // Success gives no feedback and leaves the dialog open. Failure shows the exception's
            // message under the reset title.
            dialogCallback = new AuthDialogCallback() {
                @Override
                public void onSuccess() {
                    return;
                }

                @Override
                public void onFail(AuthException authException) {
                    showAlertDialog(R.string.vip_dialog_reset_title, authException.getLocalizedMessage());
                }
            };
            mCallback.onSendResetTokenToEmail(getActivity(), email, dialogCallback);
        }
    }


    /**
     * Implemented by the host, and every method receives getActivity(). After onSignIn, the
     * sign-in button stays disabled until the host calls onFail on the given callback, or the
     * dialog closes through onSuccess.
     */
    public interface SignInDialogCallback {
        void onSignIn(FragmentActivity fragmentActivity, String email, String password, AuthDialogCallback callback);
        void onCreateNewAccount(FragmentActivity fragmentActivity);
        void onSendResetTokenToEmail(FragmentActivity fragmentActivity, String email, AuthDialogCallback callback);
    }

}
