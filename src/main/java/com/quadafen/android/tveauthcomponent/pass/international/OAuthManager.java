/*
 * Runs the OAuth sign-in state machine for international providers. It reads the stored access and
 * refresh tokens and decides whether to reuse them, refresh them, or get them again silently
 * through a hidden WebView. It can then ask the backend to check permissions for the current
 * resource. Each public entry point passes a Flow value into handleFlow, and that value travels
 * with the asynchronous callbacks, so the final result goes to either the check-status listener or
 * the login listener. Tokens are kept through the DAO in encrypted form and decrypted with
 * CryptoUtils before they are sent, while the selected provider and token are shared with other
 * code through pass.environment. Logout loads a logout URL in the controller's WebView and reports
 * completion, error or timeout through LogoutWebViewClient.
 */
package com.quadafen.android.tveauthcomponent.pass.international;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.error.ErrorConstants;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.LoginException.ErrorCode;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.db.TokenDAO;
import com.quadafen.android.tveauthcomponent.model.db.model.Token;
import com.quadafen.android.tveauthcomponent.model.gson.international.IJSONResponseInt;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntCheckResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntTokenResponse;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardCheckStatusListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardLoginListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardLogoutListener;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callers set the listeners before calling a flow entry point, since every method returns void and
 * results arrive only through those listeners.
 */
class OAuthManager implements StandardManager {

    /**
     * Tag for every Log call in this class and its inner classes.
     */
    private final static String LOG_TAG = OAuthManager.class.getSimpleName();

    /**
     * Owning pass; its environment holds the current provider and token seen by other code, and it
     * resolves provider ids to MvpdExt objects.
     */
    TVEInternationalPass pass;
    /**
     * Application context taken from the controller, which outlives any single activity; it is
     * used for the hidden WebView and the local broadcast.
     */
    private Context appContext;
    /**
     * Token store; slot 0 holds the access token and slot 1 the refresh token, as handleFlow reads
     * them.
     */
    private TokenDAO dao;
    private CryptoUtils cryptoUtils;
    private PassController controller;

    /**
     * Set by the setters near the end of the class and may stay null; they are only read through
     * the wrapping getters.
     */
    private StandardManager.StandardLoginListener mLoginListener;
    private StandardManager.StandardLogoutListener mLogoutListener;
    private StandardManager.StandardCheckStatusListener mCheckStatusListener;

    /**
     * The controller must be non-null and have a context, since both are dereferenced immediately.
     */
    OAuthManager(TVEInternationalPass pass, PassController controller, CryptoUtils cryptoUtils, TokenDAO dao) {
        this.pass = pass;
        this.appContext = controller.getContext().getApplicationContext();
        this.controller = controller;
        this.cryptoUtils = cryptoUtils;
        this.dao = dao;
    }

    /**
     * Flowchart:
     * AT exists?
     * - No: update login status as not logged in
     * - Yes: AT expired?
     *   - No: continue the flow with the stored AT
     *   - Yes: RT exists?
     *     - No: try to get AT implicitly
     *     - Yes: RT expired?
     *       - No: try to refresh AT
     *       - Yes: update login status as not logged in
     */
    void handleFlow(Flow flow) {
        // Implicitly is when you see no actual login page on screen
        Token accessToken = dao.select(0);
        // A missing access token ends in the signed-out state, and a live one is used as is. When
        // the access token has expired, the provider is looked up from that expired token's
        // provider id, so a refresh or implicit update targets the same provider. Example: an
        // expired access token plus a refresh token still within its TTL leads to refreshToken. If
        // that refresh token has also expired, the user is signed out. If there is no refresh
        // token at all, the hidden-WebView update is tried.
        if (accessToken != null) {
            if (accessToken.isTtlExpired()) {
                MvpdExt mvpd = this.pass.getMvpd(accessToken.getProviderId());
                Token refreshToken = dao.select(1);
                if (refreshToken != null) {
                    if (!refreshToken.isTtlExpired()) {
                        refreshToken(refreshToken, mvpd, flow);
                    } else {
                        switchHaveNoPermissions(flow);
                    }
                } else {
                    doImplicitTokenUpdate(mvpd, flow);
                }
            } else {
                switchHavePermissions(flow, accessToken);
            }
        } else {
            switchHaveNoPermissions(flow);
        }
    }

    /**
     * Clears the whole session without notifying any listener, so callers report the result
     * themselves. Pending backend requests are cancelled, the login-flow flag is reset, and the
     * environment's provider and token are nulled. Both stored tokens are deleted.
     */
    public void signOutWithoutCallback() {
        controller.getBackend().cancelAllRequests();
        controller.getPrefs().writeBoolean("IS_LOGIN_FLOW_PASSED", false);
        pass.environment.setCurrentMvpd(null);
        pass.environment.setToken(null);
        cleanDatabase();
    }

    /**
     * The session is always cleared first. Both check-status flows treat "not logged in" as a
     * successful check. The authorization flow reports PROVIDER_SELECTION_REQUIRED through the
     * login listener.
     */
    void switchHaveNoPermissions(Flow flow) {
        this.signOutWithoutCallback();
        switch (flow) {
            case FLOW_CHECK_AUTH_N:
                getStandardCheckStatusListener().onCheckStatusSuccess();
                break;
            case FLOW_CHECK_AUTH_NZ:
                getStandardCheckStatusListener().onCheckStatusSuccess();
                break;
            case FLOW_GET_AUTH_Z:
                LoginException exception = new LoginException(ErrorCode.PROVIDER_SELECTION_REQUIRED);
                getStandardLoginListener().onLoginError(exception);
                break;
        }
    }

    /**
     * FLOW_CHECK_AUTH_N only restores the provider from the token's provider id and reports
     * success, with no network call. The other two flows send the stored encrypted token to the
     * byte[] overload of checkPermissions, which decrypts it. The NZ flow additionally starts a
     * metadata request with the decrypted token.
     */
    void switchHavePermissions(Flow flow, Token accessToken) {
        switch (flow) {
            case FLOW_CHECK_AUTH_N:
                MvpdExt mvpd = this.pass.getMvpd(accessToken.getProviderId());
                this.pass.environment.setCurrentMvpd(mvpd);
                getStandardCheckStatusListener().onCheckStatusSuccess();
                break;
            case FLOW_CHECK_AUTH_NZ:
                this.pass.retrieveMetadata(cryptoUtils.decrypt(accessToken.getValue()));
                checkPermissions(accessToken.getValue(), new CheckPermissionsListener(Flow.FLOW_CHECK_AUTH_NZ));
                break;
            case FLOW_GET_AUTH_Z:
                checkPermissions(accessToken.getValue(), new CheckPermissionsListener(Flow.FLOW_GET_AUTH_Z));
                break;
        }
    }

    /**
     * Both check flows forward the exception unchanged. The authorization flow wraps it as the
     * cause of an OAUTH_ERROR LoginException.
     */
    void notifyErrorListener(Flow flow, TVEException e) {
        switch (flow) {
            case FLOW_CHECK_AUTH_N:
            case FLOW_CHECK_AUTH_NZ:
                getStandardCheckStatusListener().onCheckStatusError(e);
                break;
            case FLOW_GET_AUTH_Z:
                LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                getStandardLoginListener().onLoginError(exception);
                break;
        }
    }

    /* Public flow-related methods */
    @Override
    public void checkAuthentication() {
        // Authentication only: with a valid or successfully refreshed token, no permission request
        // is sent.
        handleFlow(Flow.FLOW_CHECK_AUTH_N);
    }

    @Override
    public void checkAuthenticationAndAuthorization() {
        // Also verifies authorization for the pass's current resource id through the backend
        // whenever a usable token exists.
        handleFlow(Flow.FLOW_CHECK_AUTH_NZ);
    }

    @Override
    public void getAuthorization() {
        // Depending on token state and pass.isLoginFlow(), the login listener receives already
        // logged in, provider selection required, login success or an OAuth error.
        handleFlow(Flow.FLOW_GET_AUTH_Z);
    }

    /**
     * With no current provider there is nothing to revoke, so success is reported at once. An
     * expired access token is not sent, and logout succeeds locally after the tokens are deleted.
     * Otherwise the tokens are deleted before the logout request, which works because the token
     * bytes were already read. The current provider is still set when doLogoutCall builds the URL,
     * since only the database is cleared here.
     */
    @Override
    public void signOut() {
        /**
         *  Sign out intl user's session
         * */

        if (this.pass.environment.getCurrentMvpd() != null) {
            Token accessToken = dao.select(0);
            if (accessToken == null) {

                this.getStandardLogoutListener().onLogoutSuccess();

            } else {

                if (accessToken.isTtlExpired()) {

                    this.cleanDatabase();
                    this.getStandardLogoutListener().onLogoutSuccess();

                } else {

                    this.cleanDatabase();
                    this.doLogoutCall(accessToken.getValue());

                }
            }
        } else {

            this.getStandardLogoutListener().onLogoutSuccess();

        }
    }

    /**
     * The environment changes only when a stored access token exists and its provider id resolves
     * to a known provider; otherwise the current provider is left as it was.
     */
    @Override
    public void setCurrentProvider() {
        /**
         *  Restores the current provider from the stored access token
         * */
        Token accessToken = dao.select(0);
        if (accessToken != null) {
            MvpdExt mvpd = this.pass.getMvpd(accessToken.getProviderId());
            if (mvpd != null) {
                this.pass.environment.setCurrentMvpd(mvpd);
            }
        }
    }

    /**
     * Builds the login URL for the current provider and sends it, with the provider id, as a local
     * "TVELoginPageLoad" broadcast to whatever receiver is registered. The current provider must
     * be set first, because its id is read here.
     */
    @Override
    public void openLoginPage() {

        MvpdExt mvpd = this.pass.environment.getCurrentMvpd();
        String targetUrl = this.controller.getBackend().getUrlBuilder().getIntLoginUrl(mvpd);

        Intent intent = new Intent("TVELoginPageLoad");
        intent.putExtra("url", targetUrl);
        intent.putExtra("selected_provider", mvpd.getId());
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /* Logout methods */
    @SuppressLint("SetJavaScriptEnabled")
    void doLogoutCall(byte[] accessToken) {

        // Reuses the controller's shared logout WebView and installs a new client on each call.
        // The client's constructor starts a 30-second timeout that reports a logout error.
        WebView webView = this.controller.getLogoutWebView();
        webView.setWebViewClient(new LogoutWebViewClient(30, TimeUnit.SECONDS));

        // The logout URL carries the decrypted access token and the current provider.
        webView.loadUrl(controller.getBackend().getUrlBuilder().getIntLogoutUrl(cryptoUtils.decrypt(accessToken), pass.environment.getCurrentMvpd()));
    }

    /* Token update methods */
    @SuppressLint("SetJavaScriptEnabled")
    void doImplicitTokenUpdate(MvpdExt mvpd, Flow flow) {

        // A fresh, invisible WebView with JavaScript enabled loads the provider's login page
        // without showing it.
        WebView webView = new WebView(appContext);
        webView.setVisibility(View.INVISIBLE);
        WebSettings browserSettings = webView.getSettings();
        browserSettings.setJavaScriptEnabled(true);
        browserSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The client handles the redirect and continues the flow with the new tokens
        OauthWebViewClient client = new OauthWebViewClient(this.controller);
        client.setFlow(flow);
        // The listener carries the same flow, so a token response delivered to it continues in
        // switchHavePermissions or switchHaveNoPermissions just as an explicit refresh would.
        client.setRefreshTokenListener(new RefreshTokenListener(flow));

        webView.setWebViewClient(client);

        webView.loadUrl(this.controller.getBackend().getUrlBuilder().getIntLoginUrl(mvpd));

    }

    /* DB related methods */
    public void cleanDatabase() {
        // Removes the access token slot and then the refresh token slot.
        dao.remove(0);
        dao.remove(1);
    }

    /**
     * Exchanges an authorization code for tokens for the current provider; AccessTokenListener
     * handles the backend answer.
     */
    public void getAccessToken(String accessCode) {
        MvpdExt mvpd = pass.environment.getCurrentMvpd();
        controller.getBackend().getIntAccessTokenResponse(new AccessTokenListener(), accessCode, mvpd);
    }

    /**
     * Gives a token response obtained outside the backend call the same handling as a backend
     * answer, run synchronously on the calling thread.
     */
    public void postAccessTokenResponse(IntTokenResponse response) {
        new AccessTokenListener().onSuccess(response);
    }

    /* Check permissions */
    void checkPermissions(String aToken, BackEnd.TveResponseCallback<IntCheckResponse> callback) {
        // Sends the plain token string together with the current provider and the pass's current
        // resource id; the answer goes to the given callback.
        MvpdExt mvpd = pass.environment.getCurrentMvpd();
        String resource = this.pass.getCurrentResourceId();

        controller.getBackend().getIntCheckResponse(callback, aToken, mvpd, resource);
    }

    /**
     * Stored token values are encrypted bytes, so they are decrypted before the string overload is
     * used.
     */
    void checkPermissions(byte[] token, BackEnd.TveResponseCallback<IntCheckResponse> callback) {
        String aToken = cryptoUtils.decrypt(token);
        checkPermissions(aToken, callback);
    }

    /**
     * Sends the decrypted refresh token for the provider of the expired access token;
     * RefreshTokenListener continues the given flow when the answer arrives.
     */
    void refreshToken(Token refreshToken, MvpdExt mvpd, Flow flow) {
        String rToken = cryptoUtils.decrypt(refreshToken.getValue());
        RefreshTokenListener listener = new RefreshTokenListener(flow);
        controller.getBackend().getIntRefreshResponse(listener, rToken, mvpd);
    }

    /**
     * Returns normally only when the status is "success" (case-insensitive) and the state passes
     * checkAndRemoveState. A status of "error" is turned into an exception through
     * getTVEExceptionForError. A null response, or any other status, throws a generic error with
     * the "wrong" localized message.
     */
    public void checkResponse(IJSONResponseInt response) throws TVEException {
        if (response == null) {
            throw new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Request failed.")
                    .setLocalizedMessage(controller.getWrongMessage()).build();
        } else {
            if ("success".equalsIgnoreCase(response.getStatus())) {
                if (!checkAndRemoveState(response.getState())) {
                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "State from request is wrong.")
                            .setLocalizedMessage(controller.getWrongMessage()).build();
                    Log.i(LOG_TAG, "Received state differs from sent one.");
                    throw exception;
                }
            } else if ("error".equalsIgnoreCase(response.getStatus())) {
                TVEException exception = getTVEExceptionForError(response.getError());
                Log.d(LOG_TAG, "Request returned with status error. Check response params.");
                throw exception;
            } else {
                TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Request failed.")
                        .setLocalizedMessage(controller.getWrongMessage()).build();
                Log.e(LOG_TAG, "Request has returned with status 'failed'");
                throw exception;
            }
        }
    }


    /**
     * checkResponse uses this version, which goes through checkAndInvalidateState on the URL
     * builder, unlike checkState below.
     */
    public boolean checkAndRemoveState(String received) {
        return controller.getBackend().getUrlBuilder().checkAndInvalidateState(received);
    }

    public boolean checkState(String state) {
        return controller.getBackend().getUrlBuilder().checkState(state);
    }

    /**
     * Starts from GENERIC_ERROR and the common message. Expired access or refresh tokens and
     * unauthorized_client become USER_NOT_AUTHORIZED_ERROR with the not-authorized message.
     * not_supported_locale becomes INITIALIZATION_ERROR. bad_request and state_is_wrong keep the
     * generic code but use the "wrong" message. A null error counts as not authorized. Unlisted
     * codes, such as "oauth_error" or "invalid_request" from the logout client, keep the defaults.
     */
    TVEException getTVEExceptionForError(String error) {
        TVEException.Code errorCode = TVEException.Code.GENERIC_ERROR;
        String localizedMessage = controller.getCommonMessage();
        if (error != null) {
            if (error.equalsIgnoreCase("access_token_expired")) {
                errorCode = TVEException.Code.USER_NOT_AUTHORIZED_ERROR;
                localizedMessage = controller.getNoAuthZMessage();
            } else if (error.equalsIgnoreCase("refresh_token_expired")) {
                errorCode = TVEException.Code.USER_NOT_AUTHORIZED_ERROR;
                localizedMessage = controller.getNoAuthZMessage();
            } else if (error.equalsIgnoreCase("bad_request")) {
                localizedMessage = controller.getWrongMessage();
                Log.w(LOG_TAG, "bad_request");
            } else if (error.equalsIgnoreCase("not_supported_locale")) {
                errorCode = TVEException.Code.INITIALIZATION_ERROR;
            } else if (error.equalsIgnoreCase("unauthorized_client")) {
                errorCode = TVEException.Code.USER_NOT_AUTHORIZED_ERROR;
                localizedMessage = controller.getNoAuthZMessage();
            } else if (error.equalsIgnoreCase("state_is_wrong")) {
                Log.e(LOG_TAG, "Received state differs from sent one.");
                localizedMessage = controller.getWrongMessage();
            }
        } else {
            errorCode = TVEException.Code.USER_NOT_AUTHORIZED_ERROR;
            localizedMessage = controller.getNoAuthZMessage();
        }
        // The English message comes from ErrorConstants, with "User is not authorized." as the
        // fallback, including when error is null.
        String message = ErrorConstants.getUserReadableMessage(error, "User is not authorized.");
        return new TVEException.Builder(errorCode, message).setLocalizedMessage(localizedMessage).build();
    }

    /**
     * Processing Listeners
     */
    class AccessTokenListener implements BackEnd.TveResponseCallback<IntTokenResponse> {
        /**
         * Handles a login code exchange. A valid response stores both tokens, runs the permission
         * check in FLOW_GET_AUTH_Z and requests metadata. An invalid response or a failed database
         * write becomes an OAUTH_ERROR login error.
         */
        @Override
        public void onSuccess(IntTokenResponse response) {

            try {

                checkResponse(response);

                if (dao.updateTokens(response)) {
                    String aToken = response.getAccessToken();
                    // The plain token from the response is used here rather than the encrypted
                    // stored copy, so the string overload of checkPermissions is chosen.
                    checkPermissions(aToken, new CheckPermissionsListener(Flow.FLOW_GET_AUTH_Z));
                    pass.retrieveMetadata(aToken);

                } else {
                    Log.e(LOG_TAG, "Token update in db failed.");
                    TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Token updated failed.")
                            .setLocalizedMessage(controller.getWrongMessage()).build();
                    LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                    getStandardLoginListener().onLoginError(exception);
                }

            } catch (TVEException e) {
                LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                getStandardLoginListener().onLoginError(exception);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            // The transport failure is kept as the cause inside the generic exception.
            TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Token updated failed.")
                    .setLocalizedMessage(controller.getWrongMessage())
                    .setCause(volleyError).build();
            LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
            getStandardLoginListener().onLoginError(exception);
        }
    }

    /**
     * Continues a flow after a refresh or implicit token update, keeping the flow that started it.
     */
    class RefreshTokenListener implements BackEnd.TveResponseCallback<IntTokenResponse> {
        Flow mFlow;

        public RefreshTokenListener(Flow flow) {
            mFlow = flow;
        }

        @Override
        public void onSuccess(IntTokenResponse resp) {
            // An invalid response, a missing access token or a failed write signs the user out
            // through switchHaveNoPermissions instead of reporting an error. Only onError reaches
            // notifyErrorListener.
            try {
                checkResponse(resp);

                // The null check short-circuits, so updateTokens is not called for a response that
                // has no access token.
                if (resp.getAccessToken() != null && dao.updateTokens(resp)) {
                    // The new access token is read back from slot 0, so switchHavePermissions
                    // receives the stored, encrypted form it expects.
                    switchHavePermissions(mFlow, dao.select(0));
                } else {
                    switchHaveNoPermissions(mFlow);
                }
            } catch (TVEException e) {
                switchHaveNoPermissions(mFlow);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                    .setLocalizedMessage(controller.getWrongMessage())
                    .setCause(volleyError).build();
            notifyErrorListener(mFlow, exception);
        }
    }

    /**
     * This class creates it only for FLOW_CHECK_AUTH_NZ and FLOW_GET_AUTH_Z; FLOW_CHECK_AUTH_N is
     * handled locally in switchHavePermissions.
     */
    class CheckPermissionsListener implements BackEnd.TveResponseCallback<IntCheckResponse> {
        private Flow mFlow;

        public CheckPermissionsListener(Flow flow) {
            mFlow = flow;
        }

        @Override
        public void onSuccess(IntCheckResponse response) {
            // A null answer is reported as a server error without signing out.
            if (response == null) {
                TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                        .setLocalizedMessage(controller.getWrongMessage()).build();
                notifyErrorListener(mFlow, exception);
            } else {
                switch (mFlow) {
                    case FLOW_CHECK_AUTH_NZ:
                        onCheckAuthSuccess(response);
                        break;
                    case FLOW_GET_AUTH_Z:
                        // When pass.isLoginFlow() is true the check completes a login; otherwise a
                        // still-valid session is reported as ALREADY_LOGGED_IN.
                        if (pass.isLoginFlow()) {
                            onLoginCheckSuccess(response);
                        } else {
                            onLoggedInCheckSuccess(response);
                        }
                        break;
                }
            }
        }

        /**
         * An authorization status of 1 makes the provider and token current and remembers the
         * provider id; any other status signs out. Both cases report the check as successful, and
         * only an invalid response reports an error.
         */
        private void onCheckAuthSuccess(IntCheckResponse response) {

            try {

                checkResponse(response);

                MvpdExt mvpd = pass.getMvpd(response.getMvpdId());
                if (response.getAuthZStatus() == 1) {
                    controller.getPrefs().setLastMVPDLoggedInWith(response.getMvpdId());
                    pass.environment.setCurrentMvpd(mvpd);
                    pass.environment.setToken(response.getToken());
                } else {
                    controller.getPrefs().setLastMVPDLoggedInWith(null);
                    signOutWithoutCallback();
                }
                getStandardCheckStatusListener().onCheckStatusSuccess();
            } catch (TVEException e) {
                getStandardCheckStatusListener().onCheckStatusError(e);
            }
        }

        /**
         * Status 1 restores the session but reports it to the login listener through onLoginError
         * with ALREADY_LOGGED_IN. Any other status signs out and asks for provider selection.
         */
        private void onLoggedInCheckSuccess(IntCheckResponse response) {

            try {

                checkResponse(response);

                MvpdExt mvpd = pass.getMvpd(response.getMvpdId());
                if (response.getAuthZStatus() == 1) {
                    controller.getPrefs().setLastMVPDLoggedInWith(response.getMvpdId());
                    pass.environment.setCurrentMvpd(mvpd);
                    pass.environment.setToken(response.getToken());
                    LoginException exception = new LoginException(ErrorCode.ALREADY_LOGGED_IN);
                    getStandardLoginListener().onLoginError(exception);
                } else {
                    controller.getPrefs().setLastMVPDLoggedInWith(null);
                    signOutWithoutCallback();
                    LoginException exception = new LoginException(ErrorCode.PROVIDER_SELECTION_REQUIRED);
                    getStandardLoginListener().onLoginError(exception);
                }
            } catch (TVEException e) {
                LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                getStandardLoginListener().onLoginError(exception);
            }
        }

        /**
         * Status 1 only remembers the provider id and reports success; it does not set the
         * environment's provider or token here. Any other status, or an invalid response, signs
         * out and reports OAUTH_ERROR.
         */
        private void onLoginCheckSuccess(IntCheckResponse response) {

            try {

                checkResponse(response);

                if (response.getAuthZStatus() == 1) {
                    controller.getPrefs().setLastMVPDLoggedInWith(response.getMvpdId());
                    getStandardLoginListener().onLoginSuccess();
                } else {
                    controller.getPrefs().setLastMVPDLoggedInWith(null);
                    signOutWithoutCallback();
                    TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "User is not authorized.")
                            .setLocalizedMessage(controller.getNoAuthZMessage()).build();
                    LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                    getStandardLoginListener().onLoginError(exception);
                }
            } catch (TVEException e) {
                // Signing out here also deletes the tokens that AccessTokenListener has just
                // stored.
                signOutWithoutCallback();
                LoginException exception = new LoginException(ErrorCode.OAUTH_ERROR, e);
                getStandardLoginListener().onLoginError(exception);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                    .setLocalizedMessage(controller.getWrongMessage())
                    .setCause(volleyError).build();
            notifyErrorListener(mFlow, exception);
        }
    }

    /**
     * Turns the logout page load into calls on the logout listener. Each callback except the
     * timeout itself calls stopWaitForExecution before reporting.
     */
    class LogoutWebViewClient extends WebViewClient {

        public LogoutWebViewClient(long timeout, TimeUnit timeUnit) {
            // The timeout task is registered here, before any page loads; it resets the shared
            // logout WebView and reports a logout error.
            controller.waitForExecution(new Runnable() {
                @Override
                public void run() {

                    controller.resetLogoutWebView();

                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is sending respond too long.")
                            .setLocalizedMessage(controller.getWrongMessage()).build();
                    getStandardLogoutListener().onLogoutError(exception);
                }
            }, timeout, timeUnit);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;
            if (url.contains("localhost/?")
                    || url.startsWith("vmn://tve.com")) {

                Pattern pattern = Pattern.compile("([\\w]+=[\\w\\W][^=\\?&]+)");
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    String[] splitted = matcher.group().split("=");
                    // A pair is used only when it splits into exactly two parts. A match needs at
                    // least two characters after '=' and stops before the next '=', '?' or '&'.
                    if (splitted.length == 2) {
                        String key = splitted[0];
                        String value = splitted[1];

                        if (key.equalsIgnoreCase("error")) {
                            TVEException e;
                            if (value.equalsIgnoreCase("invalid_request")) {
                                e = getTVEExceptionForError(value);
                            } else {
                                e = getTVEExceptionForError("oauth_error");
                            }
                            controller.stopWaitForExecution();
                            getStandardLogoutListener().onLogoutError(e);
                        }
                        if (key.equalsIgnoreCase("error_description")) {
                            Log.e(LOG_TAG, "Received error from provider: " + value);
                        }
                    }
                }
                handled = true;
            }

            return handled;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled rather than continued. The view is destroyed, and a logout
            // error carrying the failing URL is reported.
            Log.e(LOG_TAG, "WebViewClient SSL error: " + error);
            handler.cancel();
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "SSL error for url: " + error.getUrl())
                    .setLocalizedMessage(controller.getCommonMessage()).build();
            getStandardLogoutListener().onLogoutError(exception);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Error callback for older API levels; it is handled the same way as the overload
            // below.
            Log.e(LOG_TAG, "WebViewClient error code " + errorCode + " on logout for url: " + failingUrl);
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "onReceivedError code: " + errorCode + ";" + description)
                    .setLocalizedMessage(controller.getCommonMessage()).build();
            getStandardLogoutListener().onLogoutError(exception);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Called on API 23 and later, with the error code and description taken from the
            // request and error objects.
            Log.e(LOG_TAG, "WebViewClient error code " + error.getErrorCode() + " on logout for url: " + request.getUrl());
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                    "onReceivedError code: " + error.getErrorCode() + ";" + error.getDescription())
                    .setLocalizedMessage(controller.getCommonMessage()).build();
            getStandardLogoutListener().onLogoutError(exception);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any finished page, whatever its content, counts as a successful logout once the view
            // is destroyed and the timeout is stopped.
            super.onPageFinished(view, url);
            view.destroy();
            controller.stopWaitForExecution();

            getStandardLogoutListener().onLogoutSuccess();
        }
    }


    @Override
    public void setLoginListener(StandardLoginListener listener) {
        // Replaces any earlier listener; null is accepted.
        mLoginListener = listener;
    }

    @Override
    public void setLogoutListener(StandardLogoutListener listener) {
        mLogoutListener = listener;
    }

    @Override
    public void setCheckStatusListener(StandardCheckStatusListener listener) {
        mCheckStatusListener = listener;
    }

    public StandardLoginListener getStandardLoginListener() {
        // Wraps the listener current at call time in a new object on each call, so callbacks still
        // pending use a listener set later.
        return new NullStandardLoginListener(mLoginListener);
    }

    public StandardLogoutListener getStandardLogoutListener() {
        return new NullStandardLogoutListener(mLogoutListener);
    }

    public StandardCheckStatusListener getStandardCheckStatusListener() {
        return new NullStandardCheckStatusListener(mCheckStatusListener);
    }

}
