/*
 * Drives a client's authentication with the VIP back end. It loads the app configuration, signs
 * users in with email and password or with Facebook, Twitter or TVE tokens, runs the registration
 * and account-completion dialogs, and requests password-reset emails. Each successful sign-in or
 * registration path passes through sendAuthTokenRequest, which posts provider credentials under
 * the current provider's name and turns the answer or HTTP error into a token or an AuthException.
 * One SessionState field, changed through setSessionState and broadcast to listeners, gates these
 * flows and picks error codes and follow-up steps. Until loadConfiguration succeeds, sign-in and
 * registration calls report code 701 and the reset request returns false without sending. A
 * device-wide registration block is kept in default SharedPreferences and lapses after a day.
 */
package com.quadafen.identityauth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quadafen.identityauth.event.AppConfigCallback;
import com.quadafen.identityauth.event.AuthCallback;
import com.quadafen.identityauth.event.DialogStateListener;
import com.quadafen.identityauth.event.SessionStateListener;
import com.quadafen.identityauth.event.VIPResponseCallback;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.exception.VIPException;
import com.quadafen.identityauth.model.gson.ApiResponse;
import com.quadafen.identityauth.model.gson.AppConfig;
import com.quadafen.identityauth.model.gson.ArouTokenResponse;
import com.quadafen.identityauth.model.gson.AuthenticationRequest;
import com.quadafen.identityauth.model.gson.AuthenticationResponse;
import com.quadafen.identityauth.model.gson.FieldsErrorResponse;
import com.quadafen.identityauth.model.gson.HttpCode;
import com.quadafen.identityauth.model.gson.ProviderAuthRequest;
import com.quadafen.identityauth.model.gson.ProviderField;
import com.quadafen.identityauth.model.gson.ProviderOAuthToken;
import com.quadafen.identityauth.model.gson.ProviderSettings;
import com.quadafen.identityauth.model.gson.ServerErrorResponse;
import com.quadafen.identityauth.model.gson.UserData;
import com.quadafen.identityauth.model.registration.CustomContent;
import com.quadafen.identityauth.rest.RestURLManager;
import com.quadafen.identityauth.rest.VIPBackEnd;
import com.quadafen.identityauth.util.Logger;
import com.quadafen.identityauth.util.Utility;
import com.quadafen.identityauth.view.AlertDialogFragment;
import com.quadafen.identityauth.view.BaseDialogFragment;
import com.quadafen.identityauth.view.RegistrationDialogFragment;
import com.quadafen.identityauth.view.SignInDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Session manages the configuration, sign in, registration and password reset requests
 * made to VIP.
 * <p/>
 * Registration block is stored in a preference for the entire application.
 */
public class Session {
    private static final String TAG = Session.class.getSimpleName();

    /**
     * Handed unchanged to every registration dialog this class opens; it stays null until
     * setCountryCode is called.
     */
    private String countryCode;

    /**
     * Provider of the sign-in under way. sendAuthTokenRequest sends its name with the credentials,
     * and getCurrentProviderErrorCode and showCompletingRegistrationDialog branch on it, so it
     * must be set before the token exchange; each sign-in and registration method sets it first.
     * It keeps its last value after a flow ends or is refused.
     */
    volatile SocialProvider provider;
    VIPBackEnd backEnd;
    /**
     * Current lifecycle stage, read by isInitialized, by the dialog sign-in guard and by the
     * callbacks that choose error codes or the state after a token arrives. Change it only through
     * setSessionState so listeners hear of it.
     */
    private SessionState state;
    /**
     * Created lazily by addSessionStateListener, so it is null until the first listener is added;
     * setSessionState checks for that.
     */
    ArrayList<SessionStateListener> sessionStateListeners;
    /**
     * Last configuration returned by loadConfiguration, kept even when it comes back inactive. The
     * sign-in and registration methods read its provider settings once isInitialized passes, and
     * the code here first leaves NOT_INITIALIZED in loadConfiguration, right after an active
     * config is stored.
     */
    AppConfig config;
    /**
     * Built from the brand and the config's terms of service on each active configuration load;
     * both registration dialogs take their privacy policy from it.
     */
    private CustomContent regCustomContent;
    /**
     * The one progress dialog shared by every flow; showProgressDialog replaces it only when none
     * is showing, and hideProgressDialog dismisses whichever one is current.
     */
    ProgressDialog pd;

    private final String brandId;
    private Context appContext;
    private final String appId;
    private RestURLManager restURLManager;
    private Gson gson;
    /**
     * Handed as it stands to each sign-in and registration dialog fragment this class opens.
     */
    private ArrayList<DialogStateListener> dialogStateListeners;

    /**
     * Each of these fields holds the callback most recently built by its request method; starting
     * a new request of the same kind replaces the reference.
     */
    VIPBackEnd.ResponseCallback<AppConfig> configurationCallback;
    VIPBackEnd.ResponseCallback<ArouTokenResponse> arouTokenResponseCallback;
    VIPBackEnd.ResponseCallback<AuthenticationResponse> accessTokenResponseCallback;
    VIPBackEnd.ResponseCallback<ApiResponse> sendResetTokenResponseCallback;
    VIPBackEnd.ResponseCallback<AuthenticationResponse> submitRegistrationResponseCallback;

    /**
     * Callbacks given to the dialog fragments; opening another dialog of the same kind replaces
     * the stored one.
     */
    RegistrationDialogFragment.RegistrationDialogCallback registrationDialogCallback;
    SignInDialogFragment.SignInDialogCallback signInDialogCallback;
    RegistrationDialogFragment.RegistrationDialogCallback complitingAccountCallback;

    /**
     * Providers the session can authenticate with. getName returns the short key that
     * sendAuthTokenRequest passes to the back end to choose the token request.
     */
    public enum SocialProvider {
        FACEBOOK("facebook"),
        TWITTER("twitter"),
        APE("ape"),
        TVE("tve");

        private String name;

        SocialProvider(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The state is set to NOT_INITIALIZED before validation, and no listener can be attached yet,
     * so that first change only logs. Each argument is checked in turn, context first, then brand,
     * app id and host, and an empty one throws before any network object is made. No request goes
     * out until loadConfiguration is called.
     */
    public Session(Context appContext, String hostUrl, String brandId, String appId) {
        setSessionState(SessionState.NOT_INITIALIZED);

        if (appContext == null) {
            throw new IllegalArgumentException("appContext is required and cannot be null");
        }

        if (TextUtils.isEmpty(brandId)) {
            throw new IllegalArgumentException("Brand is required for initialization");
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("AppId is required for initialization");
        }

        if (TextUtils.isEmpty(hostUrl)) {
            throw new IllegalArgumentException("Host URL is required for initialization");
        }

        this.appContext = Utility.extractApplicationContext(appContext);
        this.brandId = brandId;
        this.appId = appId;

        // A Volley request queue and a URL manager for this host, brand and app id feed the back
        // end built in init.
        RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        RestURLManager restURLManager = new RestURLManager(hostUrl, brandId, appId);
        init(requestQueue, restURLManager);
    }

    /**
     * Rejects null collaborators, then creates the one Gson instance shared by the back end and by
     * parseFromJson for error bodies.
     */
    private void init(RequestQueue requestQueue, RestURLManager restURLManager) {
        if (requestQueue == null) {
            throw new IllegalArgumentException("An RequestQueue is required to make HTTP requests.");
        }

        if (restURLManager == null) {
            throw new IllegalArgumentException("A Rest URL Manager is required to obtain SM4 service URLs.");
        }

        this.restURLManager = restURLManager;
        gson = new Gson();
        backEnd = new VIPBackEnd(requestQueue, restURLManager, gson);
    }

    public SessionState getSessionState() {
        return state;
    }

    /**
     * Listeners are notified in the order they were added; adding the same listener twice makes it
     * hear each change twice.
     */
    public void addSessionStateListener(SessionStateListener listener) {
        if (sessionStateListeners == null) {
            sessionStateListeners = new ArrayList<>();
        }
        sessionStateListeners.add(listener);
    }

    /**
     * @param countryCode a country code used with the user registration dialog
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Null until the first configuration answer arrives, and may hold an inactive config after a
     * load that left the session NOT_INITIALIZED.
     */
    public AppConfig getConfig() {
        return config;
    }

    public SocialProvider getCurrentProvider() {
        return provider;
    }

    /**
     * Only a real change is logged and broadcast; setting the current state again does nothing,
     * which is why signOut steps through SIGNED_OUT to READY so listeners see both. Listeners run
     * synchronously, in insertion order, and receive this session with the new state.
     */
    void setSessionState(SessionState state) {
        if (this.state != state) {
            Logger.i(TAG, "SESSION STATE UPDATE: " + state.name());
            this.state = state;

            if ((sessionStateListeners != null) && (!sessionStateListeners.isEmpty())) {
                for (SessionStateListener listener : sessionStateListeners) {
                    listener.update(this, this.state);
                }
            } else {
                Logger.d(TAG, "No SessionStateListeners attached to emit message to");
            }
        }
    }

    /**
     * Load the configuration for the app per brand and appId initialized with the Session.
     *
     * @param appConfigCallback to obtain the success or error response.
     */
    public void loadConfiguration(final AppConfigCallback appConfigCallback) {
        // Maps the configuration answer onto the state. An active config moves to READY and
        // rebuilds regCustomContent; an inactive one is still stored in config but sets
        // NOT_INITIALIZED and fails with 105; a null body fails with 104. The state changes before
        // the caller's callback runs, so listeners see READY before onSuccess. The caller's
        // callback may be null, and every branch checks it.
        configurationCallback = new VIPBackEnd.ResponseCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig response) {
                if (response != null) {
                    config = response;

                    if (config.isActive()) {
                        setSessionState(SessionState.READY);

                        // Rebuilt on every successful load, so a reload picks up changed terms of
                        // service.
                        regCustomContent = new CustomContent(brandId, config.getTermsOfService());

                        if (appConfigCallback != null) {
                            appConfigCallback.onSuccess(config);
                        }
                    } else {
                        setSessionState(SessionState.NOT_INITIALIZED);

                        if (appConfigCallback != null) {
                            appConfigCallback.onFail(
                                    new VIPException(105,
                                            "VIP for" + config.getName() + "is disabled"));
                        }
                    }
                } else {
                    setSessionState(SessionState.NOT_INITIALIZED);

                    if (appConfigCallback != null) {
                        appConfigCallback.onFail(
                                new VIPException(104, "Empty response for configuration"));
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Any transport or HTTP failure drops the session back to NOT_INITIALIZED, even
                // when an earlier load had made it READY, so a failed reload stops sign-in until a
                // later load succeeds. Both branches report 108: with the HTTP status when a
                // response arrived, otherwise with Volley's message.
                setSessionState(SessionState.NOT_INITIALIZED);

                if (volleyError.networkResponse != null) {
                    int statusCode = volleyError.networkResponse.statusCode;
                    Logger.i(TAG, "Network error occurred: " + statusCode);
                    // The raw error body is logged only at debug level and is not passed to the
                    // caller.
                    Logger.d(TAG, new String(volleyError.networkResponse.data));

                    if (appConfigCallback != null) {
                        appConfigCallback.onFail(
                                new VIPException(108, "Status code: " + statusCode));
                    }
                } else {
                    if (appConfigCallback != null) {
                        appConfigCallback.onFail(
                                new VIPException(108, volleyError.getMessage()));
                    }
                }
            }
        };

        // Results reach the caller only through configurationCallback; this method itself reports
        // nothing.
        backEnd.getConfigurationResponse(configurationCallback);
    }

    /**
     * Sign in to VIP using Facebook
     *
     * @param activity    instance to show progress
     * @param fbAuthToken given by FB
     * @param callback    callback is not allowed to be null here
     */
    public void signInWithFacebook(final FragmentActivity activity, String fbAuthToken, final AuthCallback callback) {
        // Argument errors throw at once, before the initialization check, while an uninitialized
        // session reports 701 to the callback synchronously. The activity is not checked here; the
        // token exchange uses it only when the server answers 400 with field errors and a
        // completion dialog must open.
        if (TextUtils.isEmpty(fbAuthToken)) {
            throw new IllegalArgumentException("Access token is required for signing in with Facebook");
        }

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required for signing in with Facebook");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            // The provider and AUTHENTICATING are set before the enabled check, so a disabled
            // provider makes listeners see AUTHENTICATING then READY, and provider stays FACEBOOK
            // afterwards. The user data sent along marks the terms of service as accepted.
            provider = SocialProvider.FACEBOOK;
            ProviderOAuthToken providerOAuthToken = new ProviderOAuthToken(fbAuthToken);
            UserData userData = new UserData();
            userData.setAcceptedTermsOfService(true);
            ProviderAuthRequest credentials = ProviderAuthRequest.newInstance(appContext, providerOAuthToken,
                    userData);

            setSessionState(SessionState.AUTHENTICATING);
            Logger.d(TAG, "Signing using Facebook token");

            // The enabled flag comes from the loaded configuration; config is present here because
            // isInitialized passed.
            if (config.getSettings().getFacebook().getEnabled()) {
                sendAuthTokenRequest(activity, credentials, callback);
            } else {
                setSessionState(SessionState.READY);
                callback.onFail(this, new AuthException(501, "Facebook is disabled"));
            }
        }
    }

    /**
     * Complete the authentication process using Twitter's OAuth authorization.
     * After Twitter's authentication process has finished and returned the access keys then
     * send the two keys along to the VIP endpoint along with the provider id.
     *
     * @param activity    instance to show progress
     * @param authToken   given by Twitter
     * @param secretToken given by Twitter
     * @param callback    callback is not allowed to be null here
     */
    public void signInWithTwitter(final FragmentActivity activity, String authToken, String secretToken, final AuthCallback callback) {
        if (TextUtils.isEmpty(authToken)) {
            throw new IllegalArgumentException("Access token is required for signing in using Twitter");
        }

        if (TextUtils.isEmpty(secretToken)) {
            throw new IllegalArgumentException("Access secret token is required for signing in using Twitter");
        }

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required for signing in with Twitter");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            // Both OAuth keys go into the token. Unlike the Facebook path, the user data is empty
            // and carries no terms-of-service flag.
            provider = SocialProvider.TWITTER;
            ProviderOAuthToken providerOAuthToken = new ProviderOAuthToken(authToken, secretToken);
            ProviderAuthRequest credentials = ProviderAuthRequest.newInstance(appContext, providerOAuthToken,
                    new UserData());
            setSessionState(SessionState.AUTHENTICATING);
            Logger.d(TAG, "Signing using Twitter token");

            // A disabled Twitter setting makes listeners see AUTHENTICATING then READY, and the
            // caller gets 501.
            if (config.getSettings().getTwitter().getEnabled()) {
                sendAuthTokenRequest(activity, credentials, callback);
            } else {
                setSessionState(SessionState.READY);
                callback.onFail(this, new AuthException(501, "Twitter is disabled"));
            }
        }
    }

    /**
     * Sign in to VIP with an email
     * password is not allowed to be null here
     *
     * @param activity referenced
     * @param email    to sign in with
     * @param password for the user
     * @param callback to pass back the success or failure of sign in
     */
    public boolean signIn(final FragmentActivity activity, final String email, final String password, final AuthCallback callback) {
        // Returns true only when the APE request is actually sent; false covers the 701 and the
        // disabled-email 501 failures, which also reach the callback. The rest is asynchronous:
        // sendApeAccessTokenRequest first trades the email and password for an APE token, then
        // exchanges that token through sendAuthTokenRequest.
        boolean retVal = false;

        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("Email cannot be null or empty");
        }

        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("Password cannot be null or empty");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null or empty");
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null or empty");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            // Only the password's length is logged, not its characters.
            Logger.d(TAG, "Signing in user using email: " + email + " with password of length: " + password.length());
            provider = SocialProvider.APE;

            final AuthenticationRequest authenticationRequest = new AuthenticationRequest(email, password);

            setSessionState(SessionState.AUTHENTICATING);
            Logger.d(TAG, "Signing using APE: " + authenticationRequest.email);

            // Email sign-in depends on the email provider being enabled in the configuration, the
            // same setting that gates registration in createNewAccount.
            if (config.getSettings().getEmail().getEnabled()) {
                retVal = true;
                sendApeAccessTokenRequest(activity, authenticationRequest, callback);
            } else {
                setSessionState(SessionState.READY);
                callback.onFail(this, new AuthException(501, "APE is disabled"));
            }
        }

        return retVal;
    }


    /**
     * Open up the APE sign in dialog so the user can enter a username and password
     *
     * @param activity       for fragment to use
     * @param signInCallback to obtain the response from the sign in dialog
     * @param signUpCallback to obtain the response from the sign up dialog
     * @return                a boolean telling if the dialog will open
     */
    public boolean signIn(final FragmentActivity activity, final AuthCallback signInCallback, final AuthCallback signUpCallback) {
        // Returns true once the dialog is handed to the fragment manager, before the user does
        // anything. Opening the dialog does not change the state; each submission goes through the
        // email signIn, which moves to AUTHENTICATING.
        boolean retVal = false;

        if (signInCallback == null) {
            throw new IllegalArgumentException("sign in callback cannot be null or empty");
        }

        if (signUpCallback == null) {
            throw new IllegalArgumentException("sign up callback cannot be null or empty");
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null or empty");
        }

        if (!isInitialized()) {
            signInCallback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            // The dialog opens only from READY; in any other initialized state this logs, returns
            // false and calls neither callback.
            if (state != SessionState.READY) {
                Logger.i(TAG, "Cannot do sign in when already in the process of authentication or is already signed in: " + state);
            } else {
                retVal = true;

                final SignInDialogFragment signInDialogFragment = new SignInDialogFragment();
                // A submitted email and password run through the email signIn with a wrapper
                // callback that tells the dialog first, hides progress, and only on success
                // forwards the token to signInCallback. Failures reach the dialog's callback
                // alone, so from the dialog signInCallback hears only of success or of
                // cancellation.
                signInDialogCallback = new SignInDialogFragment.SignInDialogCallback() {
                    @Override
                    public void onSignIn(FragmentActivity activity, String email, String password, final BaseDialogFragment.AuthDialogCallback callback) {
                        // showProgressDialog reuses a progress dialog that is already showing, so
                        // repeated submissions do not stack them.
                        showProgressDialog(activity);

                        AuthCallback authCallback = new AuthCallback() {
                            @Override
                            public void onSuccess(ArouTokenResponse response) {
                                callback.onSuccess();
                                hideProgressDialog();
                                signInCallback.onSuccess(response);
                            }

                            @Override
                            public void onFail(Session session, AuthException exception) {
                                callback.onFail(exception);
                                hideProgressDialog();
                            }
                        };

                        Session.this.signIn(activity, email, password, authCallback);
                    }

                    @Override
                    public void onCreateNewAccount(FragmentActivity activity) {
                        // Account creation reports to signUpCallback, not to signInCallback, so a
                        // registration started from this dialog reaches the sign-up caller.
                        Session.this.createNewAccount(activity, signUpCallback);
                    }

                    @Override
                    public void onSendResetTokenToEmail(final FragmentActivity activity, String email, final BaseDialogFragment.AuthDialogCallback callback) {
                        showProgressDialog(activity);

                        // On success progress is hidden, an alert shows the server's UI message,
                        // and then the dialog is told. On failure the status message is wrapped in
                        // an AuthException with code 0.
                        VIPResponseCallback vipResponseCallback = new VIPResponseCallback() {
                            @Override
                            public void onSuccess(String statusMessage, String uiMessage, ApiResponse response) {
                                hideProgressDialog();

                                DialogFragment dialog = AlertDialogFragment.newInstance(
                                        activity.getString(R.string.vip_dialog_reset_title),
                                        uiMessage,
                                        activity.getString(R.string.vip_dialog_alert_confirm_button_text));

                                showDialog(activity, dialog, TAG);
                                callback.onSuccess();
                            }

                            @Override
                            public void onFail(int statusCode, String statusMessage, String uiMessage, ServerErrorResponse errorResponse) {
                                hideProgressDialog();

                                // The localized text prefers the server's user message and falls
                                // back to uiMessage, because errorResponse is null when the error
                                // body could not be parsed.
                                AuthException ex = new AuthException(0, statusMessage);
                                ex.setLozalizedMessage(errorResponse != null ? errorResponse.getUserMessage() : uiMessage);
                                callback.onFail(ex);
                            }
                        };

                        sendResetTokenToEmail(email, vipResponseCallback);
                    }
                };
                signInDialogFragment.setSignInDialogCallback(signInDialogCallback);
                // Cancelling forces READY, whatever state a submission had left, and reports 201
                // to signInCallback.
                signInDialogFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setSessionState(SessionState.READY);
                        signInCallback.onFail(Session.this, new AuthException(201, "Sign in dialog cancelled"));
                    }
                });
                signInDialogFragment.setDialogStateListenerList(dialogStateListeners);

                showDialog(activity, signInDialogFragment, SignInDialogFragment.TAG);
            }
        }

        return retVal;
    }

    /**
     * Sign out of VIP
     *
     * @return boolean on whether or not it's possible to sign out of the account
     */
    public boolean signOut() {
        // Sign-out is local: no request is sent. It succeeds only from AUTHENTICATED, where
        // listeners see SIGNED_OUT and then READY; from any other state it returns false and
        // changes nothing.
        boolean retVal = false;
        if (isInitialized() && state == SessionState.AUTHENTICATED) {
            retVal = true;
            setSessionState(SessionState.SIGNED_OUT);
            setSessionState(SessionState.READY);
            Logger.i(TAG, "User is now signed out");
        }
        return retVal;
    }

    /**
     * Shows the dialog for creating a new account.  In order to block the creation of a new
     * account call #blockRegistration
     * <p/>
     * activity and callback are never allowed to be null
     *
     * @param activity referenced by the fragment
     * @param callback to pass the auth token to
     * @return a boolean telling if the dialog will open
     */
    public boolean createNewAccount(final FragmentActivity activity, final AuthCallback callback) {
        // Returns true only when the registration dialog is shown. A stored registration block or
        // a disabled email provider fails with 501 and forces READY. Otherwise the state becomes
        // USER_CREATING_ACCOUNT and the provider APE before the dialog is built, and that state
        // later decides how the dialog's sign-up is sent.
        boolean retVal = false;
        if (activity == null) {
            throw new IllegalArgumentException("activity is required to instantiate a dialog for registration");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback is required to instantiate a dialog for registration");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            if (isRegistrationBlocked() || !config.getSettings().getEmail().getEnabled()) {
                Logger.d(TAG, "Registration is currently blocked.");
                setSessionState(SessionState.READY);
                callback.onFail(this, new AuthException(501, "Registration is currently blocked."));
            } else {
                retVal = true;
                setSessionState(SessionState.USER_CREATING_ACCOUNT);
                provider = SocialProvider.APE;

                Logger.i(TAG, "Create new account starting");

                // make sure the registration form has a password field
                boolean isPassword = false;
                // The cast requires getFields to return an ArrayList, or a ClassCastException is
                // thrown. A missing password field is appended to this same list before it goes to
                // the dialog, so the form always asks for a password.
                ArrayList<ProviderField> fields = (ArrayList<ProviderField>) config.getSettings().getEmail().getFields();

                for (ProviderField field : fields) {
                    if (field.getName().equals("password")) {
                        isPassword = true;
                        break;
                    }
                }

                // The added field is required and of type text, labelled and named password, which
                // is the name the loop above looks for.
                if (!isPassword) {
                    ProviderField field = new ProviderField();
                    field.setName("password");
                    field.setFieldType("text");
                    field.setLabel("password");
                    field.setRequired(true);
                    fields.add(field);
                }

                // The dialog gets the country code, which may be null, and the privacy policy from
                // regCustomContent, which exists once an active configuration has loaded.
                RegistrationDialogFragment registrationDialogFragment = RegistrationDialogFragment.newInstance(countryCode,
                        regCustomContent.getPrivacyPolicy(), fields);
                registrationDialogCallback = new RegistrationDialogFragment.RegistrationDialogCallback() {
                    @Override
                    public void onSignUp(FragmentActivity activity, ProviderAuthRequest credentials, AuthenticationRequest registrationData, final BaseDialogFragment.AuthDialogCallback dialogCallback) {
                        showProgressDialog(activity);

                        // On success the dialog is told before the caller gets the token; failures
                        // reach only the dialog's callback, so callback does not hear of them.
                        AuthCallback authCallback = new AuthCallback() {
                            @Override
                            public void onSuccess(ArouTokenResponse response) {
                                hideProgressDialog();
                                dialogCallback.onSuccess();
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onFail(Session session, AuthException exception) {
                                hideProgressDialog();
                                dialogCallback.onFail(exception);
                            }
                        };

                        // The state at submission time picks the request. USER_COMPLETING_ACCOUNT
                        // arises when the token exchange answered 400 with field errors and
                        // validateUserAccount opened a completion dialog; then credentials are
                        // resent straight to the token exchange. USER_CREATING_ACCOUNT sends a
                        // fresh registration through submitRegistration. In any other state
                        // nothing is sent.
                        if ((state == SessionState.USER_COMPLETING_ACCOUNT) && credentials != null) {
                            Session.this.sendAuthTokenRequest(activity, credentials, authCallback);
                        } else if (state == SessionState.USER_CREATING_ACCOUNT) {
                            Session.this.submitRegistration(activity, credentials, registrationData, authCallback);
                        }
                    }

                    @Override
                    public void onBlockRegistration() {
                        Session.this.blockRegistration();
                    }
                };

                registrationDialogFragment.setRegistrationDialogCallback(registrationDialogCallback);
                registrationDialogFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling forces READY, whatever a submission had left, before the
                        // caller's callback runs.
                        setSessionState(SessionState.READY);
                        if (isRegistrationBlocked()) {
                            callback.onFail(Session.this, new AuthException(501, "Registration has been blocked"));
                        } else {
                            callback.onFail(Session.this, new AuthException(202, "Registration dialog cancelled"));
                        }
                    }
                });
                registrationDialogFragment.setDialogStateListenerList(dialogStateListeners);

                showDialog(activity, registrationDialogFragment, RegistrationDialogFragment.TAG);
            }
        }

        return retVal;
    }

    /**
     * Request an APE token with the email and password sent by the user and, on success,
     * use it to get a token from the back end.
     *
     * @param activity    referenced by the fragment
     * @param authRequest the existing password to sign in with
     * @param callback    will return the valid token
     */
    void sendApeAccessTokenRequest(final FragmentActivity activity, final AuthenticationRequest authRequest, final AuthCallback callback) {

        // The back end trades the email and password for an APE token. A non-null answer becomes a
        // ProviderAuthRequest with that token and the answered email, and the exchange continues
        // in sendAuthTokenRequest under the provider already set to APE. Transport and HTTP errors
        // go to handleAuthError, which resets AUTHENTICATING to READY. The callback may be null
        // only on the empty-answer path; sendAuthTokenRequest and handleAuthError both need it.
        accessTokenResponseCallback = new VIPBackEnd.ResponseCallback<AuthenticationResponse>() {
            @Override
            public void onSuccess(AuthenticationResponse response) {
                if (response != null) {
                    ProviderOAuthToken providerOAuthToken = new ProviderOAuthToken(response.getToken());
                    UserData emailData = new UserData();
                    emailData.setEmail(response.getEmail());
                    ProviderAuthRequest credentials = ProviderAuthRequest.newInstance(appContext, providerOAuthToken,
                            emailData);
                    sendAuthTokenRequest(activity, credentials, callback);
                } else {
                    // A null answer ends the attempt with 109; the state returns to READY first so
                    // listeners see the end before the callback.
                    setSessionState(SessionState.READY);
                    if (callback != null) {
                        callback.onFail(Session.this, new AuthException(109, "Empty response for APE token"));
                    }
                    Logger.d(TAG, "Empty response for APE token");
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                handleAuthError(volleyError, callback);
            }
        };

        backEnd.getApeAccessTokenResponse(authRequest, accessTokenResponseCallback);
    }

    /**
     * Sends the TVE profile-id together with its access token to VIP.
     *
     * @param activity   referenced by the fragment
     * @param userId     MVPD profile-id
     * @param token      MVPD access token
     * @param tveCallback to return auth tokens or errors to
     */
    public void sendTveUserId(final FragmentActivity activity, String userId, String token, final AuthCallback tveCallback) {
        // Empty ids or tokens throw. A null tveCallback is tolerated on the uninitialized and
        // disabled paths, but the enabled path hands it to sendAuthTokenRequest, which throws on
        // null. No user data is sent with this request.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("userId and mediaToken are required");
        }

        if (!isInitialized()) {
            if (tveCallback != null) {
                tveCallback.onFail(this, new AuthException(701, "Not Initialized!"));
            }
        } else if (config.getSettings().getTve().getEnabled()) {
            provider = SocialProvider.TVE;
            // USER_ID_REPORTING makes a successful exchange end in READY rather than
            // AUTHENTICATED, since this reports a profile id instead of signing in.
            setSessionState(SessionState.USER_ID_REPORTING);
            ProviderOAuthToken providerOAuthToken = new ProviderOAuthToken(token);
            providerOAuthToken.setProfileId(userId);
            ProviderAuthRequest providerAuthRequest = ProviderAuthRequest.newInstance(appContext,
                    providerOAuthToken, null);

            sendAuthTokenRequest(activity, providerAuthRequest, tveCallback);
        } else {
            setSessionState(SessionState.READY);
            if (tveCallback != null) {
                tveCallback.onFail(this, new AuthException(501, "TVE is disabled"));
            }
        }
    }

    /**
     * Given the access token and userdata for a user send a request to VIP SM4 to verify
     * a user.
     * This method can also be used for a request that is registering a new user with email
     * and password.  In that case the userData should not be null.
     *
     * @param credentials with access token and user data if available
     * @param callback    is not allowed to be null and will return the valid token
     */
    public void sendAuthTokenRequest(final FragmentActivity activity, final ProviderAuthRequest credentials, final AuthCallback callback) {
        // Throws on a null callback before anything else. The provider field must already be set,
        // since its name is read when the request is built.
        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            arouTokenResponseCallback = new VIPBackEnd.ResponseCallback<ArouTokenResponse>() {
                @Override
                public void onSuccess(ArouTokenResponse response) {
                    if (response != null) {
                        // A body without a token ends in READY with the provider's own code from
                        // getCurrentProviderErrorCode; a null body ends in READY with 109.
                        if (!(response.getToken() == null)) {
                            // Example: sendTveUserId set USER_ID_REPORTING, so a token answer
                            // takes this branch and the session returns to READY; a Facebook
                            // sign-in is in AUTHENTICATING and moves to AUTHENTICATED.
                            if (getSessionState() == SessionState.USER_ID_REPORTING) {
                                setSessionState(SessionState.READY);
                            } else {
                                setSessionState(SessionState.AUTHENTICATED);
                            }
                            callback.onSuccess(response);
                        } else {
                            setSessionState(SessionState.READY);
                            callback.onFail(Session.this, new AuthException(getCurrentProviderErrorCode(), "Token request failed"));
                        }
                    } else {
                        setSessionState(SessionState.READY);
                        callback.onFail(Session.this, new AuthException(109, "Token request is empty"));
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // Errors are sorted by what arrived. No HTTP response gives 602 with Volley's
                    // message; an empty body gives 602 with the status code; a non-empty body with
                    // any status but 400 gives 109. A 400 body is parsed as FieldsErrorResponse:
                    // unparseable gives 109, field errors open account completion through
                    // validateUserAccount instead of failing, and any other parsed 400 gives an
                    // error whose code depends on the state.
                    if (volleyError.networkResponse != null) {
                        // http status code from server
                        int statusCode = volleyError.networkResponse.statusCode;
                        Logger.i(TAG, "Network error occurred: " + statusCode);
                        // response body from server
                        String jsonObj = new String(volleyError.networkResponse.data);
                        if (!jsonObj.isEmpty()) {
                            Log.e(TAG, jsonObj);
                            // Only a 400 body is read for field errors; a body with any other
                            // status goes straight to the 109 branch below.
                            if (statusCode == 400) {
                                // if status code is a 400 kind of error then there may be validation errors.
                                FieldsErrorResponse fieldErrorResponse = Session.this.parseFromJson(jsonObj, FieldsErrorResponse.class);

                                // A body that cannot be parsed is reported with its raw text in
                                // the message, which helps when the server sends something other
                                // than JSON.
                                if (fieldErrorResponse == null) {
                                    AuthException exception =
                                            new AuthException(109,
                                                    "Error parsing JSON. Response is: " + jsonObj,
                                                    volleyError.getCause());
                                    setSessionState(SessionState.READY);
                                    callback.onFail(Session.this, exception);
                                } else if (fieldErrorResponse.getFieldErrors() != null) {
                                    // The original credentials go along so the completion dialog
                                    // can resend them; the boolean result is not used here.
                                    validateUserAccount(activity, callback, fieldErrorResponse, credentials);
                                } else {
                                    // The server's user and developer messages are preferred;
                                    // Volley's message fills in for either one that is missing.
                                    String uiMessage = fieldErrorResponse.getUserMessage() == null ?
                                            volleyError.getMessage() : fieldErrorResponse.getUserMessage();
                                    String statusMessage = fieldErrorResponse.getDeveloperMessage() == null ?
                                            volleyError.getMessage() : fieldErrorResponse.getDeveloperMessage();

                                    AuthException exception;

                                    // Code 102 marks a parsed 400 without field errors during
                                    // account creation or completion; any other state gets 109.
                                    if (getSessionState() == SessionState.USER_COMPLETING_ACCOUNT ||
                                            getSessionState() == SessionState.USER_CREATING_ACCOUNT) {
                                        exception = new AuthException(102,
                                                statusMessage, volleyError.getCause());
                                    } else {
                                        exception = new AuthException(109,
                                                statusMessage, volleyError.getCause());
                                    }
                                    exception.setLozalizedMessage(uiMessage);
                                    // Here the callback runs before the state returns to READY, so
                                    // it still sees the registration state through
                                    // getSessionState; the other branches reset first.
                                    callback.onFail(Session.this, exception);
                                    setSessionState(SessionState.READY);
                                }
                            } else {
                                setSessionState(SessionState.READY);
                                callback.onFail(Session.this,
                                        new AuthException(109,
                                                volleyError.getMessage(), volleyError.getCause()));
                            }
                        } else {
                            Logger.d(TAG, volleyError.getMessage());
                            setSessionState(SessionState.READY);
                            callback.onFail(Session.this,
                                    new AuthException(602,
                                            "Status code: " + statusCode,
                                            volleyError.getCause()));
                        }
                    } else {
                        setSessionState(SessionState.READY);
                        callback.onFail(Session.this,
                                new AuthException(602,
                                        volleyError.getMessage(), volleyError.getCause()));
                    }
                }
            };

            backEnd.getAuthTokenResponse(provider.getName(), credentials, arouTokenResponseCallback);
        }
    }

    /**
     * Validate the new user he or she just added
     *
     * @param callback              coming from the sign in method
     * @param fieldsErrorResponse   to show the errors on the fields
     * @return                      a boolean telling if a dialog will open
     */
    boolean validateUserAccount(final FragmentActivity activity, final AuthCallback callback, FieldsErrorResponse fieldsErrorResponse,
                                ProviderAuthRequest providerAuthRequest) {
        // Throws on a null callback or activity. Returns true whenever it hands over to
        // showCompletingRegistrationDialog, even if that then fails with 103 for want of provider
        // fields. The state becomes USER_COMPLETING_ACCOUNT before the dialog is built, so later
        // errors use its codes: 102 for a parsed 400 in sendAuthTokenRequest and 103 in
        // handleAuthError.
        boolean retVal = false;

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity is required to instantiate a dialog for registration");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            Logger.i(TAG, "Completion of account starting");

            // A missing error response fails with 103 and a stored registration block with 501;
            // both end in READY and open no dialog.
            if (fieldsErrorResponse != null) {
                if (isRegistrationBlocked()) {
                    Logger.d(TAG, "Registration is currently blocked.");
                    setSessionState(SessionState.READY);
                    callback.onFail(Session.this, new AuthException(501, "Registration is currently blocked."));
                } else {
                    retVal = true;
                    setSessionState(SessionState.USER_COMPLETING_ACCOUNT);

                    Logger.i(TAG, "Completion of account starting");

                    showCompletingRegistrationDialog(activity, callback, fieldsErrorResponse, providerAuthRequest);
                }
            } else {
                setSessionState(SessionState.READY);
                callback.onFail(Session.this,
                        new AuthException(103, "Error happened"));
            }
        }

        return retVal;
    }

    /**
     * Show the dialog fragment to complete the registration of a user
     *
     * @param activity            caller, used to show the dialog fragment
     * @param callback            listener used to pass success or failure once the user completes the registration
     * @param fieldsErrorResponse server response object with error to method sendAuthTokenRequest
     */
    void showCompletingRegistrationDialog(final FragmentActivity activity, final AuthCallback callback,
                                          FieldsErrorResponse fieldsErrorResponse, ProviderAuthRequest providerAuthRequest) {

        ProviderSettings providerSettings = null;

        // The form fields come from the settings of the current provider, so a Facebook sign-in is
        // completed with the Facebook field list.
        if(getCurrentProvider() != null) {
            switch (getCurrentProvider()) {
                case FACEBOOK:
                    providerSettings = getConfig().getSettings().getFacebook();
                    break;
                case TWITTER:
                    providerSettings = getConfig().getSettings().getTwitter();
                    break;
                case APE:
                    providerSettings = getConfig().getSettings().getEmail();
                    break;
                case TVE:
                    providerSettings = getConfig().getSettings().getTve();
                    break;
                default:
                    break;
            }
        }

        if (providerSettings != null && providerSettings.getFields() != null) {
            // The dialog receives the server's field errors and the original credentials; the cast
            // requires getFields to return an ArrayList.
            RegistrationDialogFragment registrationDialogFragment = RegistrationDialogFragment.newInstance(
                    countryCode,
                    regCustomContent.getPrivacyPolicy(),
                    (ArrayList<ProviderField>) providerSettings.getFields(),
                    fieldsErrorResponse,
                    providerAuthRequest);

            // Every submission resends the token exchange with the credentials the dialog returns,
            // without checking the state. The state is still USER_COMPLETING_ACCOUNT, so another
            // 400 with field errors opens a further completion dialog, while success ends in
            // AUTHENTICATED, TVE included, because the state is no longer USER_ID_REPORTING.
            // Success reaches callback after the dialog is told; failures reach only the dialog.
            complitingAccountCallback = new RegistrationDialogFragment.RegistrationDialogCallback() {
                @Override
                public void onSignUp(FragmentActivity activity, ProviderAuthRequest credentials, AuthenticationRequest registrationData, final BaseDialogFragment.AuthDialogCallback dialogCallback) {
                    showProgressDialog(activity);

                    AuthCallback authCallback = new AuthCallback() {
                        @Override
                        public void onSuccess(ArouTokenResponse response) {
                            hideProgressDialog();
                            dialogCallback.onSuccess();
                            callback.onSuccess(response);
                        }

                        @Override
                        public void onFail(Session session, AuthException exception) {
                            hideProgressDialog();
                            dialogCallback.onFail(exception);
                        }
                    };

                    Session.this.sendAuthTokenRequest(activity, credentials, authCallback);
                }

                @Override
                public void onBlockRegistration() {
                    Session.this.blockRegistration();
                }
            };

            registrationDialogFragment.setRegistrationDialogCallback(complitingAccountCallback);
            // Cancelling forces READY and reports 501 if a block was stored meanwhile, otherwise
            // 203, which sets this dialog apart from the plain registration dialog's 202.
            registrationDialogFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setSessionState(SessionState.READY);
                    if (isRegistrationBlocked()) {
                        callback.onFail(Session.this, new AuthException(501, "Registration has been blocked"));
                    } else {
                        callback.onFail(Session.this, new AuthException(203, "Registration dialog cancelled"));
                    }
                }
            });
            registrationDialogFragment.setDialogStateListenerList(dialogStateListeners);

            showDialog(activity, registrationDialogFragment, RegistrationDialogFragment.TAG);
        } else {
            // With no provider, or settings without fields, the session returns to READY and fails
            // with 103, and no dialog opens.
            setSessionState(SessionState.READY);
            callback.onFail(Session.this, new AuthException(103));
        }
    }

    /**
     * Send a user registration to the endpoint
     *
     * @param credentials          is the provider auth request to send
     * @param registrationData is the username and password
     * @param callback            to pass the auth token to
     */
    public void submitRegistration(final FragmentActivity activity, final ProviderAuthRequest credentials, final AuthenticationRequest registrationData, final AuthCallback callback) {
        // Throws on null credentials, registration data or callback. The provider is set to APE
        // here, so the token exchange that follows is sent under APE. Apart from the blocked path
        // the state is left as it is, so from the registration dialog it stays
        // USER_CREATING_ACCOUNT and handleAuthError reports 102 on a parsed error body.
        if (credentials == null) {
            throw new IllegalArgumentException("Cannot use null registration data");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback is required, otherwise what good is this method call?");
        }

        if (registrationData == null) {
            throw new IllegalArgumentException("Authentication data cannot be null");
        }

        if (!isInitialized()) {
            callback.onFail(this, new AuthException(701, "Not Initialized!"));
        } else {
            provider = SocialProvider.APE;
            // A stored block fails with 501 and forces READY without contacting the server.
            if (!isRegistrationBlocked()) {
                submitRegistrationResponseCallback = new VIPBackEnd.ResponseCallback<AuthenticationResponse>() {
                    @Override
                    public void onSuccess(AuthenticationResponse response) {
                        if (response != null) {
                            Logger.w(TAG, "APE token received");
                            // The APE token from the registration answer is added only if the
                            // credentials carry no provider token yet; an existing one is kept.
                            // The object is changed in place, so the caller's instance carries the
                            // token afterwards.
                            if (credentials.getProviderOAuthToken() == null) {
                                credentials.setProviderOAuthToken(new ProviderOAuthToken(response.getToken()));
                            }
                            sendAuthTokenRequest(activity, credentials, callback);
                        } else {
                            setSessionState(SessionState.READY);
                            callback.onFail(Session.this, new AuthException(109, "Empty registration response"));
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        handleAuthError(volleyError, callback);
                    }
                };

                backEnd.getSubmitRegistrationResponse(registrationData, submitRegistrationResponseCallback);
            } else {
                Logger.d(TAG, "Registration is currently blocked.");
                setSessionState(SessionState.READY);
                callback.onFail(Session.this, new AuthException(501, "Registration Blocked."));
            }
        }
    }

    /**
     * send a forgot password request to email a link to the user
     * The callback will get the message from the server if it is a success as well as the
     * error message if it fails.
     *
     * @param email    to send the request to
     * @param callback parses out the error if it's available or returns the succeeded message
     * @return a boolean telling if the rest call will be made
     */
    public boolean sendResetTokenToEmail(final String email, final VIPResponseCallback callback) {
        // Returns false and never calls the callback when the session is uninitialized; otherwise
        // returns true as soon as the request is handed to the back end. The state is not checked
        // or set before sending, but each failure reported to the callback, including an empty
        // success body, sets READY whatever the state was.
        boolean retVal = false;

        if (!isInitialized()) {
            // not initialized
        } else {
            Logger.i(TAG, "Sending request to VIP to email forgot password link to " + email);
            retVal = true;
            sendResetTokenResponseCallback = new VIPBackEnd.ResponseCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // The server's message serves as both status and UI message; a null callback
                    // makes success a no-op.
                    if (callback != null) {
                        if (response != null) {
                            Logger.d(TAG, response.getMessge());
                            String uiMessage = response.getMessge();
                            String statusMessage = uiMessage;
                            callback.onSuccess(statusMessage, uiMessage, response);
                        } else {
                            // An empty body is reported as a failure, with status 200 both as the
                            // argument and inside a synthesized ServerErrorResponse, so this path
                            // hands callers an error object.
                            int statusCode = 200;
                            String statusMessage = "Empty response from send reset token to email request";

                            ServerErrorResponse errorResponse = new ServerErrorResponse();
                            HttpCode httpCode = new HttpCode();
                            httpCode.setIntValue(statusCode);
                            httpCode.setDefaultMessage(statusMessage);
                            errorResponse.setHttpCode(httpCode);

                            setSessionState(SessionState.READY);
                            callback.onFail(statusCode, statusMessage, statusMessage, errorResponse);
                        }
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // Error answers with a body are parsed as ServerErrorResponse. An unparseable
                    // body fails with a null error object and the raw body in the status message.
                    // An empty body or no response at all yields a synthesized error object;
                    // without a response the status passed is 200 and the texts come from Volley.
                    if (volleyError.networkResponse != null) {
                        // http status code
                        int statusCode = volleyError.networkResponse.statusCode;
                        String jsonObj = new String(volleyError.networkResponse.data);
                        if (!jsonObj.isEmpty()) {
                            String logMsg = "Network exception, status: " + statusCode;
                            Logger.w(TAG, logMsg);
                            ServerErrorResponse errorResponse = Session.this.parseFromJson(jsonObj, ServerErrorResponse.class);

                            if (errorResponse == null) {
                                setSessionState(SessionState.READY);
                                callback.onFail(statusCode, "Error parsing JSON. Response is: " + jsonObj, "An error occurred", null);
                            } else {
                                String statusMessage;
                                HttpCode httpCode = errorResponse.getHttpCode();
                                if (httpCode == null) {
                                    statusMessage = errorResponse.getDeveloperMessage();
                                } else {
                                    // A parsed body with an HttpCode gets a message built from its
                                    // code, default message and reason; without one the developer
                                    // message is used, and the user message always goes to the UI.
                                    statusMessage = "Error response with code: " + httpCode.getIntValue() + " Message: " + httpCode.getDefaultMessage() + " Reason: " + httpCode.getReason();
                                }

                                String uiMessage = errorResponse.getUserMessage();

                                setSessionState(SessionState.READY);
                                callback.onFail(statusCode, statusMessage, uiMessage, errorResponse);
                            }
                        } else {
                            String statusMessage = "An error occurred";
                            ServerErrorResponse errorResponse = new ServerErrorResponse();
                            HttpCode httpCode = new HttpCode();
                            httpCode.setIntValue(statusCode);
                            httpCode.setDefaultMessage(statusMessage);
                            errorResponse.setHttpCode(httpCode);

                            setSessionState(SessionState.READY);
                            callback.onFail(statusCode, statusMessage, statusMessage, errorResponse);
                        }
                    } else {
                        String statusMessage = volleyError.getMessage();
                        String uiMessage = volleyError.getLocalizedMessage();
                        ServerErrorResponse errorResponse = new ServerErrorResponse();
                        HttpCode httpCode = new HttpCode();
                        int statusCode = 200;
                        httpCode.setIntValue(statusCode);
                        httpCode.setDefaultMessage(statusMessage);
                        errorResponse.setHttpCode(httpCode);

                        setSessionState(SessionState.READY);
                        callback.onFail(statusCode, statusMessage, uiMessage, errorResponse);
                    }
                }
            };

            backEnd.sendResetTokenToEmail(email, sendResetTokenResponseCallback);
        }

        return retVal;
    }

    /**
     * Stores the blocking of create new account on the mobile device only.
     * SharedPreferences are not shared across app installations so each installation will get a new
     * block.
     */
    public void blockRegistration() {
        // The block is the current wall-clock time in milliseconds under one key in the default
        // preferences, and isRegistrationBlocked measures elapsed time from it. Calling again
        // restarts the 24-hour window. apply writes to disk in the background, but reads from the
        // same preferences see the value at once.
        Logger.i(TAG, "Blocking register on device for 24 hours");
        Context context = appContext;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("SocialMediaRegBlockedSince", Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    /**
     * Return a boolean that the register is blocked.
     * A block older than 24 hours is removed.
     *
     * @return boolean telling if the registration is blocked
     */
    public boolean isRegistrationBlocked() {
        // A missing key reads as -1 and means no block. Otherwise the block holds while at most
        // 86,400,000 ms have passed. Stored at T and checked at T + 3,600,000, the difference is
        // within the limit, so it is blocked with 82,800,000 ms left; at T + 86,400,001 it has
        // expired and the key is removed, so later checks take the -1 path. A check can therefore
        // write to preferences.
        boolean retVal = true;
        Logger.d(TAG, "Check if registration is blocked");
        long timeOfBlock = PreferenceManager.getDefaultSharedPreferences(appContext).
                getLong("SocialMediaRegBlockedSince", -1);
        if (timeOfBlock == -1) {
            retVal = false;
            Logger.d(TAG, "Registration is not blocked");
        } else {
            Calendar calendar = Calendar.getInstance();
            // check if a day has passed
            long millisBetweenDates = calendar.getTimeInMillis() - timeOfBlock;
            // Exactly 24 hours still counts as blocked, and a clock set back before T gives a
            // negative difference that also counts as blocked.
            if (millisBetweenDates <= 86400000L) {
                retVal = true;
            } else {
                retVal = false;
            }

            if (retVal) {
                Logger.d(TAG, "Blocked, time left: " + (86400000L - millisBetweenDates) + " ms");
            } else {
                Logger.d(TAG, "Block over");
                removeRegistrationBlock();
            }
        }

        return retVal;
    }

    /**
     * Removes the call for block registration on this device
     */
    public void removeRegistrationBlock() {
        // Deleting the key makes isRegistrationBlocked read the -1 default and return false; the
        // expiry check above calls this as well.
        Logger.i(TAG, "Removing registration block");
        Context context = appContext;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("SocialMediaRegBlockedSince");
        editor.apply();
    }

    //----
    // Helpers
    //----

    void handleAuthError(VolleyError volleyError, AuthCallback callback) {
        // A failed sign-in returns to READY; an open registration dialog keeps its state, so its
        // retry still sends.
        if (getSessionState() == SessionState.AUTHENTICATING) {
            setSessionState(SessionState.READY);
        }
        // Shared error mapping for the APE token and registration requests. A server body parsed
        // as ServerErrorResponse gets a code from the state left after the reset above: 102 while
        // creating an account, 103 while completing one, 101 otherwise. For example, a failed
        // email sign-in was AUTHENTICATING, is already READY when the switch runs, and so gets
        // 101. The callback must be non-null.
        if (volleyError.networkResponse != null) {
            // response body from server
            String jsonObj = new String(volleyError.networkResponse.data);
            if (!jsonObj.isEmpty()) {
                ServerErrorResponse errorResponse = Session.this.parseFromJson(jsonObj, ServerErrorResponse.class);

                // An unparseable body gives 109 and forces READY, even when a registration dialog
                // had set another state.
                if (errorResponse == null) {
                    AuthException exception =
                            new AuthException(109,
                                    "Error parsing JSON. Response is: " + jsonObj,
                                    volleyError.getCause());
                    setSessionState(SessionState.READY);
                    callback.onFail(Session.this, exception);
                } else {
                    HttpCode httpCode = errorResponse.getHttpCode();
                    AuthException exception;

                    // the error code depends on the registration step the session is in
                    int errorCode;
                    switch (getSessionState()) {
                        case USER_CREATING_ACCOUNT:
                            errorCode = 102;
                            break;
                        case USER_COMPLETING_ACCOUNT:
                            errorCode = 103;
                            break;
                        default:
                            errorCode = 101;
                            break;
                    }

                    // The message prefers the HttpCode's code, default message and reason; the
                    // developer message is used only when HttpCode is absent, and the server's
                    // user message always becomes the localized text.
                    if (httpCode == null) {
                        exception =
                                new AuthException(errorCode,
                                        errorResponse.getDeveloperMessage(),
                                        volleyError.getCause());
                    } else {
                        exception =
                                new AuthException(errorCode,
                                        "Error response with code: " +
                                                httpCode.getIntValue() +
                                                " Message: " +
                                                httpCode.getDefaultMessage() +
                                                " Reason: " +
                                                httpCode.getReason(),
                                        volleyError.getCause());
                    }

                    exception.setLozalizedMessage(errorResponse.getUserMessage());

                    callback.onFail(Session.this, exception);
                }
            } else {
                // An empty body, like a missing response below, gives 109 with Volley's message
                // and leaves the state as the reset above left it.
                AuthException exception =
                        new AuthException(109,
                                volleyError.getMessage(), volleyError.getCause());
                callback.onFail(Session.this, exception);
            }
        } else {
            AuthException exception =
                    new AuthException(109,
                            volleyError.getMessage(), volleyError.getCause());
            callback.onFail(Session.this, exception);
        }
    }

    /**
     * A new dialog is built on the given activity only when none is showing, so one progress
     * dialog spans overlapping steps of a flow.
     */
    void showProgressDialog(FragmentActivity activity) {
        if (pd == null || !pd.isShowing()) {
            pd = new ProgressDialog(activity);
            pd.setMessage(activity.getString(R.string.vip_progress_status_loading));
            pd.show();
        }
    }

    /**
     * Does nothing when no dialog is showing. pd keeps its reference after dismissal, and
     * showProgressDialog replaces it later because isShowing is then false.
     */
    void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    <T> T parseFromJson(String jsonString, Class<T> type) {
        // Parse JSON to object
        T object;
        // Parsing goes through GsonInstrumentation.fromJson with the shared Gson. Any exception,
        // such as malformed JSON, is caught and logged, and null is returned; each caller here
        // turns null into a 109 failure or, in the reset flow, a failure without an error object.
        try {
            Gson gson = this.gson;
            if (!(gson instanceof Gson)) {
                object = gson.fromJson(jsonString, type);
            } else {
                object = GsonInstrumentation.fromJson(gson, jsonString, type);
            }
        } catch (Exception e) {
            String msg = "Error parsing JSON. Response is: " + jsonString;
            object = null;
            Logger.d(TAG, msg);
        }

        return object;
    }

    private int getCurrentProviderErrorCode() {
        // Gives each provider its own code for a token answer without a token: 104 for Facebook,
        // 105 for Twitter, 106 for APE, 107 for TVE, and 0 when no provider is set.
        int code = 0;
        if (provider != null) {
            switch (provider) {
                case FACEBOOK:
                    code = 104;
                    break;
                case TWITTER:
                    code = 105;
                    break;
                case APE:
                    code = 106;
                    break;
                case TVE:
                    code = 107;
                    break;
            }
        }

        return code;
    }

    /**
     * The static type of the fragment picks the overload: the sign-in and registration dialogs
     * come here, while the reset alert, typed as DialogFragment, uses the one below. Both show
     * through the activity's support fragment manager under the given tag.
     */
    void showDialog(FragmentActivity activity, BaseDialogFragment dialogFragment, String tag) {
        dialogFragment.show(activity.getSupportFragmentManager(), tag);
    }

    void showDialog(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        dialogFragment.show(activity.getSupportFragmentManager(), tag);
    }

    private boolean isInitialized() {
        // Every state other than NOT_INITIALIZED counts, including AUTHENTICATING and
        // AUTHENTICATED, so this gate says nothing about whether a flow is already running.
        return state != SessionState.NOT_INITIALIZED;
    }

}
