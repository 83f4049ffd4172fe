/*
 * Adapts the Adobe Pass AccessEnabler to the TVEPass interface through a set of State objects.
 * Each flow method first switches the current state and then calls the enabler, and setState
 * installs that state as the enabler's delegate, so the enabler's callbacks reach whichever state
 * was set last. Setup runs in order: setPassController and setAccessEnabler supply the controller,
 * environment and enabler; initPass loads a signing credential and picks the service-provider URL;
 * finishInitialisation then signs the requester and hands it to the enabler. Listener getters wrap
 * the stored listeners in NullPass* objects, and a nested WebViewClient reports logout success,
 * error or timeout to the logout listener.
 */
package com.quadafen.android.tveauthcomponent.pass.adobe;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.pass.adobe.crypto.SignatureGenerator;
import com.quadafen.android.tveauthcomponent.pass.adobe.crypto.SigningCredential;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassCheckStatusListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLoginListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLogoutListener;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TVEAdobePass implements TVEPass {

    /**
     * Set by setPassController through a cast, so passing a PassController that is not a
     * NewApiController throws ClassCastException there.
     */
    NewApiController controller;
    SharedEnvironment environment;

    private State notReadyState;

    /**
     * Each state getter builds its state on first use and then returns that same instance, so a
     * state object is reused across flows and keeps its fields between them.
     */
    State getNotReadyState() {
        if (notReadyState == null) {
            notReadyState = new NotReadyState(controller, this);
        }
        return notReadyState;
    }

    private State readyState;

    State getReadyState() {
        if (readyState == null) {
            readyState = new ReadyState(controller, this);
        }
        return readyState;
    }

    private State checkNState;

    State getCheckNState() {
        if (checkNState == null) {
            checkNState = new CheckNState(controller, this);
        }
        return checkNState;
    }

    private State checkNZState;

    State getCheckNZState() {
        if (checkNZState == null) {
            checkNZState = new CheckNZState(controller, this);
        }
        return checkNZState;
    }

    private State authorizingState;

    State getAuthorizingState() {
        if (authorizingState == null) {
            authorizingState = new AuthorizingState(controller, this);
        }
        return authorizingState;
    }

    private State authorizedState;

    State getAuthorizedState() {
        if (authorizedState == null) {
            authorizedState = new AuthorizedState(controller, this);
        }
        return authorizedState;
    }

    private State signingOutState;

    State getSigningOutState() {
        if (signingOutState == null) {
            signingOutState = new SigningOutState(controller, this);
        }
        return signingOutState;
    }

    private State currentState;

    /**
     * The delegate is swapped along with the field. A callback from an earlier request that
     * arrives after this call is handled by the new state. A null accessEnabler throws here, which
     * is why setAccessEnabler must run before initPass.
     */
    void setState(State state) {
        currentState = state;
        Log.d(LOG_TAG, "STATE: " + currentState.getClass().getSimpleName());
        accessEnabler.setDelegate(currentState);
    }

    private PassLoginListener mLoginListener;
    private PassCheckStatusListener mCheckStatusListener;
    private PassLogoutListener mLogoutListener;

    private ConfigManager configManager;
    /**
     * Package-private flags. isLoginFlow is set true by setSelectedProvider and false by resetFlow
     * and loginFlowFinished. isReturnToPicker is set by returnToPicker and is not cleared anywhere
     * in this class.
     */
    boolean isLoginFlow;
    boolean isElvisFeatureActive;
    boolean isReturnToPicker;
    boolean isWhitelistMerged;

    /**
     * Null until prepareSignatureAndUrls succeeds, and finishInitialisation passes it on
     * unchecked.
     */
    private ArrayList<String> spUrls;
    private SignatureGenerator signatureGenerator;

    private static final String LOG_TAG = TVEAdobePass.class.getSimpleName();

    AccessEnabler accessEnabler;

    boolean isProduction;
    String requester;
    String resource;

    /**
     * Only stores values. The pass is unusable until the controller, the enabler and initPass are
     * in place.
     */
    public TVEAdobePass(boolean isProduction, String resource, String requestor) {
        this.isProduction = isProduction;
        this.resource = resource;
        this.requester = requestor;
    }

    @Override
    public boolean initPass() {
        return prepareSignatureAndUrls();
    }

    public void setAccessEnabler(AccessEnabler enabler) {
        accessEnabler = enabler;
    }

    @Override
    public void finishInitialisation(boolean runOnBackGroundThread) {
        // With true, setRequester is posted to the main looper and runs later, after this method
        // returns. With false, it runs at once on the calling thread.
        if (runOnBackGroundThread) {
            android.os.Handler mainThread = new android.os.Handler(controller.getContext().getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    setRequester(requester, spUrls);
                }
            });
        } else {
            setRequester(requester, spUrls);
        }
    }

    boolean prepareSignatureAndUrls() {
        InputStream keyStore;
        try {
            // The enabler's delegate becomes the not-ready state before any signing happens, so
            // early callbacks land there.
            setState(this.getNotReadyState());
            // A missing raw resource throws Resources.NotFoundException. That is the only
            // exception the catch below handles.
            keyStore = controller.getContext().getResources().openRawResource(R.raw.adobepass);
            signatureGenerator = new SignatureGenerator(new SigningCredential(keyStore, "adobepass"));

            spUrls = new ArrayList<>();
            // The list always holds exactly one host: production or staging, chosen by the
            // constructor flag.
            if (isProduction) {
                spUrls.add("sp.auth.adobe.com/adobe-services");
            } else {
                spUrls.add("sp.auth-staging.adobe.com/adobe-services");
            }

            Log.d(LOG_TAG, "Signature generator initialized.");
        } catch (Resources.NotFoundException e) {
            TVEException error = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "TVE component not initialized.")
                    .setCause(e)
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            controller.sendError(error);
            Log.e(LOG_TAG, "Failed to initialize the AccessEnabler library.");
            controller.resetInitialization();
            return false;
        }
        return true;
    }

    /**
     * Returns the output of decryptCiphertext on the given text. This needs a successful initPass,
     * since signatureGenerator is null before it.
     */
    String encryptUserId(String usernfo) throws AccessEnablerException {
        return signatureGenerator.decryptCiphertext(usernfo);
    }

    void setRequester(String requestor, ArrayList<String> spUrls) {
        // Measuring starts before signing, so the measured span includes signature generation.
        controller.getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_ACCESSENABLER);
        try {
            // The requestor string is signed and passed to setRequestor with the URL list. No
            // state change happens here; the enabler's answer goes to the delegate set during
            // initPass.
            String signature = signatureGenerator.generateSignature(requestor);
            accessEnabler.setRequestor(requestor, signature, spUrls);
        } catch (AccessEnablerException aee) {
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "TVE component not initialized.")
                    .setCause(aee)
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            controller.sendError(exception);
            Log.e(LOG_TAG, "Failed to generate signature.", aee);
            controller.resetInitialization();
        }
    }

    @Override
    public void checkAuthentication() {
        // Both check methods make the same enabler call. Only the delegate differs, so CheckNState
        // and CheckNZState decide what follows the result.
        setState(getCheckNState());
        accessEnabler.checkAuthentication();
    }

    @Override
    public void checkAuthenticationAndAuthorization() {
        setState(getCheckNZState());
        accessEnabler.checkAuthentication();
    }


    @Override
    public void getAuthorization() {
        // Only the ready and authorized states may start authorization. Any other state gets a
        // WRONG_ACCESSENABLER_STATE login error, and the enabler is not called.
        if (!(currentState instanceof ReadyState) && !(currentState instanceof AuthorizedState)) {
            Log.i(LOG_TAG, "getAuthorization() failed, state is not READY");
            TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "State is not correct. Have you triggered TVE's backButtonClick()?")
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            LoginException exception = new LoginException(LoginException.ErrorCode.WRONG_ACCESSENABLER_STATE, e);
            getPassLoginListener().onLoginError(exception);
            return;
        }
        setState(getAuthorizingState());
        accessEnabler.getAuthorization(resource);
    }

    @Override
    public void signOut() {
        // Stored token, user and provider are cleared only when isFPWorkingNow is false. The
        // preference flag is reset in every case before logout starts.
        if (!controller.isFPWorkingNow()) {
            environment.setToken(null);
            environment.setUserId(null);
            environment.setCurrentMvpd(null);
        }
        controller.getPrefs().writeBoolean("IS_LOGIN_FLOW_PASSED", false);
        setState(getSigningOutState());
        accessEnabler.logout();
    }

    @Override
    public void setSelectedProvider(String mvpd) {
        Log.d(LOG_TAG, "TVE flow: setSelectedProvider()");
        // The provider must be set by id first, because the reporter reads its display name right
        // after. The flag is raised before the enabler call so that callbacks see a login flow in
        // progress.
        environment.setCurrentMvpdById(mvpd);
        controller.getReporter().providerSelected(environment.getCurrentMvpd().getDisplayName());
        isLoginFlow = true;
        accessEnabler.setSelectedProvider(mvpd);
    }

    @Override
    public void getAuthenticationToken() {
        Activity act = controller.getActivity();
        // A progress view is shown only when an activity is available, but the token is requested
        // either way.
        if (act != null) {
            controller.showProgress(act, false, R.string.tve_sign_in_text);
        }
        accessEnabler.getAuthenticationToken();
    }

    void retrieveMetadata() {
        // Asks for the userID metadata item. The result is delivered to whatever state is the
        // delegate at that moment.
        MetadataKey key = new MetadataKey(3);
        key.addArgument(new SerializableNameValuePair("user_metadata_name", "userID"));
        accessEnabler.getMetadata(key);
    }

    // EXTERNAL METHODS
    @Override
    public void returnToPicker() {
        // The flag is raised before the check, so the check state can see it when the
        // authentication result arrives.
        isReturnToPicker = true;
        checkAuthentication();
    }

    @Override
    public void resetFlow() {
        // reset login flow state
        isLoginFlow = false;
        // switch to ready state
        setState(getReadyState());

        // reset AccessEnabler's selected provider
        accessEnabler.setSelectedProvider(null);
    }

    @Override
    public void loginFlowFinished() {
        isLoginFlow = false;
    }

    @Override
    public void loginFlowCancelled() {
        // A user cancellation reaches the login listener as an ordinary login error with the
        // FLOW_CANCELLED code.
        LoginException exception = new LoginException(LoginException.ErrorCode.FLOW_CANCELLED);
        getPassLoginListener().onLoginError(exception);
    }

    @Override
    public void loginFlowError(LoginException exception) {
        getPassLoginListener().onLoginError(exception);
    }

    @Override
    public boolean isLoginFlow() {
        return isLoginFlow;
    }

    public void setIsElvisFeatureActive(boolean status) {
        isElvisFeatureActive = status;
    }

    public void openSuccessScreen()
    {
        // Broadcasts the current provider as a parcelable under "mvpd", using the
        // "TVESuccessScreenLoad" action.
        Intent intent = new Intent("TVESuccessScreenLoad");
        Bundle bundle = new Bundle();
        bundle.putParcelable("mvpd", environment.getCurrentMvpd());
        intent.putExtras(bundle);
        controller.sendBroadcast(intent);
    }

    @Override
    public void setPassController(PassController controller) {
        // The controller is stored first, and the environment and config are read from the
        // argument. Any later call on this pass depends on these three fields.
        this.controller = (NewApiController) controller;
        this.environment = controller.environment();
        this.configManager = controller.getConfig();
    }

    @Override
    public void setLogoutListener(PassLogoutListener passListener) {
        mLogoutListener = passListener;
    }

    @Override
    public void setCheckStatusListener(PassCheckStatusListener passListener) {
        mCheckStatusListener = passListener;
    }

    @Override
    public void setLoginListener(PassLoginListener passListener) {
        mLoginListener = passListener;
    }

    @Override
    public PassLoginListener getPassLoginListener() {
        // A new wrapper is built on every call around the field's current value. A listener set
        // later is picked up by later calls, and a null field is handed to the wrapper as is.
        return new NullPassLoginListener(mLoginListener);
    }

    public PassLogoutListener getPassLogoutListener() {
        return new NullPassLogoutListener(mLogoutListener);
    }

    public PassCheckStatusListener getPassCheckStatusListener() {
        return new NullPassCheckStatusListener(mCheckStatusListener);
    }


    /**
     * Watches the logout web page. The constructor schedules a timeout that resets the logout view
     * and reports an error. Every terminal callback destroys the view and calls
     * stopWaitForExecution so that the timeout does not also fire.
     */
    class LogoutWebViewClient extends WebViewClient {

        public LogoutWebViewClient(long timeout, TimeUnit timeUnit) {
            controller.waitForExecution(new Runnable() {
                @Override
                public void run() {
                    controller.resetLogoutWebView();
                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is sending respond too long.")
                            .setLocalizedMessage(controller.getWrongMessage())
                            .build();
                    getPassLogoutListener().onLogoutError(exception);
                }
            }, timeout, timeUnit);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The URL is percent-encoded before the contains check, so the match is made
                // against the encoded text. A match ends the logout as a success, and returning
                // true stops the load.
                String encodedUrl = URLEncoder.encode(url, "UTF-8");
                if (encodedUrl.contains(AccessEnabler.ADOBEPASS_REDIRECT_URL)) {
                    view.destroy();
                    controller.stopWaitForExecution();
                    getPassLogoutListener().onLogoutSuccess();
                    return true;
                }
            } catch (UnsupportedEncodingException ex) {
                // If encoding fails, false lets the WebView load the URL normally, and the timeout
                // remains armed.
                return false;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older overload logs before reporting; the API 23 overload below reports without
            // logging.
            Log.e(LOG_TAG, "WebViewClient error code " + errorCode + " on logout for url: " + failingUrl);
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "onReceivedError code: " + errorCode + ";" + description)
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            getPassLogoutListener().onLogoutError(exception);
        }

        /**
         * WebView calls this overload on API 23 and later for any failing resource, not only the
         * main page. A failed sub-resource therefore also ends the logout with an error.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "onReceivedError code: " + error.getErrorCode() + ";" + error.getDescription())
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            getPassLogoutListener().onLogoutError(exception);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(LOG_TAG, "WebViewClient SSL error: " + error);
            // Cancelling the handler stops the page load before the view is destroyed and the
            // error is reported.
            handler.cancel();
            view.destroy();
            controller.stopWaitForExecution();
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "SSL error for url: " + error.getUrl())
                    .setLocalizedMessage(controller.getCommonMessage())
                    .build();
            getPassLogoutListener().onLogoutError(exception);
        }

    }


}
