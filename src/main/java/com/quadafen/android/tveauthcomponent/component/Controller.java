/*
 * Coordinates the auth component's setup and user operations. init() checks the configuration,
 * starts the texts download, and then downloads either the whitelist (clientless pass) or the
 * feature list. The feature-list result chooses the next step by mode: in D2C_ONLY it builds a
 * subscriptions manager and runs the initial check; in TVE_ONLY it downloads the whitelist.
 * Whitelist callbacks fill the SharedEnvironment lists and lead to finishInit() or straight to
 * pass initialisation. Failed list downloads report a TVEException through DelegateUtils and reset
 * the component. Afterwards, checkStatus, login and logout are queued as tasks on the
 * ITVETaskExecutor, and their listeners forward results to the delegate.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.android.vending.billing.GooglePlayManager;
import com.android.vending.billing.ISubscriptionsManager;
import com.android.vending.billing.VIPReceiptValidator;
import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.executor.ITVETaskExecutor;
import com.quadafen.android.tveauthcomponent.error.ErrorConstants;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.MvpdSocial;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.android.tveauthcomponent.model.db.D2CTokenDAO;
import com.quadafen.android.tveauthcomponent.model.db.DatabaseHelper;
import com.quadafen.android.tveauthcomponent.model.gson.FeaturesListResponse;
import com.quadafen.android.tveauthcomponent.model.gson.MvpdListResponse;
import com.quadafen.android.tveauthcomponent.model.gson.MvpdResponse;
import com.quadafen.android.tveauthcomponent.model.gson.ProviderInfoResponse;
import com.quadafen.android.tveauthcomponent.model.gson.SocialMvpdResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntProviderResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntProvidersListResponse;
import com.quadafen.android.tveauthcomponent.pass.adobe.TVEAdobePass;
import com.quadafen.android.tveauthcomponent.pass.clientless.TVEClientlessPass;
import com.quadafen.android.tveauthcomponent.pass.hba.Hba;
import com.quadafen.android.tveauthcomponent.pass.international.TVEInternationalPass;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.ProgressDialogUtils;
import com.quadafen.android.tveauthcomponent.utils.ReportingUtils;
import com.quadafen.android.tveauthcomponent.utils.ShakeListener;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.SocialMediaUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Controller implements NewApiController {
    /**
     * Fixed non-primary providers with the ids FPS, SFPS and D2C. They are set as the current
     * provider after the matching login. isD2CWorkingNow compares by reference, so the current
     * provider must be this exact D2C_MVPD instance, while reportCheckForNewApi compares
     * FREE_PREVIEW_MVPD by id.
     */
    public static final MvpdExt FREE_PREVIEW_MVPD = new MvpdExt.Builder("FPS", "FPS").isPrimary(false).build();
    public static final MvpdExt SPECIAL_FREE_PREVIEW_MVPD = new MvpdExt.Builder("SFPS", "SFPS").isPrimary(false).build();
    public static final MvpdExt D2C_MVPD = new MvpdExt.Builder("D2C", "D2C").isPrimary(false).build();
    private static final String LOG_TAG = Controller.class.getSimpleName();
    /**
     * Starts out holding null, so getActivity() returns null until setActivity accepts an
     * activity. Being weak, it does not keep a finished activity in memory.
     */
    private WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    private ConfigManager config;
    private Context appContext;
    private BackEnd backend;
    private DelegateUtils callbackHelper;
    private ElvisManager elvisManager;
    private ElvisHba elvisHba;
    private SharedPreferencesUtils prefsHelper;
    private FreePreviewManager fpManager;
    private ISubscriptionsManager subscriptionsManager;
    private TVEPass pass;
    private AccessEnabler accessEnabler;
    private SharedEnvironment environment = new SharedEnvironment();
    private final ProgressDialogUtils dialogViewer;
    private ReportingUtils report;
    /**
     * Created in finishInit() only when at least one free-preview or Elvis manager exists, with
     * one count per manager. Each initial-check listener counts it down once, whether it succeeds
     * or fails.
     */
    private CountDownLatch firstCheckLatch;
    /**
     * Single-thread scheduler, created lazily by waitForExecution and discarded by
     * stopWaitForExecution.
     */
    private ScheduledThreadPoolExecutor executor;
    private SocialMediaUtils sm4Utils;
    private AlertDialog alertDialog;
    private SocialMediator socialMediator;
    private ITVETaskExecutor mTVETaskExecutor;
    /**
     * Set by removeSpecialProvider before it downloads the whitelist again, so that finishInit()
     * clears the flag instead of initialising the pass a second time.
     */
    private boolean isWhitelistReload;
    private boolean initWasCalled;
    private String messageSmthWentWrong;
    private String messageNotAuthorized;
    private String messageErrorOccurred;
    private String countryCode;
    private WebView mLogoutWebView;
    private Measurer mMeasurer;
    private Handler mLogoutWebViewHandler;
    /**
     * Result of the whitelist request for the Adobe pass. The full, picker and extended lists must
     * all be non-empty. If any is empty, for example an empty picker list, the call is routed to
     * onError below, which reports the problem and resets initialisation.
     */
    BackEnd.TveResponseCallback<MvpdListResponse> whitelistCallback = new BackEnd.TveResponseCallback<MvpdListResponse>() {
        @Override
        public void onSuccess(MvpdListResponse response) {
            List<MvpdExt> newWhitelist = response.getFullList();
            List<MvpdExt> newPickerList = response.getPickerList();
            List<MvpdExt> newExtendedList = response.getExtendedList();
            if (newWhitelist.size() > 0 && newPickerList.size() > 0 && newExtendedList.size() > 0) {
                getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
                environment.setWhitelist(newWhitelist);
                environment.setPickerList(newPickerList);
                environment.setSecondaryList(newExtendedList);
                // Must run before finishInit(), which counts the special providers to decide
                // whether an ElvisManager is created at all.
                fillSpecialProvidersList(newWhitelist);
                finishInit();
            } else {
                Log.i(LOG_TAG, "Update of whitelist and pickerlist was unsuccessful");
                onError(new VolleyError("Provider list(s) empty."));
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            // Stops the measurement here as well, because the empty-list case arrives through this
            // method without passing the stop on the success branch.
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "Problem while downloading whitelist.").setLocalizedMessage(messageErrorOccurred).build();
            sendError(exception);
            Log.e(LOG_TAG, "Failed to download whitelist.");
            resetInitialization();
        }
    };
    /**
     * Result of the provider-list request for the international pass. Success needs the status
     * "success" (any case) and at least one provider. This path sets the picker list from the
     * whitelist and goes straight to pass initialisation without finishInit(), so no free-preview
     * or Elvis managers are created.
     */
    BackEnd.TveResponseCallback<IntProvidersListResponse> intWhitelistCallback = new BackEnd.TveResponseCallback<IntProvidersListResponse>() {
        @Override
        public void onSuccess(IntProvidersListResponse response) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
            // A null response is treated like a network failure: the user sees the common message
            // and initialisation is reset.
            if (response == null) {
                TVEException error = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                        "TVE component not initialized.").setLocalizedMessage(getCommonMessage()).build();
                sendError(error);
                resetInitialization();
            } else if ("success".equalsIgnoreCase(response.getStatus()) && response.getProvidersList() != null
                    && response.getProvidersList().size() > 0) {
                List<IntProviderResponse> providersList = response.getProvidersList();
                environment.setWhitelist(CommonUtils.getProviders(providersList));
                environment.setPickerList(environment.getWhitelist());
                // finishInitialisation runs only when initPass() returns true; otherwise nothing
                // more happens here.
                if (pass.initPass()) {
                    pass.finishInitialisation(false);
                }
            } else {
                // The user-readable text comes from the server's error value, with "Problem while
                // downloading whitelist." as the fallback.
                TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                        ErrorConstants.getUserReadableMessage(response.getError(),
                                "Problem while downloading whitelist.")).setLocalizedMessage(getCommonMessage()).build();
                sendError(exception);
                Log.e(LOG_TAG, "getProvidersList request returned with status 'failed'");
                resetInitialization();
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
            TVEException error = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "TVE component not initialized.").setLocalizedMessage(getCommonMessage()).build();
            sendError(error);
            resetInitialization();
        }
    };
    /**
     * Result of the whitelist request for the clientless pass. It applies the same three non-empty
     * list checks as whitelistCallback and also fills the special providers. It then initialises
     * the pass directly instead of calling finishInit().
     */
    BackEnd.TveResponseCallback<MvpdListResponse> clientlessWhitelistCallback = new BackEnd.TveResponseCallback<MvpdListResponse>() {
        @Override
        public void onSuccess(MvpdListResponse response) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
            List<MvpdExt> newWhitelist = response.getFullList();
            List<MvpdExt> newPickerList = response.getPickerList();
            List<MvpdExt> newExtendedList = response.getExtendedList();
            if (newWhitelist.size() > 0 && newPickerList.size() > 0 && newExtendedList.size() > 0) {
                environment.setWhitelist(newWhitelist);
                environment.setPickerList(newPickerList);
                environment.setSecondaryList(newExtendedList);
                fillSpecialProvidersList(newWhitelist);
                if (pass.initPass()) {
                    pass.finishInitialisation(false);
                }
            } else {
                Log.i(LOG_TAG, "Update of whitelist and pickerlist was unsuccessful");
                onError(new VolleyError("Provider list(s) empty."));
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "Problem while downloading whitelist.").setLocalizedMessage(messageErrorOccurred).build();
            sendError(exception);
            Log.e(LOG_TAG, "Failed to download whitelist." + volleyError);
            resetInitialization();
        }
    };
    /**
     * Stores the feature flags and D2C settings in the environment, then continues according to
     * the configured mode. The duration is truncated to an int, and only a positive value makes
     * free preview available: 0 leaves it unavailable with fpDuration 0.
     */
    BackEnd.TveResponseCallback<FeaturesListResponse> featurelistCallback = new BackEnd.TveResponseCallback<FeaturesListResponse>() {
        @Override
        public void onSuccess(FeaturesListResponse response) {
            int fpDuration = (int) response.getFreePreviewDuration();
            environment.setIsFPAvailable(fpDuration > 0);
            environment.setIsSM4SendingAvailable(response.isSm4Available());
            environment.setFpDuration(fpDuration);
            environment.setNetworkProviderId(response.getNetworkProviderId());
            environment.setSubscriptionID(response.getSubscriptionID());
            environment.setReceiptValidationHost(response.getReceiptValidationHost());
            switch (config.getMode()) {
                case D2C_ONLY:
                    // Both the subscription id and the receipt-validation host must be non-empty.
                    // If so, the token database, crypto helper and receipt validator are wired
                    // into a SubscriptionsManager and the initial check runs without any
                    // whitelist. If not, onError resets initialisation.
                    if (!TextUtils.isEmpty(environment.getSubscriptionID()) && !TextUtils.isEmpty(environment.getReceiptValidationHost())) {
                        DatabaseHelper tvEdbHelper = new DatabaseHelper(appContext);
                        final CryptoUtils cryptoHelper = new CryptoUtils(appContext, getCallbackHelper());
                        final D2CTokenDAO dao = new D2CTokenDAO(tvEdbHelper, countryCode);
                        final VIPReceiptValidator validator = new VIPReceiptValidator(environment.getReceiptValidationHost(), backend);
                        subscriptionsManager = new SubscriptionsManager(Controller.this,
                                new GooglePlayManager(appContext, config.getBase64PublicKey()),
                                validator, dao, cryptoHelper,
                                environment.getSubscriptionID());
                        doInitialCheck();
                    } else {
                        onError(new VolleyError("Empty parameters for D2C feature"));
                    }
                    break;
                case TVE_ONLY:
                    // TVE_ONLY goes on to the whitelist download; any other mode stops here.
                    downloadWhitelist();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "Problem while downloading featurelist.").setLocalizedMessage(messageErrorOccurred).build();
            sendError(exception);
            Log.e(LOG_TAG, "Failed to download featureList.");
            resetInitialization();
        }
    };
    /**
     * Built once in the constructor and sent again each time a manager or the social list download
     * fails.
     */
    TVEException downloadError;
    TVEException noAuthZError;
    // social media (SM4) providers list listener
    BackEnd.TveArrayResponseCallback socialListener = new BackEnd.TveArrayResponseCallback<SocialMvpdResponse>() {
        @Override
        public void onSuccess(List<SocialMvpdResponse> resp) {
            // Each entry is appended to the existing all-providers list; nothing is cleared first.
            for (SocialMvpdResponse prov : resp) {
                environment.getAllProviders().add(new MvpdSocial(prov));
            }
            isFullListDownloadingNow = false;
        }

        @Override
        public void onError(VolleyError volleyError) {
            // Besides clearing the flag, drops both managers. After this, getFpManager and
            // getElvisManager return null, and isFPWorkingNow and isElvisWorkingNow return false.
            isFullListDownloadingNow = false;
            fpManager = null;
            elvisManager = null;
            sendError(downloadError);
        }
    };
    /**
     * Keeps downloadSocialMvpdList from starting a second request while one is in flight; both
     * socialListener callbacks clear it.
     */
    private boolean isFullListDownloadingNow;
    /**
     * Listener handed to ElvisHba. The isInitialCheckCompleted guard means only the first
     * completion report has any effect. Success also stores the Elvis token and shows the
     * signed-in message before initialisation is reported and the task executor is started.
     */
    ElvisManager.IElvisListener elvisHbaCheckListener = new ElvisManager.IElvisListener() {
        @Override
        public void onActionCompleted(int authZstatus) {
            if (environment.isInitialCheckCompleted())
                return;
            environment.setInitialCheckCompleted();
            environment.setToken(elvisManager.getToken());
            String message = appContext.getString(R.string.tve_message_hba_signed_in);
            callbackHelper.sndDisplayMessage(new TVEMessage(message));
            callbackHelper.sndInitializationCompleted(prepareTveSubscriber());
            getTVETaskExecutor().startExecutor();
        }

        @Override
        public void onError() {
            if (environment.isInitialCheckCompleted())
                return;
            environment.setInitialCheckCompleted();
            callbackHelper.sndInitializationCompleted(prepareTveSubscriber());
            getTVETaskExecutor().startExecutor();
        }
    };
    /**
     * Listener for the Elvis check started by finishInit(). Either outcome counts the latch down
     * once. On error, the special providers are also removed from the whitelist and picker list,
     * and downloadError is reported.
     */
    ElvisManager.IElvisListener elvisInitialCheckListener = new ElvisManager.IElvisListener() {
        @Override
        public void onActionCompleted(int authZstatus) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_ELVIS);
            firstCheckLatch.countDown();
        }

        @Override
        public void onError() {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_ELVIS);
            firstCheckLatch.countDown();
            removeAllSpecialProviders();
            sendError(downloadError);
        }
    };
    /**
     * Used only by doInitialCheck. Success and failure are handled the same way: the initial check
     * is marked complete, initialisation is reported with a subscriber including the token, and
     * the task executor is started. A failed check is therefore not sent as an error.
     */
    CheckStatusTask.CheckStatusTaskListener mInitialCheckStatusTaskListener = new
            CheckStatusTask.CheckStatusTaskListener() {
                @Override
                public void onCheckStatusSuccess(boolean isPlayerPage) {
                    environment.setInitialCheckCompleted();
                    callbackHelper.sndInitializationCompleted(prepareTveSubscriber());
                    getTVETaskExecutor().startExecutor();
                }

                @Override
                public void onCheckStatusFail(TVEException e, boolean isPlayerPage) {
                    environment.setInitialCheckCompleted();
                    callbackHelper.sndInitializationCompleted(prepareTveSubscriber());
                    getTVETaskExecutor().startExecutor();
                }
            };
    /**
     * Free-preview counterpart of elvisInitialCheckListener: it counts the latch down once per
     * outcome and reports downloadError on failure.
     */
    FreePreviewManager.IFPActionListener fpInitialCheckListener = new FreePreviewManager.IFPActionListener() {
        @Override
        public void onActionCompleted(int authZstatus) {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_FP);
            firstCheckLatch.countDown();
        }

        @Override
        public void onError() {
            getMeasurer().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_FP);
            firstCheckLatch.countDown();
            sendError(downloadError);
        }
    };
    private LoginTask.LoginTaskListener mLoginTaskListener = new LoginTask.LoginTaskListener() {
        @Override
        public void onLoginSuccess(TVESubscriber subscriber) {
            callbackHelper.sndLoginCompleted(subscriber);
        }

        @Override
        public void onLoginError(TVEException e) {
            callbackHelper.sndErrorHappened(e);
        }
    };
    private LogoutTask.LogoutTaskListener mLogoutTaskListener = new LogoutTask.LogoutTaskListener() {
        @Override
        public void onLogoutSuccess() {
            // The pass flow is reset before the delegate hears that logout completed.
            resetFlow();
            callbackHelper.sndLogoutCompleted();
        }

        @Override
        public void onLogoutFail(TVEException e) {
            callbackHelper.sndErrorHappened(e);
        }
    };
    /**
     * Listener for checkStatus tasks. On a player page a success reports the check and stops the
     * CHECK_AUTH_Z measurement; otherwise CHECK_AUTH_N is stopped. On failure, only
     * USER_NOT_AUTHORIZED_ERROR on a player page takes the CHECK_AUTH_Z branch; every other
     * failure stops CHECK_AUTH_N and is then sent as an error.
     */
    private CheckStatusTask.CheckStatusTaskListener mCheckStatusTaskListener = new
            CheckStatusTask.CheckStatusTaskListener() {
                @Override
                public void onCheckStatusSuccess(boolean isPlayerPage) {
                    if (isPlayerPage) {
                        reportCheckForNewApi();
                        mMeasurer.stopMeasuringOperation(Measurer.Operation.CHECK_AUTH_Z);
                    } else {
                        mMeasurer.stopMeasuringOperation(Measurer.Operation.CHECK_AUTH_N);
                    }
                    // The token goes into the subscriber only for a player-page check.
                    TVESubscriber subscriber = prepareTveSubscriber(isPlayerPage);
                    callbackHelper.sndCheckStatusCompleted(subscriber);
                }

                @Override
                public void onCheckStatusFail(TVEException e, boolean isPlayerPage) {
                    if (e.getCode() == TVEException.Code.USER_NOT_AUTHORIZED_ERROR && isPlayerPage) {
                        reportCheckForNewApi();
                        mMeasurer.stopMeasuringOperation(Measurer.Operation.CHECK_AUTH_Z);
                    } else {
                        mMeasurer.stopMeasuringOperation(Measurer.Operation.CHECK_AUTH_N);
                    }
                    callbackHelper.sndErrorHappened(e);
                }
            };

//    ************* Components constructor and initialization methods *******************

    Controller(Context context, TVEPass pass, AccessEnabler accessEnabler, ProgressDialogUtils dialogViewer,
               BackEnd backend, ConfigManager config, DelegateUtils callbackHelper, SharedPreferencesUtils utils,
               ReportingUtils reportingUtils, SocialMediator socialMediator,
               Measurer measurer, ITVETaskExecutor tveTaskExecutor, String countryCode) {
        // Only the application context is kept, so the controller holds no reference to an
        // activity through its context.
        appContext = context.getApplicationContext();
        this.pass = pass;
        this.accessEnabler = accessEnabler;
        this.dialogViewer = dialogViewer;
        this.backend = backend;
        this.config = config;
        this.callbackHelper = callbackHelper;
        prefsHelper = utils;
        report = reportingUtils;
        this.socialMediator = socialMediator;
        mTVETaskExecutor = tveTaskExecutor;
        messageSmthWentWrong = appContext.getString(R.string.tve_error_something_wrong_with_login_process);
        messageNotAuthorized = appContext.getString(R.string.tve_error_not_authorized);
        messageErrorOccurred = appContext.getString(R.string.tve_error_occurred);
        // built after the localized messages are loaded
        downloadError = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                "Server is currently unavailable.").setLocalizedMessage(messageSmthWentWrong).build();
        noAuthZError = new TVEException.Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR,
                "User is not authorized.").setLocalizedMessage(messageNotAuthorized).build();
        this.countryCode = countryCode;
        mMeasurer = measurer;
    }

    @Override
    public void init() {
        // Set even when validation fails; areResourcesValid has then already reported the error
        // and reset initialisation.
        initWasCalled = true;
        if (areResourcesValid()) {
            getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_TEXTS);
            backend.getIsisTextsResponse(IsisCopiesManager.INSTANCE.getDownloadListener());
            // The pass needs its controller before the downloads start, because the list callbacks
            // call initPass and finishInitialisation on it.
            pass.setPassController(this);
            downloadLists();
        }
    }

    void downloadLists() {
        // A clientless pass skips the feature list, so the free-preview and D2C settings and the
        // mode switch from featurelistCallback are not applied on that path.
        if (pass instanceof TVEClientlessPass) {
            downloadWhitelist();
        } else {
            downloadFeaturelist();
        }
    }

    /**
     * Downloads whitelist and if needed updates picker list.
     */
    void downloadWhitelist() {
        // The measurement started here is stopped by whichever whitelist callback answers. For a
        // pass of none of the three types, no request is made.
        getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_WHITELIST);
        if (pass instanceof TVEAdobePass) {
            backend.getWhitelistResponse(whitelistCallback);
        } else if (pass instanceof TVEInternationalPass) {
            backend.getIntWhitelistResponse(intWhitelistCallback);
        } else if (pass instanceof TVEClientlessPass) {
            backend.getWhitelistResponse(clientlessWhitelistCallback);
        }
    }

    /**
     * Download features availability list.
     */
    @SuppressWarnings("ConstantConditions")
    void downloadFeaturelist() {
        backend.getFeaturelistResponse(featurelistCallback);
    }

    void finishInit() {
        // Counts the managers whose initial checks must finish. Example: free preview available
        // and two special providers present gives count 2, so the latch starts at 2 and each
        // manager's initial listener counts down once. With count 0, no latch is created and the
        // social list is not downloaded.
        int count = 0;
        if (environment.isFPAvailable()) {
            count++;
            fpManager = new FreePreviewManager(this);
            fpManager.setListener(fpInitialCheckListener);
        }
        if (environment.getSpecialProvidersList().size() > 0) {
            count++;
            elvisManager = new ElvisManager(this, prefsHelper);
            elvisHba = new ElvisHba(environment, prefsHelper, elvisManager, elvisHbaCheckListener);
            elvisManager.setListener(elvisInitialCheckListener);
        }
        if (count > 0) {
            firstCheckLatch = new CountDownLatch(count);
            // The Elvis check is started before the free-preview check when both managers exist.
            if (elvisManager != null) {
                getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_ELVIS);
                elvisManager.check();
            }
            if (fpManager != null) {
                getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_FP);
                fpManager.check();
            }
            downloadSocialMvpdList();
        }
        // On a reload triggered by removeSpecialProvider, the pass is not initialised again; only
        // the flag is cleared.
        if (isWhitelistReload) {
            isWhitelistReload = false;
        } else {
            if (pass instanceof TVEAdobePass){
                ((TVEAdobePass) pass).setAccessEnabler(accessEnabler);
                ((TVEAdobePass) pass).setIsElvisFeatureActive(environment.getSpecialProvidersList().size() > 0);
            }
            if (pass.initPass()) {
                pass.finishInitialisation(false);
            }
        }
    }

    void downloadSocialMvpdList() {
        if (!isFullListDownloadingNow) {
            isFullListDownloadingNow = true;
            backend.getSocialProvidersResponse(socialListener);
        }
    }

    @Override
    public void setActivity(Activity activity) {
        // A null activity (a pause) only stops the shake listener's sensors. During a login flow an
        // activity is accepted only if it hosts the auth fragment tag in the platform or the
        // support fragment manager; otherwise the previous reference stays.
        if (activity != null) {
            if (pass.isLoginFlow()) {
                boolean isInFragmentManager = false;
                boolean isInSupportFragmentManager = false;
                // The same fragment tag is looked up in both the platform and the support fragment
                // manager, because the auth fragment may be hosted by either.
                if (null != activity.getFragmentManager().findFragmentByTag("com.quadafen.android.TVE_AUTH_FRAGMENT")) {
                    isInFragmentManager = true;
                }

                if (activity instanceof FragmentActivity) {
                    if (null != ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("com.quadafen.android.TVE_AUTH_FRAGMENT")) {
                        isInSupportFragmentManager = true;
                    }
                }
                if (!isInSupportFragmentManager && !isInFragmentManager) {
                    return;
                }
            }
            activityRef = new WeakReference<Activity>(activity);
            // The shake listener is attached only outside production.
            if (!config.isProduction()) {
                ShakeListener.setParentActivity(activity, config.isProduction());
            }
        } else {
            ShakeListener.stop();
        }
    }

//********************************* Public API methods for TVEPass components **********************

    @Override
    public Activity getActivity() {
        return activityRef.get();
    }

    @Override
    public void doInitialCheck() {
        // The measurement is stopped by code not shown in this class.
        getMeasurer().startMeasuringOperation(Measurer.Operation.INITIALIZATION_INIT_CHECK);
        // Started directly with start() instead of being queued on mTVETaskExecutor, whose
        // startExecutor() is called from the initial-check listeners. The managers passed in may
        // be null, for example on the D2C path, where finishInit() never runs.
        CheckStatusTask initializationCheckStatusTask =
                new CheckStatusTask(this, elvisManager, fpManager, subscriptionsManager, true);
        initializationCheckStatusTask.setCheckStatusTaskListener(mInitialCheckStatusTaskListener);
        initializationCheckStatusTask.start();
    }

    @Override
    public void checkStatus(boolean isPlayerPage) {
        if (isPlayerPage) {
            getMeasurer().startMeasuringOperation(Measurer.Operation.CHECK_AUTH_Z);
        } else {
            getMeasurer().startMeasuringOperation(Measurer.Operation.CHECK_AUTH_N);
        }
        // Each call builds a new task that captures the current managers. The task is queued, so
        // it runs only once the executor has been started.
        CheckStatusTask checkStatusTask =
                new CheckStatusTask(this, elvisManager, fpManager, subscriptionsManager, isPlayerPage);
        checkStatusTask.setCheckStatusTaskListener(mCheckStatusTaskListener);
        Log.d(LOG_TAG, "Ready to execute CheckStatus " + isPlayerPage);
        mTVETaskExecutor.execute(checkStatusTask);
    }

    @Override
    public void login() {
        LoginTask loginTask = new LoginTask(this, getPass());
        loginTask.setLoginTaskListener(mLoginTaskListener);
        mTVETaskExecutor.execute(loginTask);
    }

    @Override
    public void logout() {
        // The logout task receives the current ElvisManager, which may be null.
        LogoutTask logoutTask = new LogoutTask(this, elvisManager);
        logoutTask.setLogoutTaskListener(mLogoutTaskListener);
        mTVETaskExecutor.execute(logoutTask);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public WebView getLogoutWebView() {
        // Any earlier web view is scheduled for destruction before a new one replaces it.
        if (null != mLogoutWebView) {
            resetLogoutWebView();
        }
        // The Handler is bound to the calling thread's looper, so resetLogoutWebView later
        // destroys the view on that same thread. This method must therefore run on a thread with a
        // looper, such as the main thread.
        mLogoutWebViewHandler = new Handler();
        mLogoutWebView = new WebView(appContext);
        mLogoutWebView.setVisibility(View.INVISIBLE);
        WebSettings browserSettings = mLogoutWebView.getSettings();
        browserSettings.setJavaScriptEnabled(true);
        browserSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        return mLogoutWebView;
    }

    @Override
    public void resetLogoutWebView() {
        // Both fields are cleared at once, so a following getLogoutWebView starts clean. If no web
        // view was ever created, the handler is null and nothing is posted.
        final WebView webView = mLogoutWebView;
        Handler handler = mLogoutWebViewHandler;

        mLogoutWebViewHandler = null;
        mLogoutWebView = null;

        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setWebViewClient(null);
                    webView.stopLoading();
                    webView.destroy();
                }
            });
        }
    }

    @Override
    public CountDownLatch getFirstCheckLatch() {
        return firstCheckLatch;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public TVEPass getPass() {
        return pass;
    }

    @Override
    public BackEnd getBackend() {
        return backend;
    }

    @Override
    public DelegateUtils getCallbackHelper() {
        return callbackHelper;
    }

    @Override
    public ReportingUtils getReporter() {
        return report;
    }

    @Override
    public ConfigManager getConfig() {
        return config;
    }

    @Override
    public FreePreviewManager getFpManager() {
        return fpManager;
    }

    @Override
    public ElvisManager getElvisManager() {
        return elvisManager;
    }

    @Override
    public ISubscriptionsManager getSubscriptionManager() {
        return subscriptionsManager;
    }

    @Override
    public SharedPreferencesUtils getPrefs() {
        return prefsHelper;
    }

    @Override
    public ProgressDialogUtils getDialogsHelper() {
        return dialogViewer;
    }

    @Override
    public SharedEnvironment environment() {
        return environment;
    }

    @Override
    public Hba getElvisHba() {
        return elvisHba;
    }

    @Override
    public SocialMediaUtils getSm4Utils() {
        // Created on first use from the configured id and brand, then reused.
        if (sm4Utils == null) {
            sm4Utils = new SocialMediaUtils(config.getSm4ucid(), config.getBrand(), backend);
        }
        return sm4Utils;
    }

    public ITVETaskExecutor getTVETaskExecutor() {
        return mTVETaskExecutor;
    }

    @Override
    public void sendError(TVEException exception) {
        callbackHelper.sndErrorHappened(exception);
    }

    @Override
    public void showProgress(Activity activity, boolean isCancellable, int messageId) {
        dialogViewer.showProgressDialog(activity, isCancellable, messageId);
    }

    @Override
    public void showProgress(Activity activity) {
        dialogViewer.showProgressDialog(activity);
    }

    @Override
    public void hideProgress() {
        dialogViewer.hideProgressDialog();
    }

    @Override
    public void waitForExecution(Runnable task, long delay, TimeUnit unit) {
        // Tasks run one at a time on a single thread. After stopWaitForExecution has shut it down,
        // the next call here creates a fresh scheduler.
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        executor.schedule(task, delay, unit);
    }

    @Override
    public void stopWaitForExecution() {
        if (executor != null) {
            // shutdownNow also cancels tasks that are still waiting for their delay.
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public ElvisState getElvisState() {
        // Returns null when no Elvis manager exists, for example when the whitelist had no special
        // providers.
        return elvisManager != null ? elvisManager.getState() : null;
    }

//********************************* Public API methods for ElvisManager **********************

    @Override
    public void startElvis(final String providerId, final String loginMethod, final ElvisManager.IElvisListener listener) {
        // Replaces the manager's listener, so elvisInitialCheckListener no longer receives events.
        // elvisManager must be non-null here. On success the current provider becomes
        // SPECIAL_FREE_PREVIEW_MVPD with the Elvis token. On failure a LoginException with
        // SERVER_IS_NOT_AVAILABLE goes through loginFlowError. In both cases the caller's optional
        // listener is then called.
        elvisManager.setListener(new ElvisManager.IElvisListener() {
            @Override
            public void onActionCompleted(int authZstatus) {
                hideProgress();
                report.elvisLoginCompleted(loginMethod);
                environment.setCurrentMvpd(SPECIAL_FREE_PREVIEW_MVPD);
                environment.setToken(elvisManager.getToken());
                if (listener != null)
                    listener.onActionCompleted(authZstatus);
            }

            @Override
            public void onError() {
                TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                        "Server is currently unavailable.").setLocalizedMessage(messageSmthWentWrong).build();
                LoginException exception = new LoginException(LoginException.ErrorCode.SERVER_IS_NOT_AVAILABLE, e);
                loginFlowError(exception);
                if (listener != null)
                    listener.onError();
            }
        });

        elvisManager.start(providerId);
        // The progress dialog cannot be cancelled and is hidden by the success callback above.
        showProgress(activityRef.get(), false, R.string.tve_sign_in_text);
    }

    @Override
    public void showElvisFinishScreen(Fragment fragment) {
        // A finish screen is shown only when the Elvis state is EXPIRED or TERMINATED, the
        // matching screen is available and not yet recorded as shown, and the screens are still
        // current. Example: terminated true, termination screen available and
        // IS_TERMINATED_SCREEN_SHOWED false leads to the forced-termination screen.
        if (elvisManager != null) {
            if (elvisManager.getState() == ElvisState.EXPIRED || elvisManager.getState() == ElvisState.TERMINATED) {
                boolean isTerminated = prefsHelper.readBoolean("IS_ELVIS_TERMINATED", false);
                boolean isTerminatedShowed = prefsHelper.readBoolean("IS_TERMINATED_SCREEN_SHOWED", false);
                boolean isEndedShowed = prefsHelper.readBoolean("IS_ENDED_SCREEN_SHOWED", false);
                if ((elvisManager.isTermScreenAvailable() && isTerminated && !isTerminatedShowed)
                        || (elvisManager.isEndScreenAvailable() && !isTerminated && !isEndedShowed)) {
                    if (elvisManager.areScreensStillActual()) {
                        String id = elvisManager.getCurrentProviderId();
                        MvpdExt mvpd = CommonUtils.findProviderById(id, environment.getWhitelist());
                        // Falls back to the raw provider id when the whitelist has no matching
                        // provider.
                        String name = mvpd == null ? id : mvpd.getDisplayName();
                        // The fragment's parent must be a TVEAuthFlowFragment, or the cast fails.
                        TVEAuthFlowFragment controller = (TVEAuthFlowFragment) fragment.getParentFragment();
                        if (isTerminated)
                            controller.showElvisForcedTermination(id, name);
                        else
                            controller.showElvisTermination(id, name);
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void showElvisWarning(int daysLeft, int daysToWarn) {
        // Nothing is shown until the days left drop to the warning threshold or below, and nothing
        // is shown without an activity.
        if (daysLeft <= daysToWarn) {
            Activity parentActivity = getActivity();
            if (parentActivity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
                // Equal values show the threshold; 0 days left shows 1; any other value shows the
                // days left. Example: daysToWarn 5 with daysLeft 5 shows 5, daysLeft 3 shows 3,
                // and daysLeft 0 shows 1.
                int daysValueToShow = daysToWarn == daysLeft ? daysToWarn : (daysLeft == 0 ? daysLeft + 1 : daysLeft);
                String warning, warnMsg;
                warnMsg = IsisCopiesManager.INSTANCE.getsfpsAdvancedwarningBody();
                // A count of 1 also turns "days" into "day" in the formatted text.
                if (daysValueToShow == 1) {
                    warning = String.format(warnMsg, daysValueToShow).replace("days", "day");
                } else {
                    warning = String.format(warnMsg, daysValueToShow);
                }
                // The "nick" brand uses its own layout with an OK button; every other brand gets a
                // standard message with an OK button. Both buttons dismiss the dialog stored in
                // alertDialog.
                if (config.getBrand().equalsIgnoreCase("nick")) {
                    View dialog = LayoutInflater.from(parentActivity).inflate(R.layout.tve_elvis_alert_dialog, null);
                    builder.setView(dialog);
                    TextView message = (TextView) dialog.findViewById(R.id.alert_text);
                    message.setText(warning);
                    dialog.findViewById(R.id.alert_ok_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    builder.setMessage(warning);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            alertDialog.dismiss();
                        }
                    });
                }
                alertDialog = builder.show();
                // Centering uses the platform message view, which only the standard dialog
                // contains, so it is skipped when isNick() is true.
                if (!config.isNick()) {
                    ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                }
                alertDialog.show();
                // Records that the warning was shown. This method itself does not read the flag
                // back.
                prefsHelper.writeBoolean("IS_ELVIS_WARNING_SHOWED", true);
            }
        }
    }

    @Override
    public void startFreePreview(final String loginMethod, final FreePreviewManager.IFPActionListener listener) {
        // Replaces fpInitialCheckListener, and fpManager must be non-null. On success the current
        // provider becomes FREE_PREVIEW_MVPD with the free-preview token, the flow is reset and
        // the login is reported with ":fps" added to the reporting name. On failure a
        // SERVER_IS_NOT_AVAILABLE LoginException goes to loginFlowError.
        fpManager.setListener(new FreePreviewManager.IFPActionListener() {
            @Override
            public void onActionCompleted(int authZstatus) {
                environment.setCurrentMvpd(FREE_PREVIEW_MVPD);
                environment.setToken(fpManager.getToken());
                resetFlow();
                report.freePreviewLoginCompleted(loginMethod, environment.getReportingName().concat(":fps"));
                if (listener != null)
                    listener.onActionCompleted(authZstatus);
            }

            @Override
            public void onError() {
                TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                        "Server is currently unavailable.").setLocalizedMessage(messageSmthWentWrong).build();
                LoginException exception = new LoginException(LoginException.ErrorCode.SERVER_IS_NOT_AVAILABLE, e);
                loginFlowError(exception);
                if (listener != null)
                    listener.onError();
            }
        });
        fpManager.start();
    }

    /**
     * Logout from FPS.
     * <p/>
     * This method can be called only with active FPS. It means that it do nothing if FPS has expired.
     *
     * @param listener SFPS start listener.
     */
    @Override
    public void stopFreePreview(final FreePreviewManager.IFPActionListener listener) {
        // When no free preview is working, neither callback of the listener is called.
        if (isFPWorkingNow()) {
            fpManager.setListener(new FreePreviewManager.IFPActionListener() {
                @Override
                public void onActionCompleted(int authZstatus) {
                    if (listener != null)
                        listener.onActionCompleted(authZstatus);
                }

                @Override
                public void onError() {
                    hideProgress();
                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                            "Can not logout from FPS before start SFPS.").setLocalizedMessage(messageSmthWentWrong).build();
                    sendError(exception);
                    if (listener != null)
                        listener.onError();
                }
            });
            fpManager.stop();
        }
    }

    @Override
    public void updateMvpdLogos(final UpdateMvpdCallback callback) {
        // Whatever happens, the callback is called exactly once. A server error is reported. A
        // successful reply replaces the matching provider in the whitelist. A network error only
        // reorders the logos of the current provider, which must then be non-null.
        backend.getProviderInfoResponse(new BackEnd.TveResponseCallback<ProviderInfoResponse>() {
            @Override
            public void onSuccess(ProviderInfoResponse response) {
                if (response.isError()) {
                    sendError(new TVEException.Builder(TVEException.Code.GENERIC_ERROR, response.getError()).setLocalizedMessage(messageSmthWentWrong).build());
                    callback.onUpdateFinished();
                } else {
                    MvpdResponse mvpdResponse = response.getMvpd();
                    MvpdExt mvpd = new MvpdExt.Builder(mvpdResponse).build();
                    CommonUtils.updateProviderInWhitelist(mvpd, environment().getWhitelist());
                    callback.onUpdateFinished();

                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                environment.getCurrentMvpd().orderLogos();
                callback.onUpdateFinished();
            }
        }, environment.getCurrentMvpdId());
    }

    @Override
    public void backButtonClick() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process with
        // this action get it.
        Intent back = new Intent("TVEFragmentBackButtonPressed");
        sendBroadcast(back);
    }

//***************************** Common Controller's methods *******************************

    /**
     * Resets the pass flow when working in TVE-only mode.
     */
    @Override
    public void resetFlow() {
        switch (config.getMode()) {
            case TVE_ONLY:
                pass.resetFlow();
                break;
            default:
                break;
        }
    }

    @Override
    public void loginFlowFinished() {
        pass.loginFlowFinished();
    }

    /**
     * Define action after login flow was cancelled.
     */
    @Override
    public void loginFlowCancelled() {
        // In D2C_ONLY the subscriptions manager's listener receives a FLOW_CANCELLED
        // LoginException; in TVE_ONLY the pass handles the cancel. Other modes do nothing.
        switch (config.getMode()) {
            case D2C_ONLY:
                subscriptionsManager.getListener().onError(new LoginException(LoginException.ErrorCode.FLOW_CANCELLED));
                break;
            case TVE_ONLY:
                pass.loginFlowCancelled();
                break;
            default:
                break;
        }
    }

    /**
     * Define action in case of error during flow.
     */
    public void loginFlowError(LoginException e) {
        pass.loginFlowError(e);
    }

    /**
     * Return to picker after some errors that happens in login flow
     */
    @Override
    public void returnToPicker() {
        pass.returnToPicker();
    }

    @Override
    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    @Override
    public boolean isFPWorkingNow() {
        // Managers may be null when their feature is off or after the social list download failed,
        // and both checks return false in that case.
        return (fpManager != null) && (fpManager.getState() == FPState.WORKING);
    }

    @Override
    public boolean isElvisWorkingNow() {
        return (elvisManager != null) && (elvisManager.getState() == ElvisState.WORKING);
    }

    @Override
    public boolean isD2CWorkingNow() {
        // True only when a subscriptions manager exists, the current provider is the D2C_MVPD
        // instance itself and a non-empty token is stored.
        return (subscriptionsManager != null && environment().getCurrentMvpd() == D2C_MVPD && !TextUtils.isEmpty(environment().getToken()));
    }

    public void reportCheckForNewApi() {
        // Chooses a reporting name with ":fps" appended. The environment's reporting name is
        // preferred; otherwise the current provider's own name is used if its id is FPS. Example:
        // no environment name and current provider FREE_PREVIEW_MVPD gives its reporting name plus
        // ":fps". The last argument is 1 when a current provider exists, else 0.
        MvpdExt currentMvpd = environment.getCurrentMvpd();
        String reportingName = null;
        if (environment.getReportingName() != null) {
            reportingName = environment.getReportingName().concat(":fps");
        } else if (currentMvpd != null && currentMvpd.getDisplayName() != null
                && currentMvpd.getId().equals(FREE_PREVIEW_MVPD.getId())) {
            reportingName = currentMvpd.getReportingName().concat(":fps");
        }
        report.checkCompleted(currentMvpd != null ? currentMvpd.getDisplayName() : null,
                reportingName,
                currentMvpd != null ? 1 : 0);
    }


    private TVESubscriber prepareTveSubscriber() {
        // Initialisation callbacks use this form, which always includes the token.
        return prepareTveSubscriber(true);
    }

    @Override
    public TVESubscriber prepareTveSubscriber(boolean isTokenRequired) {
        // The remaining free-preview time is converted from milliseconds to whole seconds: 90500
        // ms gives 90. It is 0 when no free-preview manager exists.
        return new TVESubscriber.Builder().setProvider(environment.getCurrentMvpd())
                .setFreePreviewRemainedTime(fpManager != null ? fpManager.getTime() / DateUtils.SECOND_IN_MILLIS : 0L)
                .setToken(isTokenRequired ? environment.getToken() : null).setUserId(environment.getUserId()).build();
    }

    /**
     * Used to remove not available providers from lists of available providers.
     *
     * @param ids The array of providers IDs to be removed from providers lists.
     */
    @Override
    public void removeSpecialProvider(String... ids) {
        // Each id is removed from both the whitelist and the picker list, matching
        // case-insensitively.
        for (String id : ids) {
            removeById(environment.getWhitelist().iterator(), id);
            removeById(environment.getPickerList().iterator(), id);
        }
        // In production, a picker list that falls below 12 entries (for example 11) triggers a
        // whitelist reload. On the Adobe path, the whitelist callback then runs finishInit() again
        // with isWhitelistReload set, so the pass is not initialised a second time.
        if (config.isProduction() && environment.getPickerList().size() < 12) {
            isWhitelistReload = true;
            downloadWhitelist();
        }
    }

    public void removeAllSpecialProviders() {
        // Removes every provider that fillSpecialProvidersList collected. The special list itself
        // is left unchanged.
        for (MvpdExt mvpd : environment.getSpecialProvidersList()) {
            removeById(environment.getWhitelist().iterator(), mvpd.getId());
            removeById(environment.getPickerList().iterator(), mvpd.getId());
        }
    }

    /**
     * Goes through the whole iterator and removes every entry whose id matches without regard to
     * case, not only the first. Each list needs its own fresh iterator.
     */
    private void removeById(Iterator<MvpdExt> iterator, String id) {
        while (iterator.hasNext()) {
            if (iterator.next().getId().equalsIgnoreCase(id)) {
                iterator.remove();
                Log.d(LOG_TAG, id + " removed");
            }
        }
    }

    @Override
    public void resetInitialization() {
        // Delegates to the TVEComponent singleton, which every initialisation failure path in this
        // class uses.
        TVEComponent.getInstance().resetInitialization();
    }

    @Override
    public Measurer getMeasurer() {
        return mMeasurer;
    }

    boolean areResourcesValid() {
        // The requester id, resource id, device and brand must all be non-empty. If any one is
        // missing, an INITIALIZATION_ERROR is sent and initialisation is reset before false is
        // returned.
        String requestorId = config.getRequesterId();
        String resourceId = config.getResourceId();
        String deviceType = config.getDevice();
        String brand = config.getBrand();
        boolean isValid = !TextUtils.isEmpty(requestorId) && !(TextUtils.isEmpty(resourceId))
                && !(TextUtils.isEmpty(deviceType)) && !TextUtils.isEmpty(brand);
        if (!isValid) {
            Log.e(LOG_TAG, "One of the required params is undefined. Please check your config file.");
            TVEException exception = new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR,
                    "Not all configuration parameters are provided.").setLocalizedMessage(messageErrorOccurred).build();
            sendError(exception);
            resetInitialization();
        }
        return isValid;
    }

    void fillSpecialProvidersList(List<MvpdExt> whitelist) {
        // A provider counts as special when its Elvis fields are non-null. Matches are appended to
        // the environment's list without clearing it first.
        for (MvpdExt mvpd : whitelist) {
            if (mvpd.getElvisFields() != null) {
                environment.getSpecialProvidersList().add(mvpd);
            }
        }
    }

    @Override
    public SocialMediator getSocialMediator() {
        return socialMediator;
    }

    @Override
    public String getWrongMessage() {
        // Returns one of the localized strings loaded in the constructor.
        return messageSmthWentWrong;
    }

    @Override
    public String getNoAuthZMessage() {
        return messageNotAuthorized;
    }

    @Override
    public String getCommonMessage() {
        return messageErrorOccurred;
    }

    /**
     * Called exactly once per updateMvpdLogos request, on every outcome.
     */
    public interface UpdateMvpdCallback {
        void onUpdateFinished();
    }
}
