/*
 * Builds and submits a registration form from a server-described field list. The constructor turns
 * each JSON field entry into a RegistrationInput grouped by category. onCreate renders one styled
 * widget per input under a group title, then adds a privacy policy text block and a sign-up
 * button. Pressing sign-up runs doRegistration, which checks the email and the birthday age and
 * posts the form through the Session. The response then either completes through the AuthCallback,
 * shows an explanatory alert, or offers to send an account-merge email.
 */
package com.quadafen.socialmedia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.Session;
import com.quadafen.socialmedia.SessionState;
import com.quadafen.socialmedia.event.AuthCallback;
import com.quadafen.socialmedia.event.DAAPIResponseCallback;
import com.quadafen.socialmedia.exception.DAAPIResponseException;
import com.quadafen.socialmedia.model.registration.CustomContent;
import com.quadafen.socialmedia.model.registration.InputField;
import com.quadafen.socialmedia.model.registration.RegistrationForm;
import com.quadafen.socialmedia.model.registration.RegistrationInput;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.Utility;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationDialog extends BaseDialog {

    private RegistrationForm registrationForm;

    private AuthCallback authCallback;
    private Session session;
    /**
     * Optional brand name and privacy policy URL. When either is missing, the policy text keeps
     * its placeholder or the policy link does nothing.
     */
    private CustomContent customContent;

    // UI Components
    private TextView policytextView;
    private Button signUpButton;

    private StyledInflater styledInflater;

    /**
     * Each entry of inputFields needs a Field key and, unless it is AgreementTerms, Label and
     * Required keys. A missing key or a wrong type throws JSONException out of the constructor.
     */
    public RegistrationDialog(JSONArray inputFields, Session session, Activity activity, Theme theme, CustomContent customContent) throws JSONException {
        super(activity, theme);
        this.session = session;
        this.customContent = customContent;

        this.registrationForm = new RegistrationForm();

        for(int index = 0; index < inputFields.length(); index++) {
            JSONObject inputFieldJSON = inputFields.getJSONObject(index);

            final String FIELD = inputFieldJSON.getString("Field");

            // Agreement terms get no input widget
            if(FIELD.equalsIgnoreCase("AgreementTerms")) {
                Logger.d("RegistrationDialog", "Skipping Agreement Terms (AgreementTerms)");
                continue;
            }

            final String LABEL = inputFieldJSON.getString("Label");
            final boolean REQUIRED = inputFieldJSON.getBoolean("Required");

            // The Field string is mapped to an InputField, and the input is stored under that
            // field's category so onCreate can render the fields group by group.
            InputField field = InputField.valueFromString(FIELD);
            RegistrationInput formInput = new RegistrationInput(FIELD, LABEL, REQUIRED, field, null);
            registrationForm.putRegistrationInput(formInput.getCategory(), formInput);
        }

        // Uses the theme that BaseDialog settled on, so a null theme argument still gives a
        // default Theme here.
        this.styledInflater = new StyledInflater(activity, super.getTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run first, because it creates the header view that setTitle writes
        // into and the body container that setBody fills.
        super.onCreate(savedInstanceState);

        super.setTitle(getContext().getString(R.string.dialog_register_title));

        Logger.d("RegistrationDialog", "Building form UI");

        final LinearLayout body = (LinearLayout) styledInflater.getInflater().inflate(R.layout.dialog_body, null);
        final LinearLayout formContainer = (LinearLayout)body.findViewById(R.id.form_container);

        formContainer.setPadding(0,0,0,40);

        for(InputField.Category category :  this.registrationForm.getAllCategories()) {
            Pair<TextView, LinearLayout> groupTitleView = styledInflater.inflateAndStyleGroupTitle(category.toString());

            // Inflate Group Title
            formContainer.addView(groupTitleView.second);

            for(RegistrationInput regInput : this.registrationForm.getRegistrationInputs(category)) {
                final String field = regInput.getFieldName();

                // Do not add "Country" and "City" fields for American users
                if((field.equalsIgnoreCase("Country") || field.equalsIgnoreCase("City")) && "US".equalsIgnoreCase(session.getCountryCode())) {
                    // Skipped inputs get no widget. Both the field name and the country code are
                    // compared without regard to case.
                    Log.d("RegistrationDialog", "Field '" + field + "' is ignored");
                    continue;
                }

                final InputField cField = regInput.getInputField();
                Pair<? extends View, LinearLayout> inputViewPair = null;

                // EDITTEXT gets a keyboard type from getTextTypeByInputField, SPINNER gets the
                // string array for GENDER or COUNTRY, and DATEPICKER gets a labelled date picker.
                // In each pair, first is the input widget and second is its styled wrapper layout.
                switch(cField.getInputType()) {
                    case EDITTEXT:
                        int textType = getTextTypeByInputField(cField);
                        inputViewPair = styledInflater.inflateAndStyleEditText(regInput.getLabel(), textType);
                        break;
                    case SPINNER:
                        String[] stringArray = getStringArrayIdByInputField(cField);
                        if(stringArray != null) {
                            inputViewPair = styledInflater.inflateAndStyleSpinner(stringArray);
                        }
                        break;
                    case DATEPICKER:
                        inputViewPair = styledInflater.inflateAndStyleDatePicker(regInput.getLabel(), true);
                        break;
                }

                // The RegistrationInput keeps its widget, while the wrapper layout is what goes
                // into the form.
                regInput.setInputWidget(inputViewPair.first);
                formContainer.addView(inputViewPair.second);
            }
        }

        // Add Agreement Terms
        final String brandName;
        // An empty brand name is treated the same as no brand name.
        if(customContent != null && customContent.getBrandName() != null && !customContent.getBrandName().isEmpty()) {
            brandName = customContent.getBrandName();
        } else {
            brandName = null;
        }

        String policyText = getContext().getString(R.string.dialog_register_privacy_policy_parameter_html_text);
        if(brandName != null) {
            // The brand name is inserted as literal text. Without a brand name the placeholder
            // stays in the text.
            policyText = policyText.replace("{brand}", brandName);
        }
        Pair<TextView, LinearLayout> agreementBlock = styledInflater.inflateAndStyleBlockText(policyText);
        formContainer.addView(agreementBlock.second);

        policytextView = agreementBlock.first;
        Logger.d("RegistrationDialog", "Added Privacy Policy Agreement Text Block");

        // A click anywhere on the policy text calls showPrivacyPolicy.
        policytextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyPolicy();
            }
        });

        // Add submit button
        String signUpBtnText = getContext().getString(R.string.dialog_register_sign_up_button_text);
        Pair<Button, LinearLayout> submitBtnInput = styledInflater.inflateAndStyleButton(signUpBtnText);
        formContainer.addView(submitBtnInput.second);

        signUpButton = submitBtnInput.first;

        Logger.d("RegistrationDialog", "Added Sign Up submit button");

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegistration();
                }
        });



        Logger.i("RegistrationDialog", "Constructed registration dialog components");

        // The body is set only after every view is in formContainer, and setBody replaces whatever
        // the body container held.
        super.setBody(body);
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    /**
     * An alert with fixed text and the same theme. It is used for age-blocked attempts, failed
     * requests and unexpected merge errors.
     */
    private void showGenericErrorAlert(){
        AlertDialog alertDialog = new AlertDialog(getContext(), super.getTheme());
        alertDialog.setTitle("Could Not Register User");
        alertDialog.setMessage("Something has gone wrong. Please try registering again later.");
        alertDialog.show();
    }

    /**
     * The sign-up button stays disabled while an attempt is pending so it cannot be pressed twice.
     * Paths that let the user retry (invalid email, conflict, failure) re-enable it. Success and
     * the age block close this dialog instead.
     */
    private void doRegistration() {
        signUpButton.setEnabled(false);

        this.registrationForm.setCountryCode(session.getCountryCode());

        boolean isEmailValid = registrationForm.validateEmailField();

        if (!isEmailValid) {
            showAlertDialog("Invalid Email", "This email is not valid.");

            signUpButton.setEnabled(true);

            return;
        }

        // An under-age birthday blocks registration in the session, and the user sees only the
        // generic error, with no reason given.
        if(!isCOPPACompliance()) {
            session.blockRegistration();
            showGenericErrorAlert();
            cancel();
            return;
        }

        final ProgressDialog pd = new ProgressDialog(getContext(), 3);
        pd.setMessage("Loading...");
        pd.show();

        try {
            // The form is serialised once, and onConflict reuses the same object to read the
            // entered Email.
            final JSONObject registrationData = registrationForm.toJSONObject();
            session.submitRegistration(registrationData, new DAAPIResponseCallback() {
                @Override
                public void onSuccess(int code, String message, String localText, JSONObject response) {
                    pd.dismiss();
                    // On success both the progress dialog and this dialog close before the
                    // AuthCallback, if set, receives the session.
                    dismiss();

                    if(authCallback != null) {
                        authCallback.onSuccess(session);
                    }
                }

                @Override
                public void onConflict(int code, String message, String localText, JSONObject response) {
                    pd.dismiss();

                    // A merge is offered when the session is completing an account and the server
                    // answers code 47, or when the message is LinkTwitterAccountNeeded in any
                    // state.
                    if((session.getSessionState() == SessionState.USER_COMPLETING_ACCOUNT && code == 47) || message.equalsIgnoreCase("LinkTwitterAccountNeeded")){
                        try {
                            // Request the sending of merge account request
                            final String email = registrationData.getString("Email");
                            Logger.d("RegistrationDialog", "Showing merge twitter account dialog for " + email);
                            showMergeTwitterAccountView(email);
                        } catch(JSONException jsex){
                            Logger.w("RegistrationDialog", "Was somehow unable to obtain the user inputted email");
                            showGenericErrorAlert();
                        }

                    } else {
                        // For EmailTaken, an extra hint string is appended to the server's local
                        // text. The alert title is the message passed through
                        // Utility.camelCaseToReadable.
                        String extraVariableText = message.equalsIgnoreCase("EmailTaken") ?
                                localText + "\n\n" + getContext().getString(R.string.dialog_register_email_taken_append) : localText;
                        showAlertDialog(Utility.camelCaseToReadable(message), extraVariableText);
                    }

                    signUpButton.setEnabled(true);
                }

                @Override
                public void onFail(DAAPIResponseException e) {
                    pd.dismiss();
                    Logger.w("RegistrationDialog", e + " Code: " + e.getCode());
                    showGenericErrorAlert();
                    signUpButton.setEnabled(true);
                }
            });
        } catch(JSONException jsex) {
            Logger.w("RegistrationDialog", "Was unable to create JSONObject to store registration form values, should not happen as we are only using JSON.put(String, String)");
        }
    }

    /**
     * Returns false only when a birthday input exists, its input is non-empty and isUnderAge
     * reports under 13. A form without a birthday field always passes.
     */
    private boolean isCOPPACompliance() {
        RegistrationInput birthdayInput = registrationForm.getRegistrationInput(InputField.BIRTHDAY);
        boolean COPPACompliance = true;
        if(birthdayInput != null) {
            String birthdat = birthdayInput.getUserInput();
            if(!birthdat.isEmpty() && isUnderAge(birthdat)) {
                COPPACompliance = false;
            }
        }
        return COPPACompliance;
    }

    private void showPrivacyPolicy(){
        if(customContent != null && customContent.getPrivacyPolicyUrl() != null && !customContent.getPrivacyPolicyUrl().isEmpty()) {
            WebViewDialog wvDialog = new WebViewDialog(getContext(), customContent.getPrivacyPolicyUrl());
            wvDialog.show();
        }
    }

    /**
     * Builds an alert whose extra body view is an HTML link. Clicking the link asks the session to
     * send a merge email to the address entered in the form, and another alert reports the
     * outcome. The Close button only dismisses the alert.
     */
    private void showMergeTwitterAccountView(final String email) {
        Logger.d("RegistrationDialog", "User needs to merge account");
        String linkText = "<a href='#'>Send a Merge Account request to my email address</a>";
        Pair<TextView, LinearLayout> linkViewPair = styledInflater.inflateAndStyleBlockText(linkText);

        final AlertDialog alertDialog = new AlertDialog(getContext());
        alertDialog.setTitle("Account Exists");
        alertDialog.setMessage("This email is already taken, please verify that it is your account.");
        alertDialog.addViewToBody(linkViewPair.second);
        alertDialog.setConfirmButtonText("Close");
        linkViewPair.first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.sendMergeTwitterAccountEmail(email, new DAAPIResponseCallback() {
                    @Override
                    public void onSuccess(int responseCode, String code, String message, JSONObject response) {
                        showAlertDialog(Utility.camelCaseToReadable(code), message + " Please connect your accounts and try signing in again.");
                    }
                    @Override
                    public void onConflict(int responseCode, String code, String message, JSONObject response) {
                        showGenericErrorAlert();
                    }
                    @Override
                    public void onFail(DAAPIResponseException e) {
                        showGenericErrorAlert();
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Starts from plain text. EMAIL and PASSWORD add a variation flag, ZIP_CODE and MOBILE_PHONE
     * replace the class entirely, and other fields stay plain text. For example EMAIL gives
     * TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS, while ZIP_CODE gives just
     * TYPE_CLASS_NUMBER.
     */
    private int getTextTypeByInputField(InputField field) {
        int textType = InputType.TYPE_CLASS_TEXT;

        switch(field) {
            case EMAIL:
                textType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case PASSWORD:
                textType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case ZIP_CODE:
                textType = InputType.TYPE_CLASS_NUMBER;
                break;
            case MOBILE_PHONE:
                textType = InputType.TYPE_CLASS_PHONE;
                break;
        }
        return textType;
    }

    private String[] getStringArrayIdByInputField(InputField field) {
        // -1 means no array, so only GENDER and COUNTRY return entries. Other fields return null,
        // and the caller then inflates no spinner.
        int stringArrayId = -1;
        switch(field) {
            case GENDER:
                stringArrayId = R.array.dialog_spinner_stringarray_genders;
                break;
            case COUNTRY:
                stringArrayId = R.array.dialog_spinner_stringarray_countries;
                break;
        }
        return stringArrayId != -1 ? super.getContext().getResources().getStringArray(stringArrayId) : null;
    }

    /**
     * Expects month/day/year separated by slashes. Any other number of parts returns false, and a
     * non-numeric part makes Integer.parseInt throw. A birth year after the cutoff (current year
     * minus 13) is under age, a birth year before it is not, and in the cutoff year only a
     * birthday strictly before today passes. For example, in the cutoff year, a birth date of 5/20
     * gives true when today is May 20 and false when today is May 21.
     */
    public static boolean isUnderAge(String birthdate) {
        boolean isUnder13 = false;
        String[] splittedBirthdate = birthdate.split("/");
        if (splittedBirthdate.length == 3){
            Calendar today = Calendar.getInstance();
            int birthYear = Integer.parseInt(splittedBirthdate[2]);
            int under13Year = today.get(Calendar.YEAR) - 13;
            if(under13Year <= birthYear) {
                if (under13Year == birthYear) {
                    // Calendar months are zero-based, so the one-based month from the string is
                    // reduced by one before the comparison.
                    int birthMonth = Integer.parseInt(splittedBirthdate[0]) - 1;
                    int todayMonth = today.get(Calendar.MONTH);
                    if (todayMonth > birthMonth) {
                        return isUnder13;
                    }
                    else if (todayMonth == birthMonth) {
                        int birthDay = Integer.parseInt(splittedBirthdate[1]);
                        int todayDay = today.get(Calendar.DAY_OF_MONTH);
                        if (todayDay > birthDay) {
                            return isUnder13;
                        }
                    }
                }
                // Reached when the birth year is after the cutoff or, in the cutoff year, when the
                // birthday falls today or later in the year.
                isUnder13 = true;
            }
        }
        return isUnder13;
    }
}
