package com.quadafen.socialmedia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadafen.socialmedia.event.AuthCallback;
import com.quadafen.socialmedia.event.DAAPIResponseCallback;
import com.quadafen.socialmedia.event.DialogStateListener;
import com.quadafen.socialmedia.event.SessionStateListener;
import com.quadafen.socialmedia.exception.AuthException;
import com.quadafen.socialmedia.exception.DAAPIResponseException;
import com.quadafen.socialmedia.model.registration.CustomContent;
import com.quadafen.socialmedia.model.registration.RequiredDataStatus;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.rest.AsyncRestClient;
import com.quadafen.socialmedia.rest.RestURLManager;
import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;
import com.quadafen.socialmedia.util.Utility;
import com.quadafen.socialmedia.view.RegistrationDialog;
import com.quadafen.socialmedia.view.SignInDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.MissingResourceException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one user's authentication state against the SM4 service and reports each change to
 * SessionStateListeners. The auth ticket lives as a cookie in AsyncRestClient, and results arrive
 * asynchronously through the supplied callbacks. Registration can be blocked per device for 24
 * hours through a timestamp in the default SharedPreferences.
 */
public class Session {

    private RestURLManager restURLManager;
    private String countryCode;
    private String productLocation;
    private Context appContext;
    private AsyncRestClient asyncRestClient;
    private Theme theme;
    private CustomContent regCustomContent;
    private SessionState state;
    private ArrayList<SessionStateListener> sessionStateListeners;
    private ArrayList<DialogStateListener> dialogStateListeners;

    /**
     * These are key names in DAAPI JSON responses. Every response handler reads them, so they must
     * match the server's field names.
     */
    public final String DAAPI_JSONKEY_STATUS_CODE = "Status";
    public final String DAAPI_JSONKEY_STATUS_MESSAGE = "Message";
    public final String DAAPI_JSONKEY_UI_MESSAGE = "UIFriendlyMessage";
    public final String DAAPI_JSONKEY_REQUIRED_DATA_USER_STATUS = "UserStatusError";

    /*
    * Constructor default, accepts an application context in order to utilize it to set up internal
    * cookie store
    * @param appContext                 Application context used to establish cookie store
    * @param communityID                Community ID used to build the SM4 service URLs
    */
    public Session(Context appContext, String communityID) {

        if (appContext == null) {
            throw new IllegalArgumentException("appContext is required and cannot be null");
        }

        this.appContext = Utility.extractApplicationContext(appContext);

        // The community ID is checked after appContext has been stored. A null or empty ID throws
        // MissingResourceException with empty class and key names.
        if (TextUtils.isEmpty(communityID)) {
            throw new MissingResourceException("Community ID value is missing or is not in the correct format.", "", "");
        }

        init(new AsyncRestClient(appContext), new RestURLManager(communityID,
                this.appContext.getString(R.string.socialmedia_service_url),
                this.appContext.getString(R.string.socialmedia_edge_url)));
    }


//-----------------------------------------------------------------------------
//
//                            PRIVATE / HELPER METHODS
//
//-----------------------------------------------------------------------------

    /*
    * init sets up all fields required to begin authenticating user through social networks or via
    * email signin
    * @param restClient     The underlying asynchronous HTTP library to use.
    * @param restURL        Instance to a Rest URL provider - Manages all URL endpoints required for
    *                       interacting with SM4
    */
    private void init(AsyncRestClient restClient, RestURLManager restURL) {

        if (restClient == null) {
            throw new IllegalArgumentException("An AsyncRestClient is required to make HTTP requests.");
        }

        if (restURL == null) {
            throw new IllegalArgumentException("A Rest URL Manager is required to obtain SM4 service URLs.");
        }

        // Both fields must be assigned before resetSessionState() runs, because it asks
        // asyncRestClient for an auth cookie to choose the initial state.
        this.asyncRestClient = restClient;
        this.restURLManager = restURL;

        // fire it up ...
        resetSessionState();

        Logger.i("Session", "Session is initialized");
    }

    /*
    * Provides current state of this Session's authentication status.
    * @return       Current SessionState of this Session object
    */
    public SessionState getSessionState() {
        return state;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /*
     * Sets the current SessionState for the user, is a synchronous method, calls all the listeners.
     *
     * @param newState               A state of SessionState object.
     *
       */
    void setSessionState(SessionState newState) {
        // Listeners hear only about a real change; setting the current state again notifies
        // nobody. They are called synchronously, in list order, before this method returns.
        if (newState == null || state != newState) {
            Logger.i("Session", "SESSION STATE UPDATE: " + newState.name());
            this.state = newState;

            // call listeners about the update ...
            if (sessionStateListeners == null || sessionStateListeners.isEmpty()) {
                Logger.d("Session", "No SessionStateListeners attached to emit message to");
            } else {
                for (SessionStateListener ssl : sessionStateListeners) {
                    ssl.update(this, state);
                }
            }
        }
    }

    /*
    * Resets the state of this Session object to make it appear that this is a fresh (newly instantiated) object.
    * If it finds an existing user auth ticket, it sets the state to READY_HAS_AUTH_TICKET, otherwise, it sets
    * the state to just READY.
    * This method is also use to return the Session to the state of READY, if there's an error or the user doesn't
    * complete an activity but still has a valid Auth Ticket.
    */
    void resetSessionState() {
        // The state follows hasAuthCookie() alone, with no server check of the ticket. A stored
        // ticket gives READY_HAS_AUTH_TICKET, which the dialog-based signIn refuses.
        if (asyncRestClient.hasAuthCookie()) {
            setSessionState(SessionState.READY_HAS_AUTH_TICKET);
            Logger.d("Session", "Found persisted user auth ticket");
        } else {
            setSessionState(SessionState.READY);
            Logger.d("Session", "No existing user auth ticket found");
        }
    }

    /*
    * Sets a theme to be used by SM4, usually a JSON file that is filled with UI models
    * @param themeJsonFilePath              path/filename to JSON file in assets directory where the theme file is located
    * @return                               True if the theme file was loaded and parsed
     */
    public boolean setDialogTheme(String themeJsonFilePath){

        boolean rVal = false;
        try {
            theme = ThemeUtility.loadTheme(themeJsonFilePath, this.appContext);
            rVal = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("Session", "JSON Format Exception - please check your theme file");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w("Session", "IO Exception - please check to see if your theme file exist and the path provided is correct");
        }
        // If the load fails, the theme from an earlier successful call is kept. A default Theme is
        // used only when none was ever loaded, so theme is never null after this method.
        theme = theme == null? new Theme():theme;
        return  rVal;
    }



    /*
    * Sets a content file to be used by SM4, usually a JSON file that is filled with registration custom content
    * @param contentJsonFilePath              path/filename to JSON file in assets directory where the content file is located
    * @return                                 True if the content file was loaded and parsed
     */
    public boolean setContentFile(String contentJsonFilePath){

        boolean rVal = false;
        try {
            JSONObject json =  Utility.loadAssetJSONFile(this.appContext, contentJsonFilePath);
            // If loading or parsing fails, regCustomContent keeps its previous value, which is
            // null if no content file was ever loaded.
            regCustomContent = new CustomContent(json);
            rVal = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("Session", "JSON Format Exception - please check your content file");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w("Session", "IO Exception - please check to see if your content file exist and the path provided is correct");
        }
        return  rVal;
    }
//----------------------------------------------------------------------------
//
//                           AUTHENTICATION METHODS
//
//-----------------------------------------------------------------------------

    /*
    * Available on: Session
    *
    * This method is called after a user authenticates through Facebook in order to sign into SM4.
    *
    * @param activity        The activity context from which to launch the registration dialog, should
    *                        the user account need completion.
    * @param facebookToken   Valid Facebook auth token obtained from the Facebook SDK within the host
    *                        application.
    * @param callback        {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                        as errors and and final signed in state.
    */
    public void signInWithFacebook(final Activity activity, String facebookToken, final AuthCallback callback) {
        // The token is checked before the state changes, so a missing token throws while the
        // Session keeps its current state.
        if (facebookToken == null || facebookToken.isEmpty()) {
            throw new IllegalArgumentException("Access token is required for signing in with Facebook");
        }

        // From here every outcome either hands over to validateUserAccount or sets READY and
        // reports onFail.
        setSessionState(SessionState.AUTHENTICATING);
        Logger.d("Session", "Signing using Facebook token");

        String url = restURLManager.getSignInWithFacebookURL();

        // Params for the URL (just 1: Facebook token)
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", facebookToken);

        asyncRestClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response) {

                try {

                    int status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);
                    // 17 and 18 are the successful Facebook sign in statuses
                    if (status == 17 || status == 18) {

                        Logger.i("Session", "User was successfully authenticated through Facebook token");
                        validateUserAccount(activity, callback);

                    } else {
                        setSessionState(SessionState.READY);
                        // 104 is the default failure code on this path. 502 replaces it for banned
                        // accounts, matched by status 6 or by the message text in any letter case.
                        int authExCode = 104;

                        // The server's Message text becomes the exception message, not
                        // UIFriendlyMessage. A missing Message leads to the 603 branch.
                        String message = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);

                        // `6` is the error code when user's account is banned
                        if (status == 6 || message.equalsIgnoreCase("CommunityBannedUser")) {
                            authExCode = 502;
                        }

                        if (callback != null) {
                            callback.onFail(Session.this, new AuthException(authExCode, message));
                        }
                    }

                } catch (JSONException e) {

                    final String msg = "JSON received from server was not in expected format";
                    // READY is set before the callback runs, so the callback already sees READY.
                    setSessionState(SessionState.READY);

                    if (callback != null) {
                        callback.onFail(Session.this, new AuthException(603, msg));
                    }

                    Logger.w("Session", msg);
                    Logger.d("Session", response.toString());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Logger.i("Session", "Network error occurred: " + statusCode);
                if (error != null) {
                    Logger.d("Session", error.getMessage());
                }

                setSessionState(SessionState.READY);

                if (callback != null) {
                    // 602 marks a transport failure and carries the HTTP status code in its
                    // message.
                    callback.onFail(Session.this, new AuthException(602, "Status code: " + statusCode));
                }
            }

        });

    }

    /*
    * Available on: Session
    *
    * This method is called after a user authenticates through Twitter in order to sign into SM4 to use Twitter.
    *
    * @param activity           The activity context from which to launch the registration dialog, should
    *                           the user account need completion.
    * @param twitterToken       Valid Twitter access token returned from the Twitter OAuth interaction with Twitter
    * @param twitterTokenSecret Valid Twitter access secret key returned from the Twitter OAuth interaction with Twitter
    * @param callback           {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                           as errors and and final signed in state.
    */
    public void signInWithTwitter(final Activity activity, String twitterToken, String twitterTokenSecret,
                                  final AuthCallback callback) {
        if (twitterToken == null || twitterToken.isEmpty()) {
            throw new IllegalArgumentException("Access token is required for signing in using Twitter");
        }
        // Token and secret are both required. Either one missing throws before the state changes.
        if (twitterTokenSecret == null || twitterTokenSecret.isEmpty()) {
            throw new IllegalArgumentException("Access secret token is required for signing in using Twitter");
        }

        Logger.d("Session", "Signing using Twitter token and secret token");
        setSessionState(SessionState.AUTHENTICATING);

        // Grab SM4 signin Twitter URL
        String url = restURLManager.getSignInWithTwitterURL();

        // Create request parameters
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", twitterToken);
        params.put("access_secret_token", twitterTokenSecret);

        asyncRestClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response) {

                try {
                    int status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);
                    // 30 and 48 are the successful Twitter sign in statuses
                    if (status == 30
                            || status == 48) {

                        Logger.i("Session", "User was successfully authenticated through Twitter tokens");
                        validateUserAccount(activity, callback);

                    } else {
                        setSessionState(SessionState.READY);
                        // 105 is the default failure code on this path. Banned accounts get 502,
                        // matched the same way as in signInWithFacebook.
                        int authExCode = 105;

                        String message = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);

                        // `6` is the error code when user's account is banned
                        if (status == 6 || message.equalsIgnoreCase("CommunityBannedUser")) {
                            authExCode = 502;
                        }

                        if (callback != null) {
                            callback.onFail(Session.this, new AuthException(authExCode, message));
                        }
                    }
                } catch (JSONException e) {
                    String msg = "JSON received from server was not in expected format";
                    setSessionState(SessionState.READY);

                    if (callback != null) {
                        callback.onFail(Session.this,
                                new AuthException(603,msg));
                    }

                    Logger.w("Session", msg);
                    Logger.d("Session", response.toString());


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable eeror) {
                Logger.w("Session", "Network error occurred: " + statusCode);
                setSessionState(SessionState.READY);

                if (callback != null) {
                    callback.onFail(Session.this,
                            new AuthException(602, "Status code: " + statusCode));
                }
            }
        });
    }

    /*
    * Available on: Session
    *
    * This method attempts to validate the credentials supplied are valid for a user registered
    * in SM4 DAAPI. On success, the user account is validated through validateUserAccount, which
    * may present a registration dialog for any missing "RequiredData".
    *
    * @param activity           The activity context from which to launch the registration dialog, should
    *                           the user account need completion.
    * @param email              Email entered by user in login form
    * @param password           Password entered by user in login form
    * @param callback           {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                           as errors and and final signed in state.
    * @return                   True if the sign in request was sent.
    */
    public boolean signIn(final Activity activity, String email, String password, final AuthCallback callback) {
        if (email == null || email.isEmpty()) {
            throw new IllegalArgumentException("Email cannot be null or empty");
        }
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Password cannot be null or empty");
        }

        // Only the password length goes into the log, never its value.
        Logger.d("Session", "Signing in user using email: " + email + " with password of length: " + password.length());
        setSessionState(SessionState.AUTHENTICATING);

        String url = restURLManager.getSignInURL();
        StringEntity jsonBody = null;
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            jsonBody = new StringEntity(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, false is returned and no request is sent.
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        asyncRestClient.post(url, jsonBody, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Logger.d("Session", "Sign In Response: " + response.toString());
                    int status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);

                    // Check for success
                    if (status == 1) {
                        Logger.i("Session", "User signed in successful, will now validate user account (RequiredData)");
                        validateUserAccount(activity, callback);
                    } else {
                        setSessionState(SessionState.READY);

                        if (callback != null) {
                            // Here UIFriendlyMessage becomes the exception message. Both keys must
                            // be present, or the 603 branch runs instead.
                            String uiMessage = response.getString(DAAPI_JSONKEY_UI_MESSAGE);
                            String message = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);

                            int authExCode = 101;

                            // `6` is the error code when user's account is banned
                            if (status == 6 || message.equalsIgnoreCase("CommunityBannedUser")) {
                                authExCode = 502;
                            }

                            callback.onFail(Session.this,
                                    new AuthException(authExCode, uiMessage));
                        }
                    }

                } catch (JSONException e) {
                    String msg = "JSON received from server was not in expected format";
                    setSessionState(SessionState.READY);

                    if (callback != null) {
                        callback.onFail(Session.this,
                                new AuthException(603,msg));
                    }

                    Logger.w("Session", msg);
                    Logger.d("Session", response.toString());

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable eeror) {
                Logger.w("Session", "Network error occurred: " + statusCode);
                setSessionState(SessionState.READY);

                if (callback != null) {
                    callback.onFail(Session.this,
                            new AuthException(602, "Status code: " + statusCode));
                }
            }
        });


        // True only means the request was queued; the outcome arrives through callback.
        return true;
    }

    /*
    * Available on: Session
    *
    * This method vets the state of this Session.
    * If the Session is not READY, nothing is shown and it returns false.
    * Otherwise, it shows the SignInDialog that presents the various account options and offers
    * the user the ability to sign in or create an account.
    *
    * @param activity           The activity context from which to launch the SignInDialog to actually do
    *                           the user authentication interaction.
    * @param signInCallback     {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                           as errors and and final signed in state.
    * @param registerCallback   {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                           as errors and and final signed in state.
    * @return                   True if the sign in dialog was shown.
    */
    public boolean signIn(final Activity activity, final AuthCallback signInCallback, AuthCallback registerCallback) {

        boolean initResult = false;

        final SessionState currState = state;
        // Only plain READY opens the dialog. READY_HAS_AUTH_TICKET, an ongoing authentication, a
        // registration state and AUTHENTICATED all return false and show nothing.
        if (currState != SessionState.READY) {
            Logger.i("Session", "Cannot do sign in when already in the process of authentication or is already signed in: "+currState.toString());
        } else {
            // theme is whatever setDialogTheme last left, and null if that method was never
            // called.
            final SignInDialog dialog = new SignInDialog(this, activity, theme, registerCallback);
            dialog.setAuthCallback(signInCallback);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (signInCallback != null) {
                        // Cancelling reports 201 and leaves the Session state as it is.
                        signInCallback.onFail(Session.this,new AuthException(201, "Sign in dialog cancelled"));
                    }
                }
            });

            dialog.setDialogStateListenerList(dialogStateListeners);
            dialog.show();
            initResult = true;

        }
        return initResult;
    }

    /*
    * Available on: Session
    *
    * This method attempts to sign the current user out and will remove the stored auth cookie. It
    * is NOT a network operation.
    *
    * @return True if the user is, in fact, now signed out successfully.
    */
    public boolean signOut() {
        boolean signedOut = false;

        // Only AUTHENTICATED or READY_HAS_AUTH_TICKET can be signed out. From any other state
        // nothing changes, the cookie stays and false is returned.
        if (state == SessionState.AUTHENTICATED || state == SessionState.READY_HAS_AUTH_TICKET) {

            // Remove cookie data
            asyncRestClient.removeAuthCookie();
            // Listeners receive SIGNED_OUT and then READY, in that order. The cookie is already
            // removed when they see SIGNED_OUT.
            setSessionState(SessionState.SIGNED_OUT);
            setSessionState(SessionState.READY);
            Logger.i("Session", "User is now signed out, persisted auth ticket removed");

            signedOut = true;
        }

        return signedOut;
    }

//-----------------------------------------------------------------------------
//
//                            USER REGISTRATION METHODS
//
//-----------------------------------------------------------------------------

    /*
    * Available on: Session
    *
    * This method is called when a user does not want to sign in by one of the social networks,
    * rather instead, he wants to create a new account using only an email address.
    * The method will send a request to SM4 for the various fields that are being requested of the
    * user, and present them in a RegistrationDialog.
    *
    * @param activity       The activity context from which to launch the RegistrationDialog.
    * @param callback       {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                       as errors and and final signed in state.
    * @return               True if the call to begin account creation was initiated successfully.
    */
    public boolean createNewAccount(final Activity activity, final AuthCallback callback) {
        boolean startedCreatingAccount = false;

        // Account creation is refused while an auth cookie exists (302) or registration is blocked
        // (501). In both cases callback is called without a null check, so it is required here.
        if (asyncRestClient.hasAuthCookie()) {
            Logger.d("Session", "Cannot attempt to create new account if already logged in.");
            callback.onFail(this, new AuthException(302, "User is already signed in"));
        } else if (registrationIsBlocked()) {
            Logger.d("Session", "Registration is currently blocked.");
            callback.onFail(this, new AuthException(501,"Registration is currently blocked."));
        } else {
            // activity is checked only once the request is about to start, so the refusals above
            // do not need one.
            if(activity==null){
                throw new IllegalArgumentException("activity is required to instantiate a dialog for registration");
            }
            // Entering this state sends a later submitRegistration to the sign-up URL rather than
            // the complete-account URL.
            setSessionState(SessionState.USER_CREATING_ACCOUNT);
            Logger.i("Session", "Create new account starting");

            // Set the registration URL
            String url = restURLManager.getRegistrationFieldsRequiredURL();

            // Submit the request through our rest client
            asyncRestClient.get(url, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response) {

                    try {
                        Logger.i("Session", "Successfully received required fields for User");
                        // Unlike validateUserAccount, this shows the dialog even when InputFields
                        // is empty.
                        JSONArray rdArray = response.getJSONArray("InputFields");


                        RegistrationDialog registerDialog = new RegistrationDialog(rdArray, Session.this, activity, theme, regCustomContent);
                        registerDialog.setAuthCallback(callback);

                        final AuthCallback _callback = callback;
                        registerDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // The state is reset before the callback, so the callback sees
                                // READY or READY_HAS_AUTH_TICKET. A block set while the dialog was
                                // open turns the cancel into 501 instead of 202.
                                resetSessionState();
                                if (registrationIsBlocked()) {
                                    _callback.onFail(Session.this, new AuthException(501, "Registration has been blocked"));
                                } else {
                                    _callback.onFail(Session.this, new AuthException(202, "Registration dialog cancelled"));
                                }
                            }
                        });

                        registerDialog.setDialogStateListenerList(dialogStateListeners);
                        registerDialog.show();

                    } catch (JSONException e) {
                        String msg = "JSON exception occurred, may have received bad data from DAAPI.";
                        Logger.w("Session", msg);

                        setSessionState(SessionState.READY);

                        if (callback != null) {
                            callback.onFail(Session.this, new AuthException(603, msg));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    String msg = "Network error occurred, status code " + statusCode;
                    Logger.w("Session", msg);

                    setSessionState(SessionState.READY);

                    if (callback != null) {
                        callback.onFail(Session.this, new AuthException(602, msg));
                    }
                }
            });

            // True means the field request was sent. The dialog appears only after a successful
            // response.
            startedCreatingAccount = true;
        }

        return startedCreatingAccount;
    }

    /*
    * Available on: Session
    *
    * This method is called when a user authenticated successfully through Facebook, Twitter or email and
    * may need to complete their registration process by providing some information on top of the
    * social data. If fields are required, they are presented in a RegistrationDialog; otherwise the
    * user status reported by the server decides the outcome.
    *
    * @param activity       The activity context from which to launch the RegistrationDialog.
    * @param callback       {@link AuthCallback} to receive updates of user sign in/registration progress, as well
    *                       as errors and and final signed in state.
    * @return               True if the call to validate the user was sent; false if the user is not
    *                       yet signed in.
    */
    public boolean validateUserAccount(final Activity activity, final AuthCallback callback) {
        boolean didCall = false;
        // A successful sign-in must have left an auth cookie. Without one, the callback gets 301,
        // nothing is sent and false is returned.
        if (!asyncRestClient.hasAuthCookie()) {
            Logger.d("Session", "User needs have to signed in through some method before attempting to get required fields for completion of registration.");
            callback.onFail(this, new AuthException(301, "User must sign in first"));
        } else {
            // activity is checked only after the cookie check passes, so the 301 refusal does not
            // need one.
            if(activity==null){
                throw new IllegalArgumentException("activity is required to instantiate a dialog for registration");
            }

            // Set the registration URL
            String url = restURLManager.getRegistrationFieldsRequiredURL();

            // Submit the request through our rest client
            asyncRestClient.get(url, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        Logger.i("Session", "Successfully received required fields for User");
                        JSONArray rdArray = response.getJSONArray("InputFields");

                        // A non-empty InputFields means the account still needs data and gets a
                        // dialog. An empty list means the server's UserStatusError decides the
                        // outcome.
                        if (rdArray.length() > 0) {

                            // A block refuses completion even for a signed-in user.
                            // resetSessionState does not remove the cookie, so the ticket survives
                            // the refusal.
                            if (registrationIsBlocked()) {
                                Logger.d("Session", "Registration is currently blocked.");
                                resetSessionState();
                                if (callback != null) {
                                    callback.onFail(Session.this, new AuthException(501,"Registration is currently blocked."));
                                }

                            } else {
                                // This has to happen before the dialog is shown.
                                // submitRegistration picks the complete-account URL only while the
                                // state is USER_COMPLETING_ACCOUNT.
                                setSessionState(SessionState.USER_COMPLETING_ACCOUNT);
                                Logger.i("Session", "Completion of account starting");

                                RegistrationDialog registerDialog = new RegistrationDialog(rdArray, Session.this, activity, theme, regCustomContent);

                                registerDialog.setAuthCallback(callback);

                                final AuthCallback _callback = callback;
                                registerDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // The state is reset before the callback runs, so the
                                        // callback sees the READY state. A block set while the
                                        // dialog was open turns the cancel into 501 instead of
                                        // 202.
                                        resetSessionState();

                                        if (_callback == null) {
                                            return;
                                        }
                                        if (registrationIsBlocked()) {
                                            _callback.onFail(Session.this, new AuthException(501, "Registration has been blocked"));
                                        } else {
                                            _callback.onFail(Session.this, new AuthException(202, "Registration dialog cancelled"));
                                        }
                                    }
                                });

                                registerDialog.setDialogStateListenerList(dialogStateListeners);
                                registerDialog.show();
                            }

                        } else {
                            String status = response.getString(DAAPI_JSONKEY_REQUIRED_DATA_USER_STATUS);
                            RequiredDataStatus requiredDataStatus = RequiredDataStatus.valueFromString(status);

                            // Only NONE changes the state, to AUTHENTICATED. A null status (103),
                            // EMAIL_NOT_VERIFIED (503) and BANNED (502) are reported through
                            // onFail and leave the state as it was.
                            if (requiredDataStatus == null) {

                                // DAAPI has sent an unexpected String for the status, set it as an error.
                                if (callback != null) {
                                    callback.onFail(Session.this, new AuthException(103, "Unexpected status message from server."));
                                }

                            } else if (requiredDataStatus == RequiredDataStatus.NONE) {

                                // Auth complete!
                                setSessionState(SessionState.AUTHENTICATED);
                                if (callback != null) {
                                    callback.onSuccess(Session.this);
                                }

                            } else if (requiredDataStatus == RequiredDataStatus.EMAIL_NOT_VERIFIED) {
                                if (callback != null) {
                                    callback.onFail(Session.this, new AuthException(503, requiredDataStatus.getMessage()));
                                }
                            } else if (requiredDataStatus == RequiredDataStatus.BANNED) {
                                if (callback != null) {
                                    callback.onFail(Session.this, new AuthException(502, requiredDataStatus.getMessage()));
                                }
                            }
                        }


                    } catch (JSONException e) {
                        String msg = "JSON exception occurred, may have received bad data from DAAPI.";
                        Logger.w("Session", msg);

                        setSessionState(SessionState.READY);

                        if (callback != null) {
                            callback.onFail(Session.this, new AuthException(603, msg));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    String msg = "Network error occurred, status code " + statusCode;
                    Logger.w("Session", msg);

                    setSessionState(SessionState.READY);

                    if (callback != null) {
                        callback.onFail(Session.this, new AuthException(602, msg));
                    }
                }
            });

            // True only means the request was sent; the final result arrives through callback.
            didCall = true;
        }

        return didCall;
    }


//-----------------------------------------------------------------------------
//
//                           USER REGISTRATION SUBMISSION METHODS
//
//-----------------------------------------------------------------------------

    /*
    * This method is called when the host app wants to actually send to DAAPI a set of Registration Data,
    * be it by email sign-up or completing the account of a signed in user. This method should only be
    * called once the user has completed entry of all RegistrationData fields such as age, gender,
    * first name, last name, etc.
    *
    * If the submission succeeds, the Session becomes AUTHENTICATED and the callback's onSuccess is called.
    * Any other status from the server is passed to the callback's onConflict.
    *
    * @param registrationData       A JSONObject containing all required fields for submission of the
    *                               registration data to the SM4 DAAPI service.
    * @param callback               {@link DAAPIResponseCallback} to handle the outcome.
    */
    public void submitRegistration(JSONObject registrationData, final DAAPIResponseCallback callback) {
        if (registrationData == null) {
            throw new IllegalArgumentException("Cannot use null registration data");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback is required, otherwise what good is this method call?");
        }

        // A block reports 105 through onFail. No request is sent and the state is left unchanged.
        if (registrationIsBlocked()) {
            Logger.d("Session", "Registration is currently blocked.");
            callback.onFail(new DAAPIResponseException(105, "Registration Blocked."));
        } else {
            // Add AgreementTerms = true
            try {
                // This writes into the caller's JSONObject, which carries AgreementTerms=true
                // afterwards. A failed put is only logged, and the submission goes ahead.
                registrationData.put("AgreementTerms", true);
                Logger.d("Session", "Added true for AgreementTerms for registration request");

                // ProductLocation is added only when it is non-null and non-empty.
                if (productLocation != null && !productLocation.isEmpty()) {
                    registrationData.put("ProductLocation", productLocation);
                    Logger.d("Session", "Added ProductLocation to registration request: " + productLocation);
                }
            } catch (JSONException e) {
                Logger.w("Session", "Was unable to do a basic JSON put(), strange. This might be bad.");
                e.printStackTrace();
            }

            // Grab the JSON body
            StringEntity jsonBody = null;
            try {
                jsonBody = new StringEntity(registrationData.toString());
            } catch (UnsupportedEncodingException e) {
                Logger.w("Session", "Unable to encode registration data for submission");
                // An encoding failure reports 101 and returns before any request.
                callback.onFail(new DAAPIResponseException(101, "Couldn't encode registration data"));
                return;
            }

            // Set the URL
            String url = "";
            // The endpoint depends on the current state. validateUserAccount sets
            // USER_COMPLETING_ACCOUNT before its dialog opens, so that submission completes the
            // signed-in account. Any other state posts to the sign-up endpoint, including
            // USER_CREATING_ACCOUNT set by createNewAccount. Moving either state change alters
            // which endpoint is hit.
            if (state == SessionState.USER_COMPLETING_ACCOUNT) {
                url = restURLManager.getCompleteUserAccountURL();
            } else {
                url = restURLManager.getSignUpNewUserURL();
            }

            asyncRestClient.post(url, jsonBody, "application/json", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // All three keys must be present. If one is missing, the response goes to
                        // onFail with 104, even when Status is 1.
                        int status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);
                        String statusMsg = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);
                        String uiMessage = response.getString(DAAPI_JSONKEY_UI_MESSAGE);

                        // Check status == authorized
                        if (status == 1) {
                            setSessionState(SessionState.AUTHENTICATED);
                            callback.onSuccess(status, statusMsg, uiMessage, response);
                        } else {
                            callback.onConflict(status, statusMsg, uiMessage, response);
                        }

                    } catch (JSONException e) {
                        String msg = "Received unexpected data from DAAPI service.";
                        Logger.w("Session", msg);
                        callback.onFail(new DAAPIResponseException(104, msg));

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    String msg = "Network error occurred: " + statusCode;
                    Logger.w("Session", msg);
                    // Network failures report 103. Unlike the sign-in paths, they do not reset the
                    // state.
                    callback.onFail(new DAAPIResponseException(103, msg));
                }

            });
        }


    }

    /*
    * Available on: Session
    *
    * This method is called when the host application wants to send to DAAPI a message to send an
    * email to the user to guide him through the change password process, assuming the user enters
    * the email on file for the account.
    * If the email sends successfully, the callback's onSuccess is called; any other status from the
    * server is passed to onConflict, and network errors to onFail.
    *
    * @param email          User-entered email for their account to which SM4 will send an email
    *                       with the information required to change the forgotten password.
    * @param callback       {@link DAAPIResponseCallback} to receive the outcome of the request.
    */
    public void sendResetPasswordEmail(String email, final DAAPIResponseCallback callback) {
        Logger.i("Session", "Sending request to SM4 to email forgot password link to " + email);

        // If the body cannot be built, the method returns without sending a request and without
        // calling callback.
        StringEntity jsonBody = null;
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            jsonBody = new StringEntity(json.toString());
        } catch (JSONException e) {
            Logger.w("Session", e.getMessage());
            return;
        } catch (UnsupportedEncodingException e) {
            Logger.w("Session", e.getMessage());
            return;
        }

        // No auth cookie is checked, so this runs whether or not a user is signed in.
        String url = restURLManager.getSendResetPasswordEmailURL();
        asyncRestClient.post(url, jsonBody, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger.d("Session", response.toString());
                // Each key is read on its own. A missing Status stays 0 and goes to onConflict,
                // and a missing message is passed as null.
                int status = 0;
                try {
                    status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);
                } catch (JSONException ignored) {
                    Logger.d("Session", "Reset Password Response - No Status");
                }

                String statusMsg = null;
                try {
                    statusMsg = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);
                } catch (JSONException ignored) {
                    Logger.d("Session", "Reset Password Response - No Message");
                }

                String uiMessage = null;
                try {
                    uiMessage = response.getString(DAAPI_JSONKEY_UI_MESSAGE);
                } catch (JSONException ignored) {
                    Logger.d("Session", "Reset Password Response - No UIFriendlyMessage");
                }

                if (status == 1) {
                    callback.onSuccess(status, statusMsg, uiMessage, response);
                } else {
                    callback.onConflict(status, statusMsg, uiMessage, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                String msg = "Network exception, status: " + statusCode;
                Logger.w("Session", msg);
                callback.onFail(new DAAPIResponseException(103, msg));
            }
        });

    }

    /*
    * Available on: Session
    *
    * This method is called when the host application wants to send an email to the user to start
    * the merge process so a Twitter account can be linked to an already existing SM4 account and
    * user.
    *
    * @param email          User-entered email of the existing account to merge with.
    * @param callback       {@link DAAPIResponseCallback} to receive the outcome of the request.
    * @return               True if the request to send the email was sent.
    */
    public boolean sendMergeTwitterAccountEmail(String email, final DAAPIResponseCallback callback) {
        if (email == null || email.isEmpty()) {
            throw new IllegalArgumentException("Cannot use null or empty email for merge Twitter account");
        }

        boolean didCall = false;

        // An auth cookie is required. Without one, onFail gets 105 and false is returned.
        if (!asyncRestClient.hasAuthCookie()) {
            String msg = "Cannot merge Twitter account without Auth Ticket.";
            Logger.w("Session", msg);
            callback.onFail(new DAAPIResponseException(105, msg));
        } else {
            Logger.i("Session", "Sending request to SM4 to email forgot password link to " + email);

            StringEntity jsonBody = null;
            JSONObject json = new JSONObject();
            try {
                json.put("email", email);
                jsonBody = new StringEntity(json.toString());
            } catch (JSONException e) {
                Logger.w("Session", e.getMessage());
                // Build failures report code 0 through onFail and return false.
                callback.onFail(new DAAPIResponseException(0));
                return false;
            } catch (UnsupportedEncodingException e) {
                Logger.w("Session", e.getMessage());
                callback.onFail(new DAAPIResponseException(0));
                return false;
            }

            String url = restURLManager.getSendMergeTwitterAccountEmailURL();
            asyncRestClient.post(url, jsonBody, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    Logger.d("Session", response.toString());
                    // Each key is read on its own. A missing Status stays 0 and goes to
                    // onConflict, and a missing message is passed as null.
                    int status = 0;
                    try {
                        status = response.getInt(DAAPI_JSONKEY_STATUS_CODE);
                    } catch (JSONException ignored) {
                        Logger.d("Session", "Send Merge Twitter Account Response - No Status");
                    }

                    String statusMsg = null;
                    try {
                        statusMsg = response.getString(DAAPI_JSONKEY_STATUS_MESSAGE);
                    } catch (JSONException ignored) {
                        Logger.d("Session", "Send Merge Twitter Account Response - No Message");
                    }

                    String uiMessage = null;
                    try {
                        uiMessage = response.getString(DAAPI_JSONKEY_UI_MESSAGE);
                    } catch (JSONException ignored) {
                        Logger.d("Session", "Send Merge Twitter Account Response - No UIFriendlyMessage");
                    }

                    // Both 52 and 1 are routed to onSuccess; every other status goes to
                    // onConflict.
                    if (status == 52 || status == 1) {
                        callback.onSuccess(status, statusMsg, uiMessage, response);
                    } else {
                        callback.onConflict(status, statusMsg, uiMessage, response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    String msg = "Network exception, status: " + statusCode;
                    Logger.w("Session", msg);
                    callback.onFail(new DAAPIResponseException(103, msg));
                }
            });

            didCall = true;
        }

        return didCall;
    }


//-----------------------------------------------------------------------------
//
//                           USER REGISTRATION BLOCKED METHODS
//
//-----------------------------------------------------------------------------

    /*
    * Available on: Session
    *
    * This method blocks registration on this device for 24 hours by storing a local key value
    * containing the date/time at which the method was called.
    */
    public void blockRegistration() {
        Logger.i("Session", "Blocking register on device for 24 hours");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // This overwrites any earlier start time, so the 24 hours always run from the latest call.
        editor.putLong("SocialMediaRegBlockedSince", Calendar.getInstance().getTimeInMillis());
        // commit() writes synchronously, so a registrationIsBlocked() call right after this sees
        // the block.
        editor.commit();
    }


    /*
    * Available on: Session
    *
    * This method is called to check if registration is currently blocked on this device.
    * A block lasts 24 hours; an expired block is removed.
    *
    * @return       True if registration was blocked within the last 24 hours.
    */
    public boolean registrationIsBlocked() {
        boolean blocked = true;
        Logger.d("Session", "Check if registration is blocked");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The default of -1 stands for an absent key and means no block. Any other stored value is
        // the block start in epoch milliseconds.
        long tsStarted = sharedPrefs.getLong("SocialMediaRegBlockedSince", -1);
        if (tsStarted == -1) {
            Logger.d("Session", "Registration is not blocked");
            blocked = false;
        } else {
            Calendar today = Calendar.getInstance();
            long startCheck = today.getTimeInMillis() - tsStarted;
            // 86400000 ms = 24 hours
            blocked = startCheck <= 86400000L;
            if (blocked) {
                // For example, one hour after blocking, startCheck is 3600000 and this logs
                // 82800000 ms left.
                Logger.d("Session", "Blocked, time left: " + (86400000L - startCheck) + " ms");
            } else {
                Logger.d("Session", "Block over");
                // An expired block deletes the stored key, so this check also writes to the
                // preferences.
                removeRegistrationBlock();
            }
        }
        return blocked;
    }


    /*
    * Available on: Session
    *
    * This method removes a registration block, should any be active.
    *
    */
    public void removeRegistrationBlock() {
        Logger.i("Session", "Removing registration block");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove("SocialMediaRegBlockedSince");
        editor.commit();
    }
}
