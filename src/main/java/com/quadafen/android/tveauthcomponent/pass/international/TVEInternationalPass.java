/*
 * Connects the authentication controller to international TV providers by routing every call to a
 * per-provider StandardManager: an OAuthManager, the SAMLManager singleton, or the shared
 * IntAdobeManager. setPassController must run before initPass, because initPass reads the
 * controller's config, context and environment. initPass opens the encrypted token store for the
 * country and picks a manager from the token rows already stored; setSelectedProvider later picks
 * one from the chosen provider's standard. Check, authorization and sign-out calls go to
 * standardManager first, then fall back to adobeManager, and otherwise report success or open the
 * login form. Three private adapter listeners forward each manager's results to the outer
 * listeners.
 */
package com.quadafen.android.tveauthcomponent.pass.international;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.db.DatabaseHelper;
import com.quadafen.android.tveauthcomponent.model.db.TokenDAO;
import com.quadafen.android.tveauthcomponent.pass.adobe.TVEAdobePass;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassCheckStatusListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLoginListener;
import com.quadafen.android.tveauthcomponent.utils.nullobject.NullPassLogoutListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TVEInternationalPass implements TVEPass {

    private static final String LOG_TAG = TVEInternationalPass.class.getSimpleName();
    boolean isLoginReporting = false;

    SharedEnvironment environment;
    private ConfigManager configManager;
    private PassController controller;
    /**
     * Created in initPass only when the whitelist holds a provider whose standard is "AdobeIntl";
     * kept apart from standardManager so it can serve as the fallback for authorization and
     * sign-out.
     */
    IntAdobeManager adobeManager;
    /**
     * The manager for the current provider; null when none is stored or chosen, and reset to null
     * by resetFlow, returnToPicker and a successful logout.
     */
    StandardManager standardManager;
    boolean isLoginFlow;
    private String countryCode;
    private TokenDAO dao;
    private Context appContext;
    private String defaultResourceId;
    /**
     * Set by checkAuthentication(String); read through getCurrentResourceId, which falls back to
     * defaultResourceId while this is null.
     */
    private String currentResourceId;
    private CryptoUtils cryptoHelper;

    private PassLoginListener mLoginListener;
    private PassLogoutListener mLogoutListener;
    private PassCheckStatusListener mCheckStatusListener;

    public TVEInternationalPass(String countryCode) {
        // The country code scopes the TokenDAO built in initPass.
        this.countryCode = countryCode;
    }

    @Override
    public void setPassController(final PassController controller) {
        this.controller = controller;
        this.environment = controller.environment();
        this.configManager = controller.getConfig();
        this.appContext = controller.getContext();
    }

    @Override
    public boolean initPass() {
        defaultResourceId = configManager.getResourceId();
        DatabaseHelper tvEdbHelper = new DatabaseHelper(appContext);
        cryptoHelper = new CryptoUtils(appContext, this.controller.getCallbackHelper());
        // One CryptoUtils instance is shared by the DAO and any OAuthManager built during
        // initialisation.
        dao = new TokenDAO(tvEdbHelper, cryptoHelper, countryCode);

        List<MvpdExt> providersList = this.environment.getWhitelist();
        // Only the first AdobeIntl provider matters; the loop breaks once the manager exists.
        for(MvpdExt provider: providersList) {
            if(provider.getStandard() != null && provider.getStandard().equals("AdobeIntl")) {
                adobeManager = new IntAdobeManager(this, controller, new TVEAdobePass(configManager.isProduction(),
                        configManager.getResourceId(), configManager.getRequesterId()));
                break;
            }
        }
        // Stored rows decide the manager: OAuth rows only gives an OAuthManager, SAML rows only
        // gives the SAML singleton, and no rows leaves standardManager unset.
        boolean isOAuthFilled = dao.getOAuthEntriesCount() > 0;
        boolean isSAMLFilled = dao.getSamlEntriesCount() > 0;
        if(isOAuthFilled && !isSAMLFilled) {
            standardManager = new OAuthManager(this, controller, cryptoHelper, dao);
        } else if(!isOAuthFilled && isSAMLFilled) {
            standardManager = SAMLManager.getInstance();
        }

        // Entries for both standards are stored at once: sign out to clear the inconsistent state
        if(isOAuthFilled && isSAMLFilled) {
            // No provider is current yet, so a manager's signOut would leave the rows: they are
            // removed here.
            new OAuthManager(this, controller, cryptoHelper, dao).cleanDatabase();
            dao.removeSamlEntries();
            // Neither branch above assigns a manager when both kinds of rows exist, so this
            // signOut goes to adobeManager if present and then clears the environment's token,
            // provider and user id.
            signOut();
        }

        if(standardManager != null) {
            // Runs only when stored rows selected a manager in this call or one was already set.
            standardManager.setCurrentProvider();
        }

        return true;
    }

    @Override
    public void finishInitialisation(boolean isBackgroundThread) {
        // The isBackgroundThread flag is not consulted here; the controller's initial check runs
        // either way.
        controller.doInitialCheck();
    }

    @Override
    public void checkAuthentication() {
        checkAuthentication(defaultResourceId);
    }

    /**
     * Stores the resource for later getCurrentResourceId calls. With no manager there is nothing
     * to check, so success is reported at once.
     */
    public void checkAuthentication(String resource) {
        Log.d(LOG_TAG, "checkAuthentication called");
        currentResourceId = resource;
        if (standardManager != null) {
            standardManager.setCheckStatusListener(mStandardCheckStatusListener);
            standardManager.checkAuthentication();
        } else {
            getPassCheckStatusListener().onCheckStatusSuccess();
        }
    }

    @Override
    public void checkAuthenticationAndAuthorization() {
        Log.d(LOG_TAG, "checkAuthenticationAndAuthorization called");
        if (standardManager != null) {
            standardManager.setCheckStatusListener(mStandardCheckStatusListener);
            standardManager.checkAuthenticationAndAuthorization();
        } else if (!environment.isInitialCheckCompleted()) {
            if (adobeManager != null) {
                standardManager = adobeManager;
                standardManager.setCheckStatusListener(mStandardCheckStatusListener);
                standardManager.checkAuthenticationAndAuthorization();
            } else {
                getPassCheckStatusListener().onCheckStatusSuccess();
            }
        } else {
            getPassCheckStatusListener().onCheckStatusSuccess();
        }
    }

    @Override
    public void getAuthorization() {
        Log.d(LOG_TAG, "getAuthorization called");
        // Nothing happens while the auth flow fragment is alive for the activity. Otherwise the
        // order is the current manager, then the Adobe manager, then the login form with an empty
        // bundle.
        if (!TVEAuthFlowFragment.isAlive(controller.getActivity())) {
            if (standardManager != null) {
                standardManager.setLoginListener(mStandardLoginListener);
                standardManager.getAuthorization();
            } else if (adobeManager != null) {
                adobeManager.setLoginListener(mStandardLoginListener);
                adobeManager.getAuthorization();
            } else {
                startTVEFragment(null);
            }
        }
    }

    void retrieveMetadata(String accessToken) {

        // The current provider's id and standard are read before the request, so they must be set
        // when this is called.
        controller.getBackend().getIntUserMetadata(environment.getCurrentMvpdId(), environment.getCurrentMvpd().getStandard(), accessToken, new BackEnd.JsonObjectCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject metadata) {
                try {
                    // metadata.get throws JSONException when "userId" is absent; the user id is
                    // combined with the current provider id, and the callback fires only when the
                    // result differs from the stored one.
                    String userId = CommonUtils.prepareCompoundUserId((String) metadata.get("userId"), environment.getCurrentMvpdId(), true);
                    if (!TextUtils.equals(environment.getUserId(), userId)) {
                        environment.setUserId(userId);
                        controller.getCallbackHelper().sndUserIdChanged(userId);
                    }
                } catch (JSONException e) {
                    Log.w(LOG_TAG, "Can't parse JSON with metadata.");
                } catch (NullPointerException e) {
                    Log.e(LOG_TAG, "While getting user metadata: " + e.getMessage());
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.w(LOG_TAG, "Null metadata was provided by auth pass.");
            }
        });
    }

    @Override
    public void setSelectedProvider(String mvpdId) {
        MvpdExt currentMvpd = getMvpd(mvpdId);
        environment.setCurrentMvpd(currentMvpd);

        String standard = currentMvpd.getStandard();

        // The three OAuth-style standards, compared case-insensitively, each get a fresh
        // OAuthManager with all three adapter listeners attached. The SAML and Adobe managers
        // receive listeners later, in the check, authorization and sign-out methods.
        if("OAuth2.0".equalsIgnoreCase(standard) || "toolbox_auth".equalsIgnoreCase(standard)
                || "foxtel_auth".equalsIgnoreCase(standard)) {
            CryptoUtils cryptoHelper = new CryptoUtils(this.appContext, controller.getCallbackHelper());
            standardManager = new OAuthManager(this, controller, cryptoHelper, dao);
            standardManager.setLoginListener(mStandardLoginListener);
            standardManager.setCheckStatusListener(mStandardCheckStatusListener);
            standardManager.setLogoutListener(mStandardLogoutListener);
        } else if("SAML".equalsIgnoreCase(standard)) {
            standardManager = SAMLManager.getInstance();
        }  else if("AdobeIntl".equalsIgnoreCase(standard)) {
            standardManager = adobeManager;
        } else {
            // An unrecognised standard leaves no manager, so openLoginPage below reports
            // PROVIDER_NOT_AVAILABLE_ERROR to the login listener.
            standardManager = null;
        }

        // The flag is set before openLoginPage, so it stays true even when opening fails.
        isLoginFlow = true;
        openLoginPage();
        controller.getReporter().providerSelected(currentMvpd.getDisplayName());
    }

    @Override
    public boolean isLoginFlow() {
        return isLoginFlow;
    }

    @Override
    public void setLogoutListener(PassLogoutListener listener) {
        mLogoutListener = listener;
    }

    @Override
    public void setCheckStatusListener(PassCheckStatusListener listener) {
        mCheckStatusListener = listener;
    }

    @Override
    public void setLoginListener(PassLoginListener listener) {
        mLoginListener = listener;
    }

    @Override
    public PassLoginListener getPassLoginListener() {
        // Builds a new wrapper around the current listener on every call, so a listener set later
        // is used by the next callback.
        return new NullPassLoginListener(mLoginListener);
    }

    public PassLogoutListener getPassLogoutListener() {
        return new NullPassLogoutListener(mLogoutListener);
    }

    public PassCheckStatusListener getPassCheckStatusListener() {
        return new NullPassCheckStatusListener(mCheckStatusListener);
    }

    @Override
    public void signOut() {
        // The logout result arrives through mStandardLogoutListener, which clears standardManager
        // on success.
        if (standardManager != null) {
            standardManager.setLogoutListener(mStandardLogoutListener);
            standardManager.signOut();
        } else if (adobeManager != null) {
            adobeManager.setLogoutListener(mStandardLogoutListener);
            adobeManager.signOut();
        }

        // The environment keeps its token, provider and user id while controller.isFPWorkingNow()
        // returns true.
        if (!controller.isFPWorkingNow()) {
            environment.setToken(null);
            environment.setCurrentMvpd(null);
            environment.setUserId(null);
        }
    }

    @Override
    public void resetFlow() {
        // Unlike returnToPicker, this also ends the login flow and drops the token.
        isLoginFlow = false;
        environment.setCurrentMvpd(null);
        environment.setToken(null);
        if(adobeManager != null) {
            adobeManager.resetFlow();
        }
        standardManager = null;
    }

    @Override
    public void loginFlowFinished() {
        isLoginFlow = false;
    }

    @Override
    public void loginFlowCancelled() {
        // Cancellation reaches the login listener as an error with the FLOW_CANCELLED code, not as
        // a separate callback.
        LoginException exception = new LoginException(LoginException.ErrorCode.FLOW_CANCELLED);
        getPassLoginListener().onLoginError(exception);
    }

    @Override
    public void loginFlowError(LoginException e) {
        getPassLoginListener().onLoginError(e);
    }

    @Override
    public void returnToPicker() {
        environment.setCurrentMvpd(null);
        if(adobeManager != null) {
            adobeManager.returnToPicker();
        }
        standardManager = null;
    }

    public void openLoginPage() {
        if (standardManager == null) {
            loginFlowError(new LoginException(LoginException.ErrorCode.PROVIDER_NOT_AVAILABLE_ERROR));
            return;
        }
        // The page opened depends on the manager chosen in setSelectedProvider.
        standardManager.openLoginPage();
    }

    public void openSuccessScreen() {
        // Broadcasts action "TVESuccessScreenLoad", carrying the current provider as a parcelable
        // under the key "mvpd".
        Intent success = new Intent("TVESuccessScreenLoad");
        Bundle extras = new Bundle();
        extras.putParcelable("mvpd", environment.getCurrentMvpd());
        success.putExtras(extras);
        controller.sendBroadcast(success);
    }

    void startTVEFragment(Bundle bundle) {
        // A null bundle is replaced so the callback helper always receives a Bundle.
        if (bundle == null) bundle = new Bundle();
        controller.getCallbackHelper().sndLoginFormPrepared(bundle);
    }

    MvpdExt getMvpd(String mvpdId) {
        return CommonUtils.findProviderById(mvpdId, environment.getWhitelist());
    }

    String getCurrentResourceId() {
        if (currentResourceId == null) {
            currentResourceId = defaultResourceId;
        }
        return currentResourceId;
    }

    public boolean oauthValidateState(String receivedState, boolean clear) {
        // Throws RuntimeException unless the current manager is an OAuthManager. A null state is
        // accepted only for "foxtel_auth": null with "OAuth2.0" returns false, while null with
        // "foxtel_auth" returns true. A non-null state is checked by the manager and also removed
        // from it when clear is true.
        if (!checkIfOauth()) {
            throw new RuntimeException("The standard is not OAuth2.0.");
        }

        if (receivedState == null && "foxtel_auth".equals(environment.getCurrentMvpd().getStandard())) {
            return true;
        } else if (receivedState == null && !"foxtel_auth".equals(environment.getCurrentMvpd().getStandard())) {
            return false;
        } else if (clear) {
            return ((OAuthManager) standardManager).checkAndRemoveState(receivedState);
        } else {
            return ((OAuthManager) standardManager).checkState(receivedState);
        }
    }

    boolean checkIfOauth() {
        return standardManager != null && standardManager instanceof OAuthManager;
    }

    @Override
    public void getAuthenticationToken() {
        // Only the Adobe manager provides this call; for any other manager, or none, it does
        // nothing.
        if (standardManager instanceof IntAdobeManager) {
            ((IntAdobeManager) standardManager).getAuthenticationToken();
        }
    }

    private StandardManager.StandardLoginListener mStandardLoginListener = new StandardManager.StandardLoginListener() {

        @Override
        public void onLoginSuccess() {
            // When login succeeded through a non-Adobe manager, the Adobe manager's own flow is
            // also finished and reset before the success screen is broadcast.
            loginFlowFinished();
            if (!(standardManager instanceof IntAdobeManager) && adobeManager != null) {
                adobeManager.loginFlowFinished();
                adobeManager.resetFlow();
            }
            openSuccessScreen();
            getPassLoginListener().onLoginSuccess();
        }

        @Override
        public void onLoginError(LoginException e) {
            getPassLoginListener().onLoginError(e);
        }
    };

    private StandardManager.StandardLogoutListener mStandardLogoutListener = new StandardManager.StandardLogoutListener() {

        @Override
        public void onLogoutSuccess() {
            // Dropping the manager makes later calls fall back to adobeManager or to the
            // no-provider paths.
            standardManager = null;
            getPassLogoutListener().onLogoutSuccess();
        }

        @Override
        public void onLogoutError(TVEException e) {
            getPassLogoutListener().onLogoutError(e);
        }
    };

    private StandardManager.StandardCheckStatusListener mStandardCheckStatusListener = new StandardManager.StandardCheckStatusListener() {

        @Override
        public void onCheckStatusSuccess() {
            // Results from any manager are reported identically to the outer check-status
            // listener.
            getPassCheckStatusListener().onCheckStatusSuccess();
        }

        @Override
        public void onCheckStatusError(TVEException e) {
            getPassCheckStatusListener().onCheckStatusError(e);
        }
    };
}
