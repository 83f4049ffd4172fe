/*
 * Adapts the Adobe Pass component to StandardManager. Construction wires the controller and an
 * AccessEnabler into the TVEAdobePass and initialises it. Each request then registers one of three
 * relay listeners on the adobe pass before forwarding the call. The relays hand results to the
 * standard listeners set by the caller, read when the result arrives and wrapped in null-object
 * wrappers, so a result goes to whichever listener is current at that moment. openLoginPage only
 * selects the current MVPD as the provider.
 */
package com.quadafen.android.tveauthcomponent.pass.international;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.pass.adobe.TVEAdobePass;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardCheckStatusListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardLoginListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullStandardLogoutListener;

/**
 * Manager that is responsible for Adobe related communication and requests.
 * <p/>
 */
public class IntAdobeManager implements StandardManager {

    private static final String LOG_TAG = IntAdobeManager.class.getSimpleName();

    private Context appContext;
    private AccessEnabler accessEnabler;

    private TVEInternationalPass pass;
    private TVEAdobePass adobePass;
    private PassController controller;

    /**
     * Localized text attached to initialization errors; init sets it first so it is ready if the
     * AccessEnabler cannot be created.
     */
    private String errorMessage;

    /**
     * Caller listeners; null until set, replaced by each setter, and read only when a result
     * arrives.
     */
    private StandardLoginListener mLoginListener = null;
    private StandardLogoutListener mLogoutListener = null;
    private StandardCheckStatusListener mCheckStatusListener = null;

    /**
     * Field initializers, including the three relay listeners, run before this body, so the relays
     * already exist when init() runs and when later requests register them. The controller must
     * supply a context, since its application context is taken here.
     */
    public IntAdobeManager(TVEInternationalPass internationalPass, PassController controller, TVEAdobePass ap) {
        pass = internationalPass;
        adobePass = ap;
        this.controller = controller;
        appContext = controller.getContext().getApplicationContext();
        init();
    }

    private void init() {
        errorMessage = appContext.getString(R.string.tve_error_occurred);

        adobePass.setPassController(controller);

        DelegateUtils callbackHelper = controller.getCallbackHelper();

        //get access enabler
        createAccessEnabler(callbackHelper);

        // accessEnabler may still be null here if createAccessEnabler failed.
        adobePass.setAccessEnabler(accessEnabler);

        // finishInitialisation runs only when initPass returns true; its flag is true off the main
        // thread, including threads with no Looper, where myLooper() returns null.
        if (adobePass.initPass()) {
            adobePass.finishInitialisation(Looper.myLooper() != Looper
                    .getMainLooper());
        }
    }

    @Override
    public void checkAuthentication() {
        // The relay is registered before the request so the result reaches mCheckStatusListener.
        adobePass.setCheckStatusListener(mPassCheckStatusListener);
        adobePass.checkAuthentication();
    }

    @Override
    public void checkAuthenticationAndAuthorization() {
        adobePass.setCheckStatusListener(mPassCheckStatusListener);
        adobePass.checkAuthenticationAndAuthorization();
    }

    @Override
    public void getAuthorization() {
        // Authorization results arrive through the login relay, not the check-status one.
        adobePass.setLoginListener(mPassLoginListener);
        adobePass.getAuthorization();
    }

    @Override
    public void openLoginPage() {
        // Opens nothing itself; it hands the current MVPD id to the adobe pass as the selected
        // provider.
        adobePass.setSelectedProvider(controller.environment().getCurrentMvpdId());
    }

    public void getAuthenticationToken() {
        adobePass.getAuthenticationToken();
    }

    @Override
    public void signOut() {
        // The stored token is cleared before the sign-out request, so it is gone even if logout
        // then reports an error.
        pass.environment.setToken(null);
        adobePass.setLogoutListener(mPassLogoutListener);
        adobePass.signOut();
    }

    public void loginFlowFinished() {
        adobePass.loginFlowFinished();
    }

    public void resetFlow() {
        adobePass.resetFlow();
    }

    public void returnToPicker() {
        adobePass.returnToPicker();
    }

    /*
    * Logout listener
    * */
    private TVEPass.PassLogoutListener mPassLogoutListener = new TVEPass.PassLogoutListener() {

        @Override
        public void onLogoutSuccess() {
            // Read at callback time, so a listener set after the request still receives this
            // result.
            getStandardLogoutListener().onLogoutSuccess();
        }

        @Override
        public void onLogoutError(TVEException ex) {
            getStandardLogoutListener().onLogoutError(ex);
        }
    };

    /*
    * Check status listener
    * */
    private TVEPass.PassCheckStatusListener mPassCheckStatusListener = new TVEPass.PassCheckStatusListener() {

        @Override
        public void onCheckStatusSuccess() {
            getStandardCheckStatusListener().onCheckStatusSuccess();
        }

        @Override
        public void onCheckStatusError(TVEException ex) {
            getStandardCheckStatusListener().onCheckStatusError(ex);
        }
    };

    /*
    * Login listener
    * */

    private TVEPass.PassLoginListener mPassLoginListener = new TVEPass.PassLoginListener() {

        @Override
        public void onLoginSuccess() {
            getStandardLoginListener().onLoginSuccess();
        }

        @Override
        public void onLoginError(LoginException ex) {
            getStandardLoginListener().onLoginError(ex);
        }
    };


    private void createAccessEnabler(DelegateUtils callbackHelper) {
        try {
            // On failure the error goes to the callback helper, the controller's initialization is
            // reset, and accessEnabler stays null.
            accessEnabler = AccessEnabler.Factory.getInstance(appContext);
        } catch (AccessEnablerException e) {
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "Cannot initialize Adobe AccessEnabler library.")
                    .setLocalizedMessage(errorMessage).setCause(e).build();
            callbackHelper.sndErrorHappened(exception);
            Log.e(LOG_TAG, "Failed to initialize the AccessEnabler library.");
            controller.resetInitialization();
        }
    }

    @Override
    public void setLogoutListener(StandardLogoutListener listener) {
        mLogoutListener = listener;
    }

    @Override
    public void setCheckStatusListener(StandardCheckStatusListener listener) {
        mCheckStatusListener = listener;
    }

    @Override
    public void setLoginListener(StandardLoginListener listener) {
        mLoginListener = listener;
    }

    @Override
    public void setCurrentProvider() {
        //do nothing here
    }


    public StandardLoginListener getStandardLoginListener() {
        // A new wrapper around the current listener is built on each call; the wrapper is not
        // cached.
        return new NullStandardLoginListener(mLoginListener);
    }

    public StandardLogoutListener getStandardLogoutListener() {
        return new NullStandardLogoutListener(mLogoutListener);
    }

    public StandardCheckStatusListener getStandardCheckStatusListener() {
        return new NullStandardCheckStatusListener(mCheckStatusListener);
    }
}
