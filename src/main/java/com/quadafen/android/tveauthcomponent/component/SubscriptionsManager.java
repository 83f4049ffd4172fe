/*
 * Links one Google Play subscription SKU to a media token. It checks whether billing is available
 * and the SKU has a price, runs the purchase flow, and sends purchase receipts to the receipt
 * validator, which returns a token and its TTL. The token is kept in memory with an
 * elapsed-realtime expiry and also stored encrypted through the DAO, so checkStatus can reuse it.
 * Most flows go in the same order: initialize the Play manager, query the inventory for the SKU,
 * then validate. Each outcome goes to the listener set with setListener, which is cleared as it is
 * called, so a caller must set it again before every request.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.GooglePlayManager;
import com.android.vending.billing.IReceiptValidator;
import com.android.vending.billing.ISubscriptionsManager;
import com.android.vending.billing.IabException;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.android.vending.billing.SkuDetails;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.db.D2CTokenDAO;
import com.quadafen.android.tveauthcomponent.model.db.model.Token;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;

import java.util.Collections;

public class SubscriptionsManager implements ISubscriptionsManager{

    private final IReceiptValidator receiptValidator;
    private final Controller controller;
    private final GooglePlayManager googlePlayManager;
    private final D2CTokenDAO dao;
    private final CryptoUtils cryptoUtils;
    private final String sku;
    /**
     * One-shot receiver of results: notifyCompleted, notifyError and notifyInitError each read it,
     * null it, then call it.
     */
    private ISubscriptionsManager.ISubscriptionListener mSubscriptionListener;
    /**
     * In-memory token state. tokenReceiveTime comes from SystemClock.elapsedRealtime, so
     * wall-clock changes do not move the expiry. logout resets these to null and -1.
     */
    private long tokenTTL;
    private long tokenReceiveTime;
    private String token;
    /**
     * Null until an inventory query succeeds in checkServiceAvailability or checkAuthorization;
     * getSubscriptionPrice reads it.
     */
    private SkuDetails skuDetails;
    /**
     * Receives the result of a purchase flow launched by subscribe and forwarded through
     * handleActivityResult. Only a successful purchase in state 0 is validated. The other two
     * paths call logout alone and do not notify, so the listener stays registered.
     */
    GooglePlayManager.OnIabPurchaseFinishedListener mPurchaseListener =
            new GooglePlayManager.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (result.isSuccess()) {
                        if (info.getPurchaseState() == 0) {
                            controller.showProgress(controller.getActivity(), false, R.string.tve_alert_default_message);
                            // The receipt's original JSON is exchanged for a media token. Progress
                            // is shown first and hidden in every validator callback.
                            receiptValidator.validateReceipt(info.getOriginalJson(), new IReceiptValidator.IReceiptValidationListener() {
                                @Override
                                public void onValid(String mediaToken, long ttl) {
                                    controller.hideProgress();
                                    setToken(mediaToken, ttl);
                                    // Broadcast only after setToken, so receivers see the token
                                    // already stored.
                                    controller.sendBroadcast(new Intent("TVED2CSuccessScreenLoad"));
                                    notifyCompleted(1);
                                }

                                @Override
                                public void onExpired() {
                                    controller.hideProgress();
                                    logout();
                                    notifyCompleted(0);
                                }

                                @Override
                                public void onError(TVEException e) {
                                    controller.hideProgress();
                                    logout();
                                    notifyCompleted(0);
                                }
                            });
                        }else{
                            logout();
                        }
                    } else {
                        Log.e(TAG, result.getMessage());
                        logout();
                    }
                }
            };
    private static final String TAG = SubscriptionsManager.class.getSimpleName();

    /**
     * No listener is set here. The token starts null, so isTokenExpired returns true until the
     * first setToken.
     */
    public SubscriptionsManager(Controller controller, GooglePlayManager googlePlayManager,
                                IReceiptValidator receiptValidator, D2CTokenDAO dao, CryptoUtils cryptoUtils, String sku) {
        this.controller = controller;
        this.googlePlayManager = googlePlayManager;
        this.receiptValidator = receiptValidator;
        this.cryptoUtils = cryptoUtils;
        this.sku = sku;
        this.dao = dao;
    }

    @Override
    public void checkServiceAvailability(final ISubscriptionsManager.IServiceCheckListener checkListener) {
        googlePlayManager.initialize(controller.getContext(), new GooglePlayManager.InitializationListener() {
            @Override
            public void onInitializationSuccess(IabResult result) {
                if(result.isSuccess()) {
                    googlePlayManager.queryInventoryAsync(true, Collections.singletonList(sku), new GooglePlayManager.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            if (result.isSuccess()) {
                                skuDetails = inv.getSkuDetails(sku);
                                if(skuDetails == null || TextUtils.isEmpty(skuDetails.getPrice())) {
                                    checkListener.onServiceUnavailable();
                                }else{
                                    checkListener.onServiceAvailable();
                                }
                            } else {
                                checkListener.onServiceUnavailable();
                            }
                        }
                    });
                }else {
                    checkListener.onServiceUnavailable();
                }
            }

            @Override
            public void onInitializationFail(IabException e) {
                checkListener.onServiceUnavailable();
            }
        });
    }

    @Override
    public void subscribe(final Activity activity) {
        controller.getReporter().subscribeButtonClicked();
        googlePlayManager.initialize(controller.getContext(), new GooglePlayManager.InitializationListener() {
            @Override
            public void onInitializationSuccess(IabResult result) {
                if (result.isSuccess()) {
                    googlePlayManager.queryInventoryAsync(true, Collections.singletonList(sku), new GooglePlayManager.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            if (result.isSuccess()) {
                                Purchase purchase = inv.getPurchase(sku);
                                if (purchase != null && purchase.getPurchaseState() == 0) {
                                    controller.showProgress(controller.getActivity(), false, R.string.tve_alert_default_message);
                                    receiptValidator.validateReceipt(purchase.getOriginalJson(), new IReceiptValidator.IReceiptValidationListener() {
                                        @Override
                                        public void onValid(String mediaToken, long ttl) {
                                            controller.hideProgress();
                                            setToken(mediaToken, ttl);
                                            controller.sendBroadcast(new Intent("TVED2CSuccessScreenLoad"));
                                            notifyCompleted(1);
                                        }

                                        @Override
                                        public void onExpired() {
                                            controller.hideProgress();
                                            // Request code 3372 is what the Play manager matches
                                            // when handleActivityResult forwards the activity
                                            // result, so both launch sites must keep the same
                                            // value.
                                            googlePlayManager.launchSubscriptionPurchaseFlow(activity, sku, 3372, mPurchaseListener);
                                        }

                                        @Override
                                        public void onError(TVEException e) {
                                            controller.hideProgress();
                                            logout();
                                            notifyCompleted(0);
                                        }
                                    });
                                } else {
                                    googlePlayManager.launchSubscriptionPurchaseFlow(activity, sku, 3372, mPurchaseListener);
                                }
                            } else {
                                notifyError(result.getMessage());
                            }
                        }
                    });
                } else {
                    notifyInitError();
                }
            }

            @Override
            public void onInitializationFail(IabException e) {
                notifyInitError();
            }
        });
    }

    @Override
    public void checkStatus(boolean isPlayerPage) {
        if(!isTokenExpired()){
            notifyCompleted(1);
        }else {
            final Token cachedToken = dao.select();
            if (cachedToken != null) {
                if (cachedToken.isTtlExpired()) {
                    checkAuthorization();
                } else if(isPlayerPage) {
                    // The cached value is stored encrypted and is decrypted before being sent; on
                    // success setToken restores the in-memory token and rewrites the DB entry with
                    // the new TTL.
                    receiptValidator.validateToken(cryptoUtils.decrypt(cachedToken.getValue()),
                            new IReceiptValidator.ITokenValidationListener() {
                                @Override
                                public void onSuccess(boolean isValid, long ttl) {
                                    if(isValid) {
                                        setToken(cryptoUtils.decrypt(cachedToken.getValue()), ttl);
                                        notifyCompleted(1);
                                    }else{
                                        checkAuthorization();
                                    }
                                }
                                @Override
                                public void onError(TVEException e) {
                                    logout();
                                    notifyCompleted(0);
                                }
                            });
                }else{
                    // Off the player page an unexpired DB token counts as authorized, and the
                    // in-memory token stays unset.
                    notifyCompleted(1);
                }
            }else{
                if(isPlayerPage) {
                    checkAuthorization();
                }else{
                    logout();
                    notifyCompleted(0);
                }
            }
        }
    }

    /**
     * A silent form of subscribe's check: it shows no progress and never starts a purchase. Every
     * failure, a missing purchase and an expired receipt all end in logout and result 0. It also
     * refreshes skuDetails.
     */
    void checkAuthorization() {
        googlePlayManager.initialize(controller.getContext(), new GooglePlayManager.InitializationListener() {
            @Override
            public void onInitializationSuccess(IabResult result) {
                if (result.isSuccess()) {
                    googlePlayManager.queryInventoryAsync(true, Collections.singletonList(sku), new GooglePlayManager.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            if (result.isSuccess()) {
                                final Purchase purchase = inv.getPurchase(sku);
                                skuDetails = inv.getSkuDetails(sku);
                                if (purchase != null && purchase.getPurchaseState() == 0) {
                                    receiptValidator.validateReceipt(purchase.getOriginalJson(), new IReceiptValidator.IReceiptValidationListener() {
                                        @Override
                                        public void onValid(String mediaToken, long ttl) {
                                            setToken(mediaToken, ttl);
                                            notifyCompleted(1);
                                        }

                                        @Override
                                        public void onExpired() {
                                            logout();
                                            notifyCompleted(0);
                                        }

                                        @Override
                                        public void onError(TVEException e) {
                                            logout();
                                            notifyCompleted(0);
                                        }
                                    });
                                } else {
                                    logout();
                                    notifyCompleted(0);
                                }
                            } else {
                                logout();
                                notifyCompleted(0);
                            }
                        }
                    });
                } else {
                    logout();
                    notifyCompleted(0);
                }
            }

            @Override
            public void onInitializationFail(IabException e) {
                logout();
                notifyCompleted(0);
            }
        });
    }

    boolean isTokenExpired(){
        // Example: a token stored at elapsedRealtime 50,000 with a stored TTL of 3,590,000 counts
        // as expired from 3,640,000 on.
        return token == null || tokenReceiveTime + tokenTTL <= SystemClock.elapsedRealtime();
    }

    /**
     * Clears both the memory and the DB copy but does not notify. Callers that owe the listener a
     * result follow it with notifyCompleted(0).
     */
    public void logout() {
        token = null;
        tokenTTL = -1;
        tokenReceiveTime = -1;
        dao.remove();
    }

    @Override
    public void setListener(ISubscriptionsManager.ISubscriptionListener listener) {
        mSubscriptionListener = listener;
    }

    @Override
    public ISubscriptionsManager.ISubscriptionListener getListener() {
        return mSubscriptionListener;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return googlePlayManager.handleActivityResult(requestCode, resultCode, data, mPurchaseListener);
    }

    @Override
    public String getToken(){
        return token;
    }

    // The stored TTL is shortened by 10 seconds so the token is renewed slightly before it really expires.
    void setToken(String token, long ttl){
        this.token = token;
        // Example: ttl 3,600,000 is stored as 3,590,000, in memory and in the DB alike.
        this.tokenTTL = ttl - 10000;
        this.tokenReceiveTime = SystemClock.elapsedRealtime();
        saveTokenToDB(token, ttl - 10000);
    }

    void saveTokenToDB(String mediaToken, long ttl){
        // Uses a wall-clock timestamp, unlike the in-memory elapsedRealtime, because
        // elapsedRealtime restarts at boot while the DB copy outlives the process.
        long timestamp = System.currentTimeMillis();
        byte[] accessToken = cryptoUtils.encrypt(mediaToken);
        long accessTokenTTL = ttl;
        Token token = new Token(2, accessToken, timestamp, accessTokenTTL, Controller.D2C_MVPD.getId());
        // update replaces the stored token row; logout's remove deletes it.
        dao.update(token);
    }

    @Override
    public String getSubscriptionPrice() {
        // Null before any successful inventory query. After checkServiceAvailability has reported
        // available, the price is non-empty.
        return skuDetails != null ? skuDetails.getPrice() : null;
    }

    /**
     * The callers here pass 1 for authorized and 0 for not. The field is cleared before the call,
     * so a listener set from inside onActionCompleted is kept for the next request.
     */
    void notifyCompleted(int authZ){
        final ISubscriptionListener subscriptionListener = mSubscriptionListener;
        mSubscriptionListener = null;
        if (subscriptionListener != null) {
            subscriptionListener.onActionCompleted(authZ);
        }
    }

    void notifyError(String message){
        TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, message)
                .build();
        // Query failures are reported as GENERIC_SUBSCRIPTION_ERROR carrying the Play result
        // message.
        LoginException loginException = new LoginException(LoginException.ErrorCode.GENERIC_SUBSCRIPTION_ERROR, exception);
        final ISubscriptionListener subscriptionListener = mSubscriptionListener;
        mSubscriptionListener = null;
        if (subscriptionListener != null) {
            subscriptionListener.onError(loginException);
        }
    }

    void notifyInitError() {
        TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Failed to initialize GP IAP services")
                .setLocalizedMessage(controller.getContext().getString(R.string.tve_error_something_wrong_with_login_process))
                .build();
        // Initialization failures are reported as SERVER_IS_NOT_AVAILABLE, with a localized
        // message for display.
        LoginException loginException = new LoginException(LoginException.ErrorCode.SERVER_IS_NOT_AVAILABLE, exception);
        final ISubscriptionListener subscriptionListener = mSubscriptionListener;
        mSubscriptionListener = null;
        if (subscriptionListener != null) {
            subscriptionListener.onError(loginException);
        }
    }
}
