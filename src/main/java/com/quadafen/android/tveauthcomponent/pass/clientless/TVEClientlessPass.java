/*
 * Runs a TV provider sign-in with no embedded web login by sending backend requests and handling
 * their JSON or Volley error callbacks. Each callback writes the provider, user id and token into
 * the shared environment and then reports to one of three listeners. checkAuthentication asks for
 * an AuthN token, and checkAuthenticationAndAuthorization asks for AuthZ and then a media token.
 * getAuthorization fetches a registration code, and initiateLogin then checks AuthN and AuthZ to
 * finish the login. The state field and the isLoginFlow flag are shared by all callbacks, and
 * isLoginFlow decides whether an AuthN result continues a login or ends a status check.
 * setPassController must be called first, because every request reads the controller, environment
 * and context it stores.
 */
package com.quadafen.android.tveauthcomponent.pass.clientless;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.component.Controller;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassCheckStatusListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLoginListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TVEClientlessPass implements TVEPass {

    private static final String LOG_TAG = TVEClientlessPass.class.getSimpleName();

    private PassController controller;
    private SharedEnvironment environment;
    private Context appContext;

    /**
     * Starts as NOT_READY and becomes READY in initPass. The request methods only refuse work
     * while it is still NOT_READY, and every completion or error path sets it back to READY.
     */
    private State state = State.NOT_READY;
    /**
     * True from getAuthorization until login completes, logout completes or the flow is reset. It
     * routes the shared authenticationCallback either to continueLogin or to status-check
     * completion.
     */
    private boolean isLoginFlow;

    /**
     * Raw listeners as set by callers. They are never called directly, only through the getters at
     * the end of the class, which wrap them.
     */
    private PassLoginListener mLoginListener;
    private PassLogoutListener mLogoutListener;
    private PassCheckStatusListener mCheckStatusListener;


    @Override
    public void setPassController(PassController controller) {
        this.controller = controller;
        environment = controller.environment();
        appContext = controller.getContext();
    }

    @Override
    public boolean initPass() {
        state = State.READY;
        return true;
    }

    @Override
    public void finishInitialisation(boolean isBackgroundThread) {
        // Initialisation finishes by handing control back to the controller, which runs its first
        // status check.
        controller.doInitialCheck();
    }

    @Override
    public void setSelectedProvider(String mvpdId) {
    }

    @Override
    public void checkAuthentication() {
        isLoginFlow = false;
        // Clears the stored provider, user and token before the request, so a 404 or 410 result
        // leaves nothing stale in the environment.
        clearMvpdUser();
        if (state != State.NOT_READY) {
            state = State.CHECKING_AUTHN;
            controller.getBackend().getClientlessAuthNTokenResponse(authenticationCallback, appContext);
        } else {
            getPassCheckStatusListener().onCheckStatusError(getInitError());
        }
    }

    /**
     * Shared by status checks and by initiateLogin. Its onUpdateFinished branch is what moves a
     * login forward, so the same AuthN answer leads to different outcomes depending on
     * isLoginFlow.
     */
    BackEnd.JsonObjectCallback<JSONObject> authenticationCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject authenticationResponse) {
            try {
                Log.w(LOG_TAG, "- AuthN: " + authenticationResponse);
                // Requires both "userId" and "mvpd" in the response. A missing key throws
                // JSONException, and the user id may already be stored by then.
                setUserId(authenticationResponse.getString("userId"));

                setMvpd(authenticationResponse.getString("mvpd"), new Controller.UpdateMvpdCallback() {
                    @Override
                    public void onUpdateFinished() {
                        if (isLoginFlow) {
                            continueLogin();
                        } else {
                            sendStatusCheckCompleted();
                        }
                    }
                });
            } catch (JSONException e) {
                Log.w(LOG_TAG, "AuthN error: can't parse JSON with metadata.");
                // During a login flow a malformed response is only logged, and no listener is
                // called.
                if (!isLoginFlow) {
                    state = State.READY;
                    getPassCheckStatusListener().onCheckStatusError(getNetworkError());
                }
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            if (isLoginFlow) {
                // In a login flow an AuthN error is not reported, and state and the flag stay
                // unchanged.
                Log.w(LOG_TAG, "- AuthN: : second screen not competed yet");
            } else {
                if ((volleyError != null) && (volleyError.networkResponse != null)) {
                    // 404 and 410 are not failures for a status check: they mean no valid sign-in,
                    // so the check succeeds with an empty environment.
                    switch (volleyError.networkResponse.statusCode) {
                        case 404:
                            Log.w(LOG_TAG, "- AuthN: : Not found");
                            clearMvpdUser();
                            sendStatusCheckCompleted();
                            break;
                        case 410:
                            Log.w(LOG_TAG, "- AuthN: : Expired");
                            clearMvpdUser();
                            sendStatusCheckCompleted();
                            break;
                        default:
                            Log.w(LOG_TAG, "AuthN: error: other error: " + getVolleyError(volleyError));
                            sendNetworkError();
                            break;
                    }
                } else {
                    Log.w(LOG_TAG, "AuthN: error: other error: " + getVolleyError(volleyError));
                    sendNetworkError();
                }
            }
        }

        private void sendNetworkError() {
            state = State.READY;
            TVEException exception = getNetworkError();
            // Both callers reach this only from the non-login branch of onError, so isLoginFlow is
            // false when they call it.
            if (!isLoginFlow) {
                getPassCheckStatusListener().onCheckStatusError(exception);
            } else {
                LoginException loginException = new LoginException(LoginException.ErrorCode.CLIENTLESS_NETWORK_ERROR, exception);
                getPassLoginListener().onLoginError(loginException);
            }
        }
    };

    @Override
    public void checkAuthenticationAndAuthorization() {
        // Unlike checkAuthentication, this does not clear the environment first. Values from a
        // previous sign-in stay until a response replaces or clears them.
        isLoginFlow = false;
        if (state != State.NOT_READY) {
            state = State.CHECKING_AUTHNZ;
            controller.getBackend().getClientlessAuthZTokenResponse(authorizationCallback, appContext);
        } else {
            getPassCheckStatusListener().onCheckStatusError(getInitError());
        }
    }

    BackEnd.JsonObjectCallback<JSONObject> authorizationCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject authorizationResponse) {
            Log.w(LOG_TAG, "- AuthZ: " + authorizationResponse);
            // An AuthZ success carries no data that is used here; it only triggers the media-token
            // request, which fills the environment.
            getMediaToken();
        }

        @Override
        public void onError(VolleyError volleyError) {
            if ((volleyError != null) && (volleyError.networkResponse != null)) {
                switch (volleyError.networkResponse.statusCode) {
                    case 404:
                        Log.w(LOG_TAG, "- AuthZ: No AuthZ");
                        // No AuthZ: the error goes out through the controller's callback helper,
                        // and then the sign-out path ends the status check.
                        state = State.READY;
                        sendNoAuthZError();
                        // Replaces any logout listener the caller had set, and it stays replaced
                        // afterwards. Both outcomes end the status check as a success.
                        setLogoutListener(new PassLogoutListener() {
                            @Override
                            public void onLogoutSuccess() {
                                sendStatusCheckCompleted();
                            }

                            @Override
                            public void onLogoutError(TVEException error) {
                                sendStatusCheckCompleted();
                            }
                        });
                        signOut();
                        break;
                    case 410:
                        Log.w(LOG_TAG, "- AuthZ: AuthZ expired");
                        clearMvpdUser();
                        sendStatusCheckCompleted();
                        break;
                    // 412 means there is no AuthN behind the AuthZ request, so it is handled like
                    // an expiry: clear the user and report success.
                    case 412:
                        Log.w(LOG_TAG, "- AuthZ: No AuthN");
                        clearMvpdUser();
                        sendStatusCheckCompleted();
                        break;
                    default:
                        Log.w(LOG_TAG, "AuthZ error: other error: " + getVolleyError(volleyError));
                        state = State.READY;
                        getPassCheckStatusListener().onCheckStatusError(getNetworkError());
                        break;
                }
            } else {
                Log.w(LOG_TAG, "AuthZ error: other error: " + getVolleyError(volleyError));
                state = State.READY;
                getPassCheckStatusListener().onCheckStatusError(getNetworkError());
            }
        }
    };

    @Override
    public void getAuthorization() {
        // Set before the request so that authenticationCallback later continues the login instead
        // of ending a status check.
        isLoginFlow = true;
        if (state != State.NOT_READY) {
            controller.getBackend().getClientlessRegistrationResponse(registrationCallback, appContext);
            // The registration request is sent whether or not a provider is current. The answer's
            // error code tells the listener which case applies.
            if (!(controller.environment().getCurrentMvpd() == null)) {
                // If user is already logged in to an MVPD, the state is left unchanged
            } else {
                state = State.PROCESSING_AUTHORIZATION;
            }
        } else {
            isLoginFlow = false;
            getPassLoginListener().onLoginError(new LoginException(LoginException.ErrorCode.WRONG_CLIENTLESS_STATE, getInitError()));
        }
    }

    /**
     * The registration code comes back through onLoginError as a LoginException. The login
     * listener has to read the code from it and show it for activation on another screen.
     */
    BackEnd.JsonObjectCallback<JSONObject> registrationCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject registrationResponse) {
            try {
                Log.w(LOG_TAG, "- Registration: " + registrationResponse);
                Log.w(LOG_TAG, "   CODE: " + registrationResponse.getString("code"));
                String code = registrationResponse.getString("code");
                sendLoginFormPrepared(code);

            } catch (JSONException e) {
                Log.w(LOG_TAG, "Registration error: can't parse JSON with metadata.");
                resetFlow();
                getPassLoginListener().onLoginError(new LoginException(LoginException.ErrorCode.CLIENTLESS_NETWORK_ERROR, getNetworkError()));
            } catch (NullPointerException e){
                Log.e(LOG_TAG, "Registration error: NPE while getting response");
                resetFlow();
                getPassLoginListener().onLoginError(new LoginException(LoginException.ErrorCode.CLIENTLESS_NETWORK_ERROR, getNetworkError()));
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            Log.w(LOG_TAG, "Registration error: " + getVolleyError(volleyError));
            resetFlow();
            getPassLoginListener().onLoginError(new LoginException(LoginException.ErrorCode.CLIENTLESS_NETWORK_ERROR, getNetworkError()));
        }
    };

    @Override
    public void getAuthenticationToken() {
        // Do nothing
    }


    @Override
    public void signOut() {
        // Local sign-in data is cleared before the request, so it is gone even if the backend
        // logout fails.
        clearMvpdUser();
        controller.getBackend().getClientlessLogoutResponse(logoutCallback, appContext);
    }

    public void openSuccessScreen() {
        Intent notifyIntent = new Intent("TVESuccessScreenLoad");
        controller.sendBroadcast(notifyIntent);
    }

    @Override
    public void returnToPicker() {
        // Do nothing
    }

    @Override
    public boolean isLoginFlow() {
        return isLoginFlow;
    }

    @Override
    public void loginFlowFinished() {
        isLoginFlow = false;
    }

    @Override
    public void resetFlow() {
        state = State.READY;
        isLoginFlow = false;
        clearMvpdUser();
    }

    /**
     * Success and failure end the same way, so each completed logout request reports
     * onLogoutSuccess.
     */
    BackEnd.JsonObjectCallback<JSONObject> logoutCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject response) {
            Log.w(LOG_TAG, "- Logout: " + response);
            sendLogoutCompleted();
        }

        @Override
        public void onError(VolleyError volleyError) {
            Log.w(LOG_TAG, "Logout error: " + getVolleyError(volleyError));
            sendLogoutCompleted();
        }
    };

    /**
     * Reuses authenticationCallback, which only continues to continueLogin while isLoginFlow is
     * still true from getAuthorization.
     */
    public void initiateLogin() {
        controller.getBackend().getClientlessAuthNTokenResponse(authenticationCallback, appContext);
    }

    void continueLogin() {
        controller.getBackend().getClientlessCheckAuthZResponse(initiateLoginAuthZCallback, appContext);
    }

    /**
     * Final step of a login. It stores the provider from the AuthZ check, reports login success
     * and broadcasts the success-screen intent, in that order.
     */
    BackEnd.JsonObjectCallback<JSONObject> initiateLoginAuthZCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject initAuthZResponse) {
            Log.w(LOG_TAG, "- init AuthZ: " + initAuthZResponse);
            try {
                // The user id was already stored by the AuthN step that led here; only the
                // provider is updated.
                setMvpd(initAuthZResponse.getString("mvpd"), new Controller.UpdateMvpdCallback() {
                    @Override
                    public void onUpdateFinished() {
                        sendLoginCompleted();
                        openSuccessScreen();
                    }
                });
            } catch (JSONException e) {
                resetFlow();
                getPassLoginListener().onLoginError(new LoginException(LoginException.ErrorCode.CLIENTLESS_NETWORK_ERROR, getNetworkError()));
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            Log.w(LOG_TAG, "init AuthZ error: " + volleyError);
            state = State.READY;
            // The login listener is not called on this path. The flow ends through signOut, whose
            // completion clears isLoginFlow.
            sendNoAuthZError();
            signOut();
        }
    };

    void getMediaToken() {
        controller.getBackend().getClientlessMediaTokenResponse(mediaTokenCallback, appContext);
    }

    BackEnd.JsonObjectCallback<JSONObject> mediaTokenCallback = new BackEnd.JsonObjectCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject mediaTokenResponse) {
            try {
                Log.w(LOG_TAG, "- MediaToken: " + mediaTokenResponse);
                setUserId(mediaTokenResponse.getString("userId"));
                setToken(mediaTokenResponse.getString("serializedToken"));

                setMvpd(mediaTokenResponse.getString("mvpdId"), new Controller.UpdateMvpdCallback() {
                    @Override
                    public void onUpdateFinished() {
                        sendStatusCheckCompleted();
                    }
                });
            } catch (JSONException e) {
                Log.w(LOG_TAG, "MediaToken error: Can't parse JSON with metadata.");
                state = State.READY;
                getPassCheckStatusListener().onCheckStatusError(getNetworkError());
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            if ((volleyError != null) && (volleyError.networkResponse != null)) {
                // Only 403 is treated as a failed check. Other statuses, and errors with no
                // response, complete the check with whatever the environment already holds.
                switch (volleyError.networkResponse.statusCode) {
                    case 403:
                        Log.w(LOG_TAG, "- MediaToken: No success");
                        state = State.READY;
                        getPassCheckStatusListener().onCheckStatusError(getNetworkError());
                        break;
                    default:
                        Log.w(LOG_TAG, "MediaToken error: " + getVolleyError(volleyError));
                        sendStatusCheckCompleted();
                        break;
                }
            } else {
                Log.w(LOG_TAG, "MediaToken error: " + getVolleyError(volleyError));
                sendStatusCheckCompleted();
            }
        }
    };

    /**
     * Looks up the provider by id and copies its reporting name, or null if the id is unknown. The
     * callback runs right away unless a known provider has no logout logo URL. In that case the
     * controller's logo update gets the callback instead.
     */
    void setMvpd(String mvpdId, final Controller.UpdateMvpdCallback customCallback) {
        environment.setCurrentMvpdById(mvpdId);
        MvpdExt mvpd = environment.getCurrentMvpd();
        environment.setReportingName(mvpd != null ? mvpd.getReportingName() : null);

        if (mvpd != null && mvpd.getLogoutLogoUrl() == null) {
            // Logos are missing, load them before finishing
            controller.updateMvpdLogos(customCallback);
        } else {
            customCallback.onUpdateFinished();
        }
    }

    void setUserId(String userId) {
        environment.setUserId(userId);
    }

    void setToken(String token) {
        environment.setToken(token);
    }

    /**
     * Resets all four environment values that callbacks fill in. After this the token check in
     * sendStatusCheckCompleted is false.
     */
    void clearMvpdUser() {
        environment.setCurrentMvpd(null);
        environment.setReportingName(null);
        environment.setUserId(null);
        environment.setToken(null);
    }

    /**
     * The listener is told first, and a user-id change is sent only when a token is present. The
     * token is set only from a media-token response. So a check that ends after
     * checkAuthentication, whose first step clears the token, sends no user-id change even though
     * the AuthN response stored a user id.
     */
    void sendStatusCheckCompleted() {
        state = State.READY;
        this.getPassCheckStatusListener().onCheckStatusSuccess();
        boolean hasToken = environment.getToken() != null;
        if (hasToken) {
            sendUserIdChanged();
        }
    }

    /**
     * The outcome is passed to the listener as an error on purpose. ACTIVATION_REQUIRED means no
     * provider is current, and ALREADY_LOGGED_IN means one is. Either way the registration code
     * rides along as the message.
     */
    void sendLoginFormPrepared(String code) {
        state = State.READY;

        LoginException.ErrorCode errorCode;
        if (controller.environment().getCurrentMvpd() == null)
            errorCode = LoginException.ErrorCode.CLIENTLESS_ACTIVATION_REQUIRED;
        else
            errorCode = LoginException.ErrorCode.CLIENTLESS_ALREADY_LOGGED_IN;
        errorCode.setMessage(code);

        getPassLoginListener().onLoginError(new LoginException(errorCode));
    }

    void sendLoginCompleted() {
        state = State.READY;
        isLoginFlow = false;

        getPassLoginListener().onLoginSuccess();
        sendUserIdChanged();
    }

    /**
     * Also ends any login flow, so an AuthZ failure during login leaves isLoginFlow false once the
     * sign-out completes.
     */
    void sendLogoutCompleted() {
        state = State.READY;

        if (isLoginFlow()) {
            isLoginFlow = false;
        }

        getPassLogoutListener().onLogoutSuccess();
    }

    void sendUserIdChanged() {
        controller.getCallbackHelper().sndUserIdChanged(environment.getUserId());
    }

    /**
     * Reports calls made while state is NOT_READY, with a localized message from the controller.
     */
    TVEException getInitError() {
        TVEException exception = new TVEException
                .Builder(TVEException.Code.GENERIC_ERROR, "TVE Component not initialized or processing another request.")
                .setLocalizedMessage(controller.getWrongMessage()).build();
        return exception;
    }

    TVEException getNetworkError() {
        TVEException exception = new TVEException
                .Builder(TVEException.Code.GENERIC_ERROR, "Request failed.")
                .setLocalizedMessage(controller.getCommonMessage()).build();
        return exception;
    }

    /**
     * Sent through the controller's callback helper, not a pass listener, so the no-AuthZ error
     * reaches the app whichever flow raised it.
     */
    void sendNoAuthZError() {
        TVEException exception = new TVEException
                .Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR, "User is not authorized.")
                .setLocalizedMessage(controller.getNoAuthZMessage()).build();

        controller.getCallbackHelper().sndErrorHappened(exception);

    }

    /**
     * For logging only. It gives the HTTP status if there is a response, otherwise the error
     * message, otherwise a placeholder. For example, a 500 response logs "500".
     */
    private String getVolleyError(VolleyError vError) {
        return vError != null ? vError.networkResponse != null ? String.valueOf(vError.networkResponse.statusCode) : vError.getMessage() : "unknown volleyError";
    }

    @Override
    public void loginFlowCancelled() {
        @SuppressWarnings("ThrowableInstanceNeverThrown")
        LoginException exception = new LoginException(LoginException.ErrorCode.FLOW_CANCELLED);
        getPassLoginListener().onLoginError(exception);
    }

    @Override
    public void loginFlowError(LoginException e) {
        getPassLoginListener().onLoginError(e);
    }


    @Override
    public void setLoginListener(PassLoginListener listener) {
        mLoginListener = listener;
    }

    @Override
    public void setLogoutListener(PassLogoutListener listener) {
        mLogoutListener = listener;
    }

    @Override
    public void setCheckStatusListener(PassCheckStatusListener listener) {
        mCheckStatusListener = listener;
    }

    /**
     * Builds a new wrapper around the current listener on each call, so a listener set later is
     * picked up by the next callback.
     */
    @Override
    public PassLoginListener getPassLoginListener() {
        return new NullPassLoginListener(mLoginListener);
    }

    public PassLogoutListener getPassLogoutListener() {
        return new NullPassLogoutListener(mLogoutListener);
    }

    public PassCheckStatusListener getPassCheckStatusListener() {
        return new NullPassCheckStatusListener(mCheckStatusListener);
    }
}
