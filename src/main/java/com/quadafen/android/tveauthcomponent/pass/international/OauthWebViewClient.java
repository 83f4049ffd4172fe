package com.quadafen.android.tveauthcomponent.pass.international;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntTokenResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom web view client that handles oauth flow.
 * <p/>
 */
public class OauthWebViewClient
        extends WebViewClient {

    private static final String LOG_TAG = OauthWebViewClient.class.getSimpleName();
    /**
     * Matches word characters, '=', then at least two characters up to the next '=', '?' or '&'.
     * In "localhost/?state=ab&code=xy1" it finds "state=ab" and "code=xy1", while a one-character
     * value such as a final "a=b" is not matched.
     */
    private static final Pattern pattern = Pattern
            .compile("([\\w]+=[\\w\\W][^=\\?&]+)");

    private PassController controller;
    private TVEInternationalPass pass;

    private Activity activity;
    private OAuthManager oAuthManager;
    /**
     * Cleared only by disableProgressBar; when false, page loads never show or hide the loading
     * dialog.
     */
    private boolean isProgressNeeded = true;

    private Flow mFlow;

    /**
     * Entries from earlier URLs stay, and a later pair with the same key overwrites them.
     */
    private Map<String, String> params = new HashMap<>(); // Keep instances of all parameters from redirect url

    /**
     * Set only when a refresh is wanted; onPageFinished acts only when it is set and no login flow
     * runs.
     */
    private OAuthManager.RefreshTokenListener mRefreshTokenListener = null;

    public OauthWebViewClient(PassController inController) {
        // A null controller throws NullPointerException; the casts below throw ClassCastException
        // if the pass is not a TVEInternationalPass or its manager is not an OAuthManager.
        if (inController == null) {
            throw new NullPointerException("controller == null");
        } else {
            this.controller = inController;
            this.activity = inController.getActivity();
            this.pass = (TVEInternationalPass) inController.getPass();
            this.oAuthManager = ((OAuthManager) pass.standardManager);
        }
    }

    public void setFlow(Flow flow) {
        mFlow = flow;
    }

    public void setRefreshTokenListener(OAuthManager.RefreshTokenListener refreshTokenListener) {
        mRefreshTokenListener = refreshTokenListener;
    }

    /**
     * During login, returning true for a return URL keeps the WebView from loading it. Params are
     * extracted in every flow, but a result is only sent here during login; outside it the return
     * URL loads so that onPageFinished hands it to the refresh listener.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(LOG_TAG, "Loading URL: " + stripQuery(url));
        boolean hasBeenHandled = false;
        // Only return URLs are touched; any other URL returns false, so the WebView loads it
        // normally.
        if (url.contains("localhost/?") || url.startsWith("vmn://tve.com")) {
            extractParams(url);
            //outside the login flow the return url is handled in onPageFinished
            if (pass.isLoginFlow()) {
                // An 'error' key anywhere in params, including one kept from an earlier URL,
                // selects the error path.
                if (!isErrorHappened()) {
                    onOAuthLoginSuccess();
                } else {
                    onOAuthLoginError();
                }
                hasBeenHandled = true;
            }
        }
        return hasBeenHandled;
    }

    // Process success redirect from login url
    private void onOAuthLoginSuccess() {
        //validate state is what we expect
        String state = params.get("state");
        boolean validate = pass.oauthValidateState(state, false);
        if (validate) {
            String code = params.get("code");
            String accessToken = params.get("access_token");
            String ttl = params.get("expires_in");
            // An authorization code wins over an implicit token. The token branch needs both
            // access_token and expires_in, and anything else counts as a redirect without params.
            if (code != null) {
                Activity activity = controller.getActivity();
                if (activity != null) {
                    controller.showProgress(activity, false, R.string.tve_sign_in_text);
                }
                //start getting access token (server to server)
                oAuthManager.getAccessToken(code);
                //use previously passed validated state
                //to update temporary user storage
                pass.oauthValidateState(state, true);
            } else if (accessToken != null && ttl != null) {
                IntTokenResponse accessTokenResponse = new IntTokenResponse();
                accessTokenResponse.setStatus("success");
                accessTokenResponse.setState(state);
                accessTokenResponse.setMvpdId(controller.environment().getCurrentMvpdId());
                // expires_in must be numeric, e.g. "3600" gives 3600; otherwise Long.valueOf
                // throws NumberFormatException.
                accessTokenResponse.setAccessTokenTTL(Long.valueOf(ttl));
                accessTokenResponse.setAccessToken(accessToken);
                oAuthManager.postAccessTokenResponse(accessTokenResponse);
            } else {
                TVEException ex = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                        "No params in redirected url. Centralized service issue")
                        .setLocalizedMessage(controller.getWrongMessage())
                        .build();
                oAuthManager.notifyErrorListener(mFlow, ex);
            }
        } else { //current state is not what we expected
            TVEException ex = oAuthManager.getTVEExceptionForError("state_is_wrong");
            oAuthManager.notifyErrorListener(mFlow, ex);
        }
    }

    // Process error redirect from login url
    private void onOAuthLoginError() {
        String errorString = params.get("error");
        // The provider's error code picks the TVEException; its description is only logged, in
        // isErrorHappened.
        TVEException ex = oAuthManager.getTVEExceptionForError(errorString);
        oAuthManager.notifyErrorListener(mFlow, ex);
    }

    boolean isErrorHappened() {
        boolean result = false;

        // Only the 'error' key decides; if 'error_description' is absent, null is logged.
        if (params.containsKey("error")) {
            String description = params.get("error_description");
            Log.w(LOG_TAG, "Received error from provider: " + description);
            result = true;
        }
        return result;
    }

    // This function extracts parameters, failures are silent
    void extractParams(String requestUrl) {
        Matcher pairs = pattern.matcher(requestUrl);

        while (pairs.find()) {

            String pair = pairs.group();
            // Matches that split into other than two parts, e.g. "a==bc" giving three, are dropped
            // without notice.
            String[] pairElements = pair.split("=");

            if (pairElements.length == 2) {
                String key = pairElements[0];
                String value = pairElements[1];
                params.put(key, value);
            }
        }
    }

    // Drops query and fragment, which may carry codes or tokens, before logging
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int queryIndex = url.indexOf('?');
        if (queryIndex >= 0) {
            end = queryIndex;
        }
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex >= 0 && fragmentIndex < end) {
            end = fragmentIndex;
        }
        return url.substring(0, end);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d(LOG_TAG, "SSL certificate error.");

        // Every SSL error cancels the load; listeners hear of it only in production, otherwise the
        // load just stops.
        if (controller.getConfig().isProduction()) {
            TVEException ex = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                    "SSL error.")
                    .setLocalizedMessage(controller.getWrongMessage())
                    .build();
            oAuthManager.notifyErrorListener(mFlow, ex);
        }
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(LOG_TAG, description);
        Log.d(LOG_TAG, stripQuery(failingUrl));
        Log.e(LOG_TAG, "URL: " + stripQuery(failingUrl) + "; errorCode: " + errorCode);
        // Any load error reported here, whatever the URL, sends a generic unavailable-server error
        // for the current flow before the default handling runs.
        TVEException ex = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                "Server is currently unavailable.")
                .setLocalizedMessage(controller.getWrongMessage())
                .build();
        oAuthManager.notifyErrorListener(mFlow, ex);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(LOG_TAG, "Page started: " + stripQuery(url));

        super.onPageStarted(view, url, favicon);
        // The dialog appears only when progress is allowed and, inside showLoadingAnimation, only
        // during a login flow.
        if (isProgressNeeded) {
            showLoadingAnimation();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(LOG_TAG, "Page loaded: " + stripQuery(url));

        super.onPageFinished(view, url);
        if (isProgressNeeded) {
            hideLoadingAnimation();
        }

        // Outside login, any finished page ends the refresh: a non-return URL yields
        // onSuccess(null), and the WebView is destroyed either way.
        if (!pass.isLoginFlow() && mRefreshTokenListener != null) {
            IntTokenResponse tokenResponse = null;
            //we are on return url
            if (url.contains("localhost/?") || url.startsWith("vmn://tve.com")) {
                extractParams(url);
                // The refresh response carries state, access token and the current MVPD id but no
                // TTL; missing keys come through as null.
                tokenResponse = new IntTokenResponse();
                tokenResponse.setStatus("success");
                String state = params.get("state");
                tokenResponse.setState(state);
                String accessToken = params.get("access_token");
                tokenResponse.setAccessToken(accessToken);
                String mvpdId = controller.environment().getCurrentMvpdId();
                tokenResponse.setMvpdId(mvpdId);
            }
            mRefreshTokenListener.onSuccess(tokenResponse);
            view.destroy();
        }
    }

    private void showLoadingAnimation() {
        if (pass.isLoginFlow()) {
            controller.showProgress(activity);
        }
    }

    private void hideLoadingAnimation() {
        if (pass.isLoginFlow()) {
            controller.getDialogsHelper().hideFullscreenLoading();
        }
    }

    /**
     * One-way switch; nothing in this class turns progress back on.
     */
    public void disableProgressBar() {
        this.isProgressNeeded = false;
    }

}
