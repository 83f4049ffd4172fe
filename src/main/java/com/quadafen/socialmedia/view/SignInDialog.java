/*
 * Builds and runs a sign-in form inside a themed BaseDialog. onCreate inflates the body and uses a
 * StyledInflater to add email and password fields, a forgot-password link, a sign-up link and a
 * submit button, each wired to a private handler. doSignIn checks the fields, shows a progress
 * dialog and passes the credentials to Session.signIn. On success it closes this dialog and
 * notifies the optional auth callback; on failure it re-enables the button. doResetPassword sends
 * a reset request for the typed email, and doSignUp closes this dialog before
 * Session.createNewAccount runs. Every handler reads view fields assigned in onCreate, so they
 * only work once the dialog has been created.
 */
package com.quadafen.socialmedia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.Session;
import com.quadafen.socialmedia.event.AuthCallback;
import com.quadafen.socialmedia.event.DAAPIResponseCallback;
import com.quadafen.socialmedia.exception.AuthException;
import com.quadafen.socialmedia.exception.DAAPIResponseException;
import com.quadafen.socialmedia.model.registration.RequiredDataStatus;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.util.Logger;

import org.json.JSONObject;

/**
 * Dialog used to display the sign in prompt
 *
 */
public class SignInDialog extends BaseDialog {
    private static final String TAG = "SignInDialog";

    /**
     * Receives the sign-in, reset-password and account-creation requests; the instance given to
     * the constructor is used by all three handlers.
     */
    private Session         session;
    /**
     * Serves both as the inflation context in onCreate and as the host passed to Session.signIn
     * and Session.createNewAccount.
     */
    private Activity        activity;

    private StyledInflater styledInflater;

    private EditText emailEditText;
    private EditText passwordEditText;
    private TextView forgotPasswordTextView;
    private TextView signUpTextView;
    private Button   signInButton;

    private LinearLayout dialogBody;
    private LinearLayout formContainer;

    /**
     * Optional listener set through setAuthCallback and notified only after a successful sign in;
     * it may stay null, so it is checked before use.
     */
    private AuthCallback authCallback;
    /**
     * May arrive null from the constructor; doSignUp replaces a null value with a no-op callback
     * before handing it to the session.
     */
    private AuthCallback signUpCallback;

    public SignInDialog(Session session, Activity activity, Theme theme, AuthCallback signUpCallback) {
        super(activity, theme);
        this.session = session;
        this.activity = activity;
        this.signUpCallback = signUpCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  Set the title text
        super.setTitle( getContext().getString(R.string.dialog_signin_title) );

        Logger.d(TAG, "Constructing sign in dialog components");

        // Inflates from the activity, and the StyledInflater built here is kept in a field and
        // reused for every form row added below.
        LayoutInflater inflater = LayoutInflater.from(activity);
        styledInflater = new StyledInflater(inflater, super.getTheme());

        //	Create the dialog body
        dialogBody = (LinearLayout)inflater.inflate(R.layout.dialog_body, null);

        //	Create the form contents
        formContainer = (LinearLayout)dialogBody.findViewById(R.id.form_container);
        // Push down the first EditText past the header
        formContainer.setPadding(0, 40, 0, 0);

        // Add Email Entry EditText
        int         inputTypeEmail              = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        String      emailInputHint              = getContext().getString(R.string.dialog_sign_in_edittext_email_hint);
        // The pair holds the EditText and its wrapping row; the row goes into the form, while the
        // EditText is kept so doSignIn and doResetPassword can read the typed text.
        Pair<EditText, LinearLayout> emailInputViewPair  = styledInflater.inflateAndStyleEditText(emailInputHint, inputTypeEmail);
        formContainer.addView( emailInputViewPair.second );
        emailEditText = emailInputViewPair.first;
        Logger.d(TAG, "Added email input");

        // Add Password Entry EditText
        int         inputTypePassword           = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        String      passwordInputHint           = getContext().getString(R.string.dialog_sign_in_edittext_password_hint);
        Pair<EditText, LinearLayout> passwordInputViewPair  = styledInflater.inflateAndStyleEditText(passwordInputHint, inputTypePassword);
        formContainer.addView( passwordInputViewPair.second );
        passwordEditText = passwordInputViewPair.first;

        // Add Reset Password Text
        String      forgotPasswordText                  = getContext().getString(R.string.dialog_sign_in_forgot_password_html_text);
        // The text is parsed as HTML, and StyledInflater gives it a pressed-state background when
        // it contains a link tag, so it reacts visibly to the click listener set below.
        Pair<TextView, LinearLayout> forgotPasswordViewPair = styledInflater.inflateAndStyleBlockText(forgotPasswordText);
        formContainer.addView(forgotPasswordViewPair.second);
        forgotPasswordTextView = forgotPasswordViewPair.first;
        Logger.d(TAG, "Added password input");

        // Add Sign Up Text
        String      signUpText                      = getContext().getString(R.string.dialog_sign_in_sign_up_html_text);
        Pair<TextView, LinearLayout> signUpViewPair = styledInflater.inflateAndStyleBlockText(signUpText);
        formContainer.addView(signUpViewPair.second);
        signUpTextView = signUpViewPair.first;
        Logger.d(TAG, "Added signup input");

        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                doResetPassword();
            }

        });

        signUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSignUp();
            }
        });

        // Add Sign In Button
        String      signInBtnText           = getContext().getString(R.string.dialog_sign_in_button_text);
        Pair<Button, LinearLayout> buttonViewPair  = styledInflater.inflateAndStyleButton(signInBtnText);
        formContainer.addView( buttonViewPair.second );
        signInButton = buttonViewPair.first;
        Logger.d(TAG, "Added submit button");

        signInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // If either of the EditTexts are empty, warn the user
                doSignIn();
            }
        });

        //	Finally, attach the dialog body to the dialog
        setBody(dialogBody);
        Logger.i(TAG, "Constructed sign in dialog components");
    }

    /**
     * Validates both fields and submits them. The button is disabled first so repeated taps cannot
     * start a second request while one is pending, and each path that leaves this dialog open
     * enables it again.
     */
    private void doSignIn() {
        signInButton.setEnabled(false);
        final String email      = emailEditText.getText().toString();
        final String password   = passwordEditText.getText().toString();
        if ( email.isEmpty() || password.isEmpty() ) {
            // When both fields are empty, only the email alert appears, because the password check
            // is an else-if.
            if (email.isEmpty()) {
                showAlertDialog("Empty Email", "Please enter a valid Email Address");
            } else if (password.isEmpty()) {
                showAlertDialog("Empty Password", "Please enter a valid Password");
            }
            signInButton.setEnabled(true);

        } else {
            // If both email and password are present, submit the info to the session
            final ProgressDialog pd = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            pd.setMessage("Loading...");
            pd.show();

            session.signIn(
                    activity,
                    email,
                    password,
                    new AuthCallback() {

                        @Override
                        public void onSuccess(Session session) {
                            // On success the order is: remove the progress dialog, close this
                            // dialog, then notify authCallback, so the listener runs after the
                            // sign-in UI is gone.
                            pd.dismiss();
                            // Everything is set!  Now destroy this dialog.
                            dismiss();
                            if (authCallback != null) {
                                authCallback.onSuccess(session);
                            }
                        }

                        @Override
                        public void onFail(Session session, AuthException exception) {
                            pd.dismiss();
                            signInButton.setEnabled(true);   // Allow the user to submit again
                            // Code 101 shows the message carried by the exception, and code 503
                            // shows the EMAIL_NOT_VERIFIED status title and text. Any other code
                            // falls back to the generic alert.
                            if(exception.getCode() == 101){
                                showAlertDialog("Could Not Sign In", exception.getMessage());
                            }else if (exception.getCode() == 503){
                                showAlertDialog(RequiredDataStatus.EMAIL_NOT_VERIFIED.getStatus(), RequiredDataStatus.EMAIL_NOT_VERIFIED.getMessage());
                            } else {
                                showGenericErrorAlert();
                            }
                        }
                    }

            );
        }
    }

    /**
     * Starts account creation instead of signing in. A null signUpCallback is replaced by one that
     * ignores both outcomes, so createNewAccount always receives a callback, and the replacement
     * is stored for later calls. This dialog is dismissed before the request starts.
     */
    private void doSignUp(){
        if(this.signUpCallback == null){
            this.signUpCallback = new AuthCallback() {
                @Override
                public void onSuccess(Session session) {
                    //do nothing
                }

                @Override
                public void onFail(Session session, AuthException exception) {
                    // do nothing
                }
            };
        }
        this.dismiss();
        session.createNewAccount(activity, signUpCallback);
    }


    /**
     * Requests a reset email for whatever the email field holds. An empty field only shows an
     * alert and sends nothing; any non-empty text is sent as typed.
     */
    private void doResetPassword() {
        final String email = emailEditText.getText().toString();
        if (email.isEmpty()) {
            this.showAlertDialog("Reset Password", "Please enter a valid Email Address");
        } else {
            final ProgressDialog pd = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            pd.setMessage("Loading...");
            pd.show();

            // Success and conflict responses both show the response's uiMessage under the same
            // title; only a failure is logged with its code and answered with the generic alert.
            session.sendResetPasswordEmail(email, new DAAPIResponseCallback() {

                @Override
                public void onSuccess(int status, String statusMessage, String uiMessage, JSONObject response) {
                    pd.dismiss();
                    showAlertDialog("Reset Password", uiMessage);
                }

                @Override
                public void onConflict(int status, String statusMessage, String uiMessage, JSONObject response) {
                    pd.dismiss();
                    showAlertDialog("Reset Password", uiMessage);
                }

                @Override
                public void onFail(DAAPIResponseException exception) {
                    Logger.w(TAG, exception + " Code: " + exception.getCode());
                    pd.dismiss();
                    showGenericErrorAlert();

                }
            });
        }
    }

    /**
     * Used by both sign-in and reset-password failures, so the reset path also shows this sign-in
     * title and message.
     */
    private void showGenericErrorAlert() {
        AlertDialog dialog = new AlertDialog(getContext(), super.getTheme());
        dialog.setTitle("Could Not Sign In");
        dialog.setMessage("Something has gone wrong. Please try logging in again later.");
        dialog.show();
    }

    /**
     *  Sets the callback invoked after a successful sign in.
     */
    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }
}
