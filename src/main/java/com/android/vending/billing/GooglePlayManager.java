/*
 * Wraps the Play in-app billing service for subscriptions, using API version 3. initialize binds
 * to the billing service and checks that subscriptions are supported; after that, inventory
 * queries and purchases call the bound service. Inventory refreshes and purchase tasks share one
 * single-thread executor, and their results are posted back through a Handler created on the
 * calling thread. Owned purchases are accepted only after their signature verifies against the
 * public key passed to the constructor. A purchase started by launchPurchaseFlow stays the current
 * task until handleActivityResult gives it a result with the matching request code.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public class GooglePlayManager {

    public static final String TAG = GooglePlayManager.class.getSimpleName();

    /**
     * Package name of the host app, sent with every service call.
     */
    private final String mPackageName;
    /**
     * Public key passed to Security.verifyPurchase for owned purchases and for newly bought ones.
     */
    private final String mSignatureBase64;

    /**
     * Set by the connection callbacks: true only after isBillingSupported returned 0, and reset on
     * disconnect or on any setup failure.
     */
    private boolean mIsSetupDone;

    /**
     * A single thread, so inventory queries and purchase tasks run one at a time in the order they
     * were submitted. A running purchase task holds this thread until its activity result arrives,
     * so later work waits behind it.
     */
    private Executor mExecutor;
    /**
     * Null until onServiceConnected runs. Queries and purchases use it as is, so initialize must
     * have succeeded before they are called.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConnection;
    /**
     * The most recent purchase. Each launchPurchaseFlow replaces it, and it is cleared once it
     * accepts an activity result.
     */
    private PurchaseTask mCurrentPurchaseTask;

    public interface InitializationListener {

        void onInitializationSuccess(IabResult result);

        void onInitializationFail(IabException ex);
    }

    public interface QueryInventoryFinishedListener {

        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {

        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Reads RESPONSE_CODE from a service reply. A null bundle yields 6 (Error) and an absent key
     * counts as 0 (OK). An Integer or Long value is returned, with a Long narrowed by an int cast.
     * Any other type throws RuntimeException.
     */
    public static int getResponseCodeFromBundle(Bundle b) {
        if (b == null) {
            return 6;
        }
        Object o = b.get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        }
        if (o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        throw new RuntimeException(
                "Unexpected type for bundle response code: " + o.getClass().getName());
    }

    /**
     * Maps a code to a "code:message" string. Codes at or below -1000 index the helper table by
     * -1000 - code, so -1003 gives index 3, "-1003:Purchase signature verification failed". Codes
     * 0 to 8 index the service table directly, so 7 gives "7:Item Already Owned". Values outside
     * either table fall back: -1011 gives index 11, past the eleven helper entries, so
     * "-1011:Unknown IAB Helper Error", and 9 gives "9:Unknown".
     */
    public static String getResponseDescription(int code) {
        String[] iab_msgs = ("0:OK/1:User Canceled/2:SERVICE UNAVAILABLE/3:Billing Unavailable/"
                + "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/"
                + "8:Item not owned").split("/");
        String[] iabhelper_msgs = (
                "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                        + "-1003:Purchase signature verification failed/-1004:Send intent failed/"
                        + "-1005:User cancelled/-1006:Unknown purchase response/"
                        + "-1007:Missing token/-1008:Unknown error/"
                        + "-1009:Subscriptions not available/-1010:Invalid consumption attempt")
                .split("/");

        if (code <= -1000) {
            int index = -1000 - code;
            if (index >= 0 && index < iabhelper_msgs.length) {
                return iabhelper_msgs[index];
            } else {
                return String.valueOf(code) + ":Unknown IAB Helper Error";
            }
        } else if (code < 0 || code >= iab_msgs.length) {
            return String.valueOf(code) + ":Unknown";
        } else {
            return iab_msgs[code];
        }
    }

    /**
     * Only stores the key and package name and creates the executor; the service is not bound
     * until initialize is called.
     */
    public GooglePlayManager(Context context, String base64PublicKey) {
        mPackageName = context.getPackageName();
        mSignatureBase64 = base64PublicKey;
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * If setup already completed, reports success at once on the calling thread. Otherwise it
     * binds to the billing service, and the outcome arrives later through the connection
     * callbacks.
     */
    public void initialize(final Context context, final InitializationListener listener) {
        if (mIsSetupDone) {
            if (listener != null) {
                IabResult result
                        = new IabResult(0, "Setup successful.");
                listener.onInitializationSuccess(result);
            }
        } else {
            // The listener is notified at most once, whichever connection callback comes first.
            final AtomicReference<InitializationListener> listenerReference
                    = new AtomicReference<>(listener);
            // These callbacks also run on later disconnects and reconnects. By then the listener
            // reference has been cleared, so only mIsSetupDone and mService change.
            mServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (listenerReference.get() != null) {
                        IabResult result = new IabResult(6,
                                "Service disconnected.");
                        IabException exception = new IabException(result);
                        listenerReference.getAndSet(null).onInitializationFail(exception);
                    }
                    // Cleared even when the listener was already notified, so later calls see
                    // setup as not done and a null service.
                    mIsSetupDone = false;
                    mService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mService = IInAppBillingService.Stub.asInterface(service);
                    String packageName = context.getPackageName();
                    try {
                        // Checks API version 3 support for the subscription type only. Any nonzero
                        // code, for example 3, is passed to the listener as the failure result.
                        int response = mService.isBillingSupported(3, packageName,
                                "subs");
                        if (response != 0) {
                            mIsSetupDone = false;
                            if (listenerReference.get() != null) {
                                IabResult result = new IabResult(response,
                                        "Error checking for billing v3 support.");
                                IabException exception = new IabException(result);
                                listenerReference.getAndSet(null).onInitializationFail(exception);
                            }
                        } else {
                            mIsSetupDone = true;
                            if (listenerReference.get() != null) {
                                IabResult result = new IabResult(
                                        0,
                                        "Setup successful.");
                                listenerReference.getAndSet(null).onInitializationSuccess(result);
                            }
                        }
                    } catch (RemoteException e) {
                        Log.w(TAG,
                                "Failed to connect to Google services: " + e.getMessage());
                        Log.d(TAG, Log.getStackTraceString(e));
                        mIsSetupDone = false;
                        if (listenerReference.get() != null) {
                            IabResult result = new IabResult(-1001,
                                    "RemoteException while setting up in-app billing.");
                            IabException exception = new IabException(result);
                            listenerReference.getAndSet(null).onInitializationFail(exception);
                        }
                    } catch (RuntimeException e) {
                        Log.w(TAG,
                                "Failed to check for billing support: " + e.getMessage());
                        Log.d(TAG, Log.getStackTraceString(e));
                        mIsSetupDone = false;
                        if (listenerReference.get() != null) {
                            // -1011 lies past the helper message table, so getResponseDescription
                            // renders it as an unknown helper error.
                            IabResult result = new IabResult(-1011,
                                    "RuntimeException while setting up in-app billing.");
                            IabException exception = new IabException(result);
                            listenerReference.getAndSet(null).onInitializationFail(exception);
                        }
                    }
                }
            };
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Binds only when a service answers the BIND action inside the Play Store package.
            // Otherwise it fails with code 3 straight to the original listener, and the connection
            // object is never bound.
            if (!context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
                context.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } else if (listener != null) {
                IabResult result = new IabResult(3,
                        "Billing service unavailable on device.");
                IabException exception = new IabException(result);
                listener.onInitializationFail(exception);
            }
        }
    }

    /**
     * Runs queryInventory on the executor and posts the result and the inventory to the listener
     * on the thread that called this method. The Handler is created here, so that thread needs a
     * Looper. On failure the inventory passed is null and the result comes from the IabException.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        final Handler handler = new Handler();
        mExecutor.execute(new Runnable() {
            public void run() {
                IabResult result
                        = new IabResult(0,
                        "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(querySkuDetails, moreSkus);
                } catch (IabException ex) {
                    result = ex.getResult();
                }

                final IabResult result_f = result;
                final Inventory inv_f = inv;
                if (listener != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onQueryInventoryFinished(result_f, inv_f);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills a fresh Inventory with owned subscriptions and, if asked, with details for them plus
     * moreSubsSkus. A nonzero code from either step becomes an IabException carrying that code. A
     * RemoteException maps to -1001 and a JSON parse error to -1002.
     */
    Inventory queryInventory(boolean querySkuDetails, List<String> moreSubsSkus) throws IabException {
        try {
            Inventory inv = new Inventory();
            int r = queryPurchases(inv, "subs");
            if (r != 0) {
                throw new IabException(r,
                        "Error refreshing inventory (querying owned subscriptions).");
            }
            if (querySkuDetails) {
                r = querySkuDetails("subs", inv, moreSubsSkus);
                if (r != 0) {
                    throw new IabException(r,
                            "Error refreshing inventory (querying prices of subscriptions).");
                }
            }
            return inv;
        } catch (RemoteException e) {
            throw new IabException(-1001,
                    "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002,
                    "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /**
     * Pages through getPurchases, passing each reply's continuation token back until the token is
     * empty or missing. Each purchase whose signature verifies is added to inv. A purchase that
     * fails is logged and skipped, the rest still load, and the method returns -1003 at the end.
     * For example, two pages with one bad signature on the second leave every verified purchase in
     * inv and return -1003. A nonzero service code or a missing list returns early, and purchases
     * from earlier pages stay in inv.
     */
    int queryPurchases(Inventory inv, String itemType) throws JSONException, RemoteException {
        Log.d(TAG, "Querying owned items, item type: " + itemType);
        Log.d(TAG, "Package name: " + mPackageName);
        boolean verificationFailed = false;
        String continueToken = null;

        do {
            Log.d(TAG, "Calling getPurchases with continuation token: " + continueToken);
            Bundle ownedItems = mService.getPurchases(3, mPackageName,
                    itemType, continueToken);

            int response = getResponseCodeFromBundle(ownedItems);
            Log.d(TAG, "Owned items response: " + String.valueOf(response));
            if (response != 0) {
                Log.d(TAG, "getPurchases() failed: " + getResponseDescription(response));
                return response;
            }
            // All three lists must be present. They are read by the same index below, so the SKU,
            // data and signature at position i describe one purchase.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                    || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                    || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                Log.e(TAG,
                        "In-app billing error: Bundle returned from getPurchases() doesn't contain required fields.");
                return -1002;
            }

            ArrayList<String> ownedSkus
                    = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList
                    = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList
                    = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            for (int i = 0; i < purchaseDataList.size(); i++) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                String sku = ownedSkus.get(i);
                if (Security.verifyPurchase(mSignatureBase64, purchaseData, signature)) {
                    Log.d(TAG, "Sku is owned: " + sku);
                    Purchase purchase = new Purchase(itemType, purchaseData, signature);

                    // An empty token is only logged; the purchase is still added.
                    if (TextUtils.isEmpty(purchase.getToken())) {
                        Log.w(TAG,
                                "In-app billing warning: BUG: empty/null token!");
                        Log.d(TAG, "Purchase data: " + purchaseData);
                    }

                    inv.addPurchase(purchase);
                } else {
                    Log.w(TAG, "Purchase signature verification **FAILED**. Not adding item.");
                    Log.d(TAG, "   Purchase data: " + purchaseData);
                    Log.d(TAG, "   Signature: " + signature);
                    verificationFailed = true;
                }
            }

            // A null or empty token ends the loop after this page.
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            Log.d(TAG, "Continuation token: " + continueToken);
        } while (!TextUtils.isEmpty(continueToken));

        return verificationFailed ? -1003 : 0;
    }

    /**
     * Builds the SKU list from the inventory's owned SKUs of this type plus moreSkus, skipping
     * duplicates; owned [a] with more [a, b] queries [a, b]. An empty list returns 0 without a
     * service call. Each DETAILS_LIST entry is parsed into SkuDetails and added to inv.
     */
    int querySkuDetails(String itemType, Inventory inv, List<String> moreSkus) throws RemoteException, JSONException {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.addAll(inv.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }

        if (skuList.size() == 0) {
            Log.d(TAG, "queryPrices: nothing to do because there are no SKUs.");
            return 0;
        }

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = mService.getSkuDetails(3, mPackageName, itemType, querySkus);

        // A reply without DETAILS_LIST counts as an error. Its response code is returned, or -1002
        // if that code reads as 0, which includes a missing RESPONSE_CODE.
        if (!skuDetails.containsKey("DETAILS_LIST")) {
            int response = getResponseCodeFromBundle(skuDetails);
            if (response != 0) {
                Log.d(TAG, "getSkuDetails() failed: " + getResponseDescription(response));
                return response;
            } else {
                Log.e(TAG,
                        "In-app billing error: getSkuDetails() returned a bundle with neither an error nor a detail list.");
                return -1002;
            }
        }

        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
        for (String thisResponse : responseList) {
            SkuDetails d = new SkuDetails(itemType, thisResponse);
            Log.d(TAG, "Got sku details: " + d);
            inv.addSkuDetails(d);
        }
        return 0;
    }

    /**
     * Creates a PurchaseTask that holds the service as it is now and a Handler for the calling
     * thread, which needs a Looper. The task becomes the current one and is queued on the
     * executor. There it waits until handleActivityResult delivers the activity result.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   String extraData, OnIabPurchaseFinishedListener listener) {
        mCurrentPurchaseTask = new PurchaseTask(activity, new Handler(), mService, sku, itemType,
                requestCode, extraData, mSignatureBase64, listener);
        mExecutor.execute(mCurrentPurchaseTask);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku,
                                               int requestCode, OnIabPurchaseFinishedListener listener) {
        // Passes an empty extraData string.
        launchSubscriptionPurchaseFlow(activity, sku, requestCode, "", listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku,
                                               int requestCode, String extraData, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(activity, sku, "subs", requestCode, extraData,
                listener);
    }

    /**
     * Forwards an activity result to the current purchase task and returns true only when the
     * request code matches. The task is then released, and the listener given here, not the one
     * from launchPurchaseFlow, receives the outcome. With no current task, or with another request
     * code, it returns false and the task stays pending.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data,
                                        OnIabPurchaseFinishedListener listener) {
        boolean result = false;
        if (mCurrentPurchaseTask != null) {
            result = mCurrentPurchaseTask.handleActivityResult(requestCode, resultCode, data,
                    listener);
            if (result) {
                mCurrentPurchaseTask = null;
            }
        }
        return result;
    }
}
