/*
 * Shows a registration dialog whose form is built from provider field descriptions, checks what
 * the user enters, and passes the filled request objects to a host callback. onCreate builds the
 * form model from the fragment arguments. With no error response it adds every provider field;
 * with one it adds only the fields named in that response. onCreateView inflates one widget per
 * input, grouped by category, then the policy text and the sign-up button. The input state is
 * saved and restored per field. Pressing sign-up runs doRegistration, which validates the input,
 * copies the values into UserData and an AuthenticationRequest, and hands both to mCallback, so
 * setRegistrationDialogCallback must be called before the user can submit.
 */
package com.quadafen.identityauth.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadafen.identityauth.R;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.model.gson.AuthenticationRequest;
import com.quadafen.identityauth.model.gson.FieldError;
import com.quadafen.identityauth.model.gson.FieldsErrorResponse;
import com.quadafen.identityauth.model.gson.ProviderAuthRequest;
import com.quadafen.identityauth.model.gson.ProviderField;
import com.quadafen.identityauth.model.gson.UserData;
import com.quadafen.identityauth.model.registration.InputField;
import com.quadafen.identityauth.model.registration.RegistrationForm;
import com.quadafen.identityauth.model.registration.RegistrationInput;
import com.quadafen.identityauth.util.DateUtils;
import com.quadafen.identityauth.util.Logger;
import com.quadafen.identityauth.util.SpannableUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the form model, its widgets and both callbacks. registrationForm is filled in onCreate
 * before onCreateView reads it to build widgets.
 */
public class RegistrationDialogFragment extends BaseDialogFragment {

    public static final String TAG = RegistrationDialogFragment.class.getSimpleName();

    /**
     * Created anew on each sign-up attempt that passes the age check. It dismisses the dialog on
     * success and re-enables the button after a failure.
     */
    AuthDialogCallback dialogCallback;
    /**
     * Set through setRegistrationDialogCallback. doRegistration calls it with no null check, so it
     * has to be set before the first submit.
     */
    RegistrationDialogCallback mCallback;
    /**
     * Comes from the "authrequest" argument when one is given. Otherwise doRegistration creates it
     * on the first attempt and keeps it, so values set on its UserData by an earlier attempt
     * remain.
     */
    ProviderAuthRequest providerAuthRequest;
    RegistrationForm registrationForm;
    /**
     * Disabled at the start of each attempt. Each path that stops an attempt early re-enables it,
     * except the age-check block, which cancels the whole dialog.
     */
    Button signUpButton;

    private StyledInflater styledInflater;
    /**
     * The provider's full field list. Besides driving onCreate, it is searched by name when
     * rebuilding from an error response and when looking up the email validator.
     */
    private List<ProviderField> mInputFields;
    /**
     * Defaults to "US"; with that value the Country and City inputs get no widget at all.
     */
    private String countryCode;
    /**
     * May contain link markup of the form [text](target), parsed in addAgreementBlock. Defaults to
     * empty, which gives an empty text block with no links.
     */
    private String policyText;
    /**
     * The last page dialog opened from a policy link, kept so onPause can close it.
     */
    private WebViewDialogFragment webViewDialog;

    public RegistrationDialogFragment() {
        super();
    }

    /**
     * Builds a fresh form: with no error response, onCreate adds an input for every provider field
     * whose name maps to an InputField.
     */
    public static RegistrationDialogFragment newInstance(String countryCode, String policy, ArrayList<ProviderField> input) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("input", input);
        args.putString("countrycode", countryCode);
        args.putString("policy", policy);
        RegistrationDialogFragment frag = new RegistrationDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Used to show the form again after a server rejected fields. Only the fields listed in
     * errorFields are rebuilt, and authRequest is reused so user data already collected carries
     * over.
     */
    public static RegistrationDialogFragment newInstance(String countryCode, String policy, ArrayList<ProviderField> input,
                                                         FieldsErrorResponse errorFields, ProviderAuthRequest authRequest) {
        Bundle args = new Bundle();
        args.putString("countrycode", countryCode);
        args.putString("policy", policy);
        args.putParcelableArrayList("input", input);
        args.putParcelable("errorfields", errorFields);
        args.putParcelable("authrequest", authRequest);
        RegistrationDialogFragment frag = new RegistrationDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.vip_dialog_register_title));
        registrationForm = new RegistrationForm();
        // Both factory methods put this list. The loops below and the later name lookups depend on
        // it being non-null.
        mInputFields = getArguments().getParcelableArrayList("input");
        countryCode = getArguments().getString("countrycode", "US");
        policyText = getArguments().getString("policy", "");
        providerAuthRequest = getArguments().getParcelable("authrequest");
        FieldsErrorResponse errorFields = getArguments().getParcelable("errorfields");
        // Without an error response every provider field is added. With one, only fields that have
        // a FieldError entry with a non-null error list are added, so the form asks again only for
        // what was rejected.
        if (errorFields == null) {
            for (ProviderField field : mInputFields) {
                // The provider field name doubles as the InputField key. Names that
                // InputField.valueFromString does not recognise produce no input.
                addFieldToDialog(field, field.getName());
            }
        } else {
            if (errorFields.getFieldErrors() != null) {
                for (final FieldError field : errorFields.getFieldErrors()) {
                    addFieldToDialog(field.getErrors(), field.getField());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here because it wraps this call's inflater. addAgreementBlock and
        // addSubmitButton use it, so they can only run after this line.
        styledInflater = new StyledInflater(inflater);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup bodyContainer = (ViewGroup) view.findViewById(R.id.body_container);
        inflater.inflate(R.layout.vip_dialog_form, bodyContainer, true);
        ViewGroup formContainer = (ViewGroup) view.findViewById(R.id.form_container);
        // Each category gets a title row followed by one row per input. The widget half of each
        // pair is stored on its RegistrationInput so that save, restore and submit can reach it
        // through getInputWidget.
        for (InputField.Category category : registrationForm.getAllCategories()) {
            formContainer.addView(styledInflater.inflateAndStyleGroupTitle(category.toString(), container).second);
            for (RegistrationInput regInput : registrationForm.getRegistrationInputs(category)) {
                String field = regInput.getFieldName();
                // These names are compared ignoring case. Skipped inputs get no
                // widget.
                if ((field.equalsIgnoreCase("Country") || field.equalsIgnoreCase("City")) && "US".equalsIgnoreCase(countryCode)) {
                    // If US, ignore country and city
                    Log.d(TAG, "Field '" + field + "' is ignored");
                } else {
                    // If no case below yields a pair, for example a spinner with no known string
                    // array, the input keeps a null widget and every later loop skips it.
                    InputField inputField = regInput.getInputField();
                    Pair<? extends View, LinearLayout> inputViewPair = null;
                    switch (inputField.getInputType()) {
                        case EDITTEXT:
                            int textType = getTextTypeByInputField(inputField);
                            inputViewPair = styledInflater.inflateAndStyleEditText(regInput.getLabel(), textType, container);
                            break;
                        case SPINNER:
                            // Only COUNTRY, GENDER and LOCATION map to an array. Any other spinner
                            // field gets null here and so gets no widget.
                            String[] stringArray = getStringArrayIdByInputField(inputField);
                            if (stringArray != null) {
                                inputViewPair = styledInflater.inflateAndStyleSpinner(stringArray, container);
                            }
                            break;
                        case DATEPICKER:
                            inputViewPair = styledInflater.inflateAndStyleDatePicker(regInput.getLabel(), true, container);
                            break;
                    }
                    if (inputViewPair != null) {
                        regInput.setInputWidget(inputViewPair.first);
                        formContainer.addView(inputViewPair.second);
                    }
                }
            }
        }
        // The agreement text and then the button are added after all inputs, so the button is the
        // last row of the form.
        addAgreementBlock(formContainer);
        addSubmitButton(formContainer);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any policy page opened from a link each time this dialog pauses.
        dismissWebPageInDialog();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores only when the dialog is recreated. Values are read under "STATE_" plus the
        // InputField's string form, the same key onSaveInstanceState writes. A missing key gives
        // null text or spinner position 0.
        if (savedInstanceState != null) {
            for (RegistrationInput input : registrationForm.getAllRegistrationInputs()) {
                InputField field = input.getInputField();
                View view = input.getInputWidget();
                // Inputs skipped in onCreateView have no widget and have no saved value.
                if (view == null) continue;
                String key = "STATE_" + field;
                switch (field.getInputType()) {
                    case EDITTEXT:
                    case DATEPICKER:
                        // Text and date inputs are both cast to EditText, so the date-picker
                        // widget has to be an EditText.
                        String text = savedInstanceState.getString(key);
                        ((EditText) view).setText(text);
                        break;
                    case SPINNER:
                        int position = savedInstanceState.getInt(key);
                        ((Spinner) view).setSelection(position);
                        break;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes one entry per widget: the text for text and date inputs, and the selected index
        // for spinners.
        for (RegistrationInput input : registrationForm.getAllRegistrationInputs()) {
            InputField field = input.getInputField();
            View view = input.getInputWidget();
            if (view == null) continue;
            String key = "STATE_" + field;
            switch (field.getInputType()) {
                case EDITTEXT:
                case DATEPICKER:
                    outState.putString(key, ((EditText) view).getText().toString());
                    break;
                case SPINNER:
                    outState.putInt(key, ((Spinner) view).getSelectedItemPosition());
                    break;
            }
        }
    }

    public void setRegistrationDialogCallback(RegistrationDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    //add a submit button
    private void addSubmitButton(ViewGroup formContainer) {
        // signUpButton is kept as a field so the validation helpers can disable and re-enable it.
        // A click runs doRegistration.
        String signUpBtnText = getString(R.string.vip_dialog_register_sign_up_button_text);
        Pair<Button, LinearLayout> submitBtnInput = styledInflater.inflateAndStyleButton(signUpBtnText, null);
        formContainer.addView(submitBtnInput.second);
        signUpButton = submitBtnInput.first;
        Logger.d(TAG, "Added Sign Up submit button");

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRegistration();
            }
        });
    }

    private void addAgreementBlock(ViewGroup formContainer) {
        // Get clickable links
        Pattern pattern = Pattern.compile("\\[([^\\]]+)]\\(([^\\)]+)\\)");
        Matcher matcher = pattern.matcher(policyText);
        List<Pair<String, String>> linkTexts = new ArrayList<>();
        String agreementPolicy = policyText;
        while (matcher.find()) {
            // The matcher keeps scanning the unchanged policyText while replacements go into the
            // copy. replace swaps every occurrence of the exact match, so a repeated link is
            // collapsed on the first pass, but a pair is still recorded for each match.
            agreementPolicy = agreementPolicy.replace(matcher.group(0), matcher.group(1));
            linkTexts.add(new Pair<>(matcher.group(1), matcher.group(2)));
        }
        // add agreement policy
        Pair<TextView, LinearLayout> agreementBlock = styledInflater.inflateAndStyleBlockText(agreementPolicy, null);
        formContainer.addView(agreementBlock.second);
        TextView policytextView = agreementBlock.first;
        // Set links explicitly
        SpannableString spannableString = new SpannableString(agreementPolicy);
        for (final Pair<String, String> link : linkTexts) {
            // Each span is attached through SpannableUtils using the visible link text. A tap
            // opens that link's target in a web page dialog.
            SpannableUtils.setClickableSpan(spannableString, agreementPolicy, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    showWebPageInDialog(link.second);
                }
            }, link.first);
        }
        policytextView.setText(spannableString);
        // Without LinkMovementMethod, a TextView does not pass taps on to its ClickableSpans.
        policytextView.setMovementMethod(LinkMovementMethod.getInstance());
        Logger.d(TAG, "Added Privacy Policy Agreement Text Block");
    }

    @Override
    protected void showGenericErrorAlert() {
        String title = getString(R.string.vip_dialog_registration_error_title);
        String message = getString(R.string.vip_dialog_registration_error_body);
        showAlertDialog(title, message);
    }

    /**
     * Used for the server's message on error code 102 and for missing required fields. Other
     * failures use the generic alert.
     */
    protected void showErrorAlert(String msg) {
        String title = getString(R.string.vip_dialog_registration_error_title);
        showAlertDialog(title, msg);
    }


    /**
     * Runs on each sign-up press. It checks the email format first, then the age. If the age check
     * passes, it copies each widget's value into UserData or the AuthenticationRequest and hands
     * both to mCallback. If it fails, the host is told the registration is blocked and the dialog
     * is cancelled.
     */
    void doRegistration() {
        signUpButton.setEnabled(false);
        registrationForm.setCountryCode(countryCode);
        // The email is checked before any other field. A failure shows an alert naming "email",
        // re-enables the button, and sends nothing.
        if (!validateEmailField()) {
            String header = getString(R.string.vip_dialog_field_not_valid_title);
            String body = getString(R.string.vip_dialog_field_not_valid_body);
            showAlertDialog(String.format(header, "email"), String.format(body, "email"));
            signUpButton.setEnabled(true);
        } else {
            // An absent or empty birthday passes this check. Only a birthday that is parsed as
            // under age, or cannot be parsed at all, blocks registration.
            if (isCOPPACompliance()) {
                dialogCallback = new AuthDialogCallback() {
                    @Override
                    public void onSuccess() {
                        dismissSafely();
                    }

                    @Override
                    public void onFail(AuthException authException) {
                        // Code 102 is shown with the exception's own message. Any other code is
                        // logged and answered with the generic alert.
                        if (authException.getCode() == 102) {
                            showErrorAlert(authException.getLocalizedMessage());
                        } else {
                            Logger.w(TAG, authException + " Code: " + authException.getCode());
                            showGenericErrorAlert();
                        }
                        signUpButton.setEnabled(true);
                    }
                };
                UserData userData = new UserData();
                // Reused across attempts when present, so this attempt's fields overwrite earlier
                // values and the others keep what they had.
                if (providerAuthRequest == null)
                    providerAuthRequest = ProviderAuthRequest.newInstance(getContext(), null, userData);
                AuthenticationRequest authenticationRequest = new AuthenticationRequest();

                // Inputs are walked in the form's order. The first one that is required but empty,
                // or fails its validator, shows an alert and ends the method without calling
                // mCallback. Thanks to &&, only one alert is shown per input.
                for (RegistrationInput input : registrationForm.getAllRegistrationInputs()) {
                    if (input.getInputWidget() == null) continue;
                    if (!isFieldRequiredButEmpty(input) && isFieldValid(input)) {
                        // Names are matched exactly, including case. The camel-case names and
                        // their spaced forms reach the same setters, and a name with no case here
                        // is validated but never sent.
                        switch (input.getFieldName()) {
                            case "email":
                                // The email goes to both objects; the password goes only to the
                                // AuthenticationRequest.
                                String email = input.getUserInput();
                                providerAuthRequest.getUserData().setEmail(email);
                                authenticationRequest.setEmail(email);
                                break;
                            case "password":
                                authenticationRequest.setPassword(input.getUserInput());
                                break;
                            case "firstName":
                                providerAuthRequest.getUserData().setFirstName(input.getUserInput());
                                break;
                            case "lastName":
                                providerAuthRequest.getUserData().setLastName(input.getUserInput());
                                break;
                            case "fullName":
                                providerAuthRequest.getUserData().setFullName(input.getUserInput());
                                break;
                            case "screenName":
                                providerAuthRequest.getUserData().setScreenName(input.getUserInput());
                                break;
                            case "gender":
                                providerAuthRequest.getUserData().setGender(input.getUserInput());
                                break;
                            case "dateOfBirth":
                                String dateOfBirth = input.getUserInput();
                                // Parses the date into year, month and day. UserData gets an
                                // unpadded y-m-d string, so year Y, month 5 and day 7 give
                                // "Y-5-7". If parsing fails, all birth fields stay unset and the
                                // loop moves on to the next input.
                                if (dateOfBirth != null && !TextUtils.isEmpty(dateOfBirth)) {
                                    try {
                                        Map<String, Integer> dob = DateUtils.parseDateToMap(getContext(), dateOfBirth);
                                        int year = dob.get("KEY_YEAR");
                                        int month = dob.get("KEY_MONTH");
                                        int day = dob.get("KEY_DAY");
                                        String formattedDob = year + "-" + month + "-" + day;
                                        providerAuthRequest.getUserData().setDateOfBirth(formattedDob);
                                        providerAuthRequest.getUserData().setMonthOfBirth(month);
                                        providerAuthRequest.getUserData().setYearOfBirth(year);
                                        // isUnderAge parses the same text again and treats a
                                        // failed parse as under age.
                                        providerAuthRequest.getUserData().setOverMinAge(!isUnderAge(dateOfBirth));
                                        providerAuthRequest.getUserData().setAge(getAge(year, month, day));
                                    } catch (ParseException e) {
                                        break;
                                    }
                                }
                                break;
                            case "phone":
                                providerAuthRequest.getUserData().setPhone(input.getUserInput());
                                break;
                            case "address1":
                                providerAuthRequest.getUserData().setAddress1(input.getUserInput());
                                break;
                            case "address2":
                                providerAuthRequest.getUserData().setAddress2(input.getUserInput());
                                break;
                            case "city":
                                providerAuthRequest.getUserData().setCity(input.getUserInput());
                                break;
                            case "state":
                                providerAuthRequest.getUserData().setState(input.getUserInput());
                                break;
                            case "country":
                                providerAuthRequest.getUserData().setCountry(input.getUserInput());
                                break;
                            case "location":
                                providerAuthRequest.getUserData().setLocation(input.getUserInput());
                                break;
                            case "postalCode":
                                providerAuthRequest.getUserData().setPostalCode(input.getUserInput());
                                break;

                            // These spaced names are handled exactly like their camel-case forms
                            // above.
                            case "first name":
                                providerAuthRequest.getUserData().setFirstName(input.getUserInput());
                                break;
                            case "last name":
                                providerAuthRequest.getUserData().setLastName(input.getUserInput());
                                break;
                            case "full name":
                                providerAuthRequest.getUserData().setFullName(input.getUserInput());
                                break;
                            case "screen name":
                                providerAuthRequest.getUserData().setScreenName(input.getUserInput());
                                break;
                            case "date of birth":
                                String dateOB = input.getUserInput();
                                if (dateOB != null && !TextUtils.isEmpty(dateOB)) {
                                    try {
                                        Map<String, Integer> dob = DateUtils.parseDateToMap(getContext(), dateOB);
                                        int year = dob.get("KEY_YEAR");
                                        int month = dob.get("KEY_MONTH");
                                        int day = dob.get("KEY_DAY");
                                        String formattedDob = year + "-" + month + "-" + day;
                                        providerAuthRequest.getUserData().setDateOfBirth(formattedDob);
                                        providerAuthRequest.getUserData().setMonthOfBirth(month);
                                        providerAuthRequest.getUserData().setYearOfBirth(year);
                                        providerAuthRequest.getUserData().setOverMinAge(!isUnderAge(dateOB));
                                        providerAuthRequest.getUserData().setAge(getAge(year, month, day));
                                    } catch (ParseException ignores) {

                                    }
                                }
                                break;
                            // This is the last case, so the missing break cannot fall into another
                            // one.
                            case "post code":
                                providerAuthRequest.getUserData().setPostalCode(input.getUserInput());
                        }
                    } else return;
                }
                // Set on every request that reaches the callback; the form has no separate
                // acceptance control.
                providerAuthRequest.getUserData().setAcceptedTermsOfService(true);
                mCallback.onSignUp(getActivity(), providerAuthRequest, authenticationRequest, dialogCallback);
            } else {
                // The host is told, a generic alert is shown and the dialog is cancelled, so no
                // request objects are built for this attempt.
                mCallback.onBlockRegistration();
                showGenericErrorAlert();
                getDialog().cancel();
            }
        }
    }

    /**
     * An empty validator accepts any input. Otherwise the whole input must match the regex, since
     * String.matches anchors both ends. A mismatch shows an alert with the field label and
     * re-enables the button.
     */
    boolean isFieldValid(RegistrationInput input) {
        boolean result = false;
        String validator = input.getValidator();
        if (!TextUtils.isEmpty(validator) && !input.getUserInput().matches(validator)) {
            String header = getString(R.string.vip_dialog_field_not_valid_title);
            String body = getString(R.string.vip_dialog_field_not_valid_body);
            showAlertDialog(String.format(header, input.getLabel()), String.format(body, input.getLabel()));
            signUpButton.setEnabled(true);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only required inputs are checked, and null or empty text counts as empty. It also alerts and
     * re-enables the button, so callers only need the boolean.
     */
    boolean isFieldRequiredButEmpty(RegistrationInput input) {
        boolean emptyAndRequired = false;
        if (input.isRequired() && TextUtils.isEmpty(input.getUserInput())) {
            String message = getString(R.string.vip_missing_field);
            showErrorAlert(String.format(message, input.getLabel()));
            signUpButton.setEnabled(true);
            emptyAndRequired = true;
        }
        return emptyAndRequired;
    }

    /**
     * Starts from plain text and adds a variation for email and password; postal code and phone
     * replace the class entirely. PASSWORD gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD,
     * while POSTAL_CODE gives TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
     */
    int getTextTypeByInputField(InputField inputField) {
        int textType = InputType.TYPE_CLASS_TEXT;
        switch (inputField) {
            case EMAIL:
                textType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case PASSWORD:
                textType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case POSTAL_CODE:
                textType = InputType.TYPE_CLASS_NUMBER;
                break;
            case PHONE:
                textType = InputType.TYPE_CLASS_PHONE;
                break;
            default:
                break;
        }

        return textType;
    }


    /**
     * -1 marks "no array", and the method then returns null. COUNTRY and LOCATION share the same
     * country list.
     */
    String[] getStringArrayIdByInputField(InputField inputField) {
        int stringArrayId = -1;

        switch (inputField) {
            case COUNTRY:
                stringArrayId = R.array.vip_dialog_spinner_stringarray_countries;
                break;
            case GENDER:
                stringArrayId = R.array.vip_dialog_spinner_stringarray_genders;
                break;
            case LOCATION:
                stringArrayId = R.array.vip_dialog_spinner_stringarray_countries;
                break;

            default:
                break;
        }

        return stringArrayId != -1 ? getResources().getStringArray(stringArrayId) : null;
    }

    /**
     * Starts as true, so a date that cannot be parsed counts as under age. Otherwise a getAge
     * result below 13 means under age.
     */
    boolean isUnderAge(String date) {
        boolean underAge = true;
        try {
            Map<String, Integer> dob = DateUtils.parseDateToMap(getContext(), date);
            int year = dob.get("KEY_YEAR");
            int month = dob.get("KEY_MONTH");
            int day = dob.get("KEY_DAY");
            int Age = getAge(year, month, day);
            underAge = Age < 13;
        } catch (ParseException ignore) {

        }
        return underAge;
    }

    /**
     * Subtracts the birth year from the current year, then takes one off when today's day of the
     * year is earlier than the birth date's. For example, a birth date on day 200 and today on day
     * 100 of a year 20 years later give 19.
     */
    static int getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(year, month, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * Checks the first input whose name equals "email" ignoring case against the provider's email
     * validator, or against the built-in pattern when the provider gives none. Returns true when
     * the form has no email input.
     */
    boolean validateEmailField() {
        for (RegistrationInput regInput : registrationForm.getAllRegistrationInputs()) {
            if (regInput.getFieldName().equalsIgnoreCase("email")) {
                String emailPattern = null;
                // Matched exactly here; if several provider fields are named "email", the last
                // one's validator wins.
                for (ProviderField field : mInputFields) {
                    if (field.getName().equals("email")) {
                        emailPattern = field.getValidator();
                    }
                }
                if (emailPattern == null)
                    emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
                Pattern pattern = Pattern.compile(emailPattern);
                Matcher matcher = pattern.matcher(regInput.getUserInput());
                return matcher.matches();
            }
        }
        return true;
    }

    /**
     * Looks up the BIRTHDAY input. A missing input or empty text passes; otherwise isUnderAge
     * decides.
     */
    boolean isCOPPACompliance() {
        boolean isUser13orOlder = true;
        RegistrationInput regInput = registrationForm.getRegistrationInput(InputField.BIRTHDAY);
        if (regInput != null) {
            String birthday = regInput.getUserInput();
            if (!TextUtils.isEmpty(birthday)) {
                isUser13orOlder = !isUnderAge(birthday);
            }
        }
        return isUser13orOlder;
    }

    /**
     * An empty target opens nothing. The dialog is shown as a child of this fragment and kept so
     * it can be dismissed later.
     */
    private void showWebPageInDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            webViewDialog = WebViewDialogFragment.newInstance(url);
            webViewDialog.show(getChildFragmentManager(), WebViewDialogFragment.TAG);
        }
    }

    /**
     * Only a visible dialog is dismissed and forgotten; one that is not visible stays referenced.
     */
    private void dismissWebPageInDialog() {
        if (webViewDialog != null && webViewDialog.isVisible()) {
            webViewDialog.dismiss();
            webViewDialog = null;
        }
    }

    /**
     * Uses type as both the input's field name and its InputField key; unrecognised names are
     * dropped. The widget starts null and is set in onCreateView. The input's own category decides
     * which group it joins.
     */
    void addFieldToDialog(ProviderField field, String type) {
        InputField inputField = InputField.valueFromString(type);
        if (inputField != null) {
            RegistrationInput formInput = new RegistrationInput(
                    type,
                    field.getLabel(),
                    field.isRequired(),
                    field.getValidator(),
                    inputField, null);

            registrationForm.putRegistrationInput(formInput.getCategory(), formInput);
        }
    }

    /**
     * Variant used for an error response. It finds the provider field named fieldType and builds
     * the same input from it. The error list is only checked for null, and a field name with no
     * match in mInputFields is dropped.
     */
    void addFieldToDialog(List<com.quadafen.identityauth.model.gson.Error> errors, String fieldType) {
        if (errors != null) {
            ProviderField errorField = null;
            for (ProviderField field : mInputFields) {
                if (field.getName().equals(fieldType)) {
                    errorField = field;
                    break;
                }
            }
            if (errorField != null) {
                InputField inputField = InputField.valueFromString(errorField.getName());
                if (inputField != null) {
                    RegistrationInput formInput = new RegistrationInput(
                            errorField.getName(),
                            errorField.getLabel(),
                            errorField.isRequired(),
                            errorField.getValidator(),
                            inputField, null);
                    registrationForm.putRegistrationInput(formInput.getCategory(), formInput);
                }
            }
        }
    }

    /**
     * onSignUp receives both request objects and the dialogCallback through which the result
     * reaches this dialog. onBlockRegistration is called when the age check fails.
     */
    public interface RegistrationDialogCallback {

        void onBlockRegistration();

        void onSignUp(FragmentActivity activity, ProviderAuthRequest providerAuthRequest, AuthenticationRequest authRequest,
                      AuthDialogCallback dialogCallback);
    }
}
