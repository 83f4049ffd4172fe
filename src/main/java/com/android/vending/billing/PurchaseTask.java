/*
 * Runs one purchase on the billing executor. It asks the service for a buy intent and launches it
 * from the activity. It then blocks its thread until handleActivityResult records the activity's
 * result and wakes it. The woken thread checks the result, verifies the purchase signature and
 * posts the outcome to the listener through the stored Handler. The activity and listener are held
 * weakly: a collected activity yields result 6, and a collected listener means nothing is posted.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.android.vending.billing.GooglePlayManager.OnIabPurchaseFinishedListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;

class PurchaseTask implements Runnable {

    /**
     * Guards mIsReady and is the object the run thread waits on.
     */
    private final Object mPurchaseMonitor = new Object();
    private final String mPackageName;
    private final String mSKU;
    private final String mItemType;
    private final String mExtraData;
    private final int mRequestCode;
    private final String mBase64PublicKey;


    /**
     * Set only by handleActivityResult. The wait loop exits only once it is true, which also
     * covers spurious wakeups.
     */
    private boolean mIsReady;
    /**
     * Written before handleActivityResult takes the monitor and read after run leaves it, so the
     * monitor makes the value visible to the waiting thread.
     */
    private Intent mData;
    private volatile int mResultCode;

    /**
     * Replaced in handleActivityResult, so the outcome goes to the listener and thread given
     * there.
     */
    private Handler mHandler;
    private IInAppBillingService mService;
    private WeakReference<Activity> mActivity;
    private WeakReference<OnIabPurchaseFinishedListener> mIabPurchaseFinishedListener;

    public PurchaseTask(Activity activity, Handler handler, IInAppBillingService service, String sku,
                        String itemType, int requestCode, String extraData, String base64PublicKey,
                        OnIabPurchaseFinishedListener listener) {
        mSKU = sku;
        mItemType = itemType;
        mService = service;
        mExtraData = extraData;
        mRequestCode = requestCode;
        mPackageName = activity.getPackageName();
        mBase64PublicKey = base64PublicKey;

        mActivity = new WeakReference<>(activity);
        mHandler = handler;
        mIabPurchaseFinishedListener = new WeakReference<>(listener);
    }

    @Override
    public void run() {
        // When the launch fails there is nothing to wait for; startPurchaseFlow has already
        // notified the listener.
        boolean isPurchaseFlowStarted = startPurchaseFlow();
        if (isPurchaseFlowStarted) {
            // Blocks until handleActivityResult delivers the purchase activity's result.
            synchronized (mPurchaseMonitor) {
                System.out.println("Waiting for purchase flow completion...");
                while (!mIsReady) {
                    try {
                        // An InterruptedException is printed and the loop keeps waiting, so
                        // interruption does not end the task; only mIsReady does.
                        mPurchaseMonitor.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("Purchase flow completed.");
            continuePurchaseFlow(mResultCode, mData);
        }
    }

    /**
     * Returns true only after the buy activity was started. Each failure path notifies the
     * listener first: with the service's code when it refuses, 6 when the activity was collected,
     * -1004 when sending the intent fails, and -1001 on a RemoteException.
     */
    boolean startPurchaseFlow() {
        boolean result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mPackageName, mSKU, mItemType,
                    mExtraData);
            int response = GooglePlayManager.getResponseCodeFromBundle(buyIntentBundle);
            if (response != 0) {
                IabResult result1 = new IabResult(response, "Unable to buy item");
                notifyResult(result1, null);
                result = false;
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                if (mActivity.get() != null) {
                    mActivity.get().startIntentSenderForResult(pendingIntent.getIntentSender(), mRequestCode,
                            new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    result = true;
                } else {
                    IabResult result1 = new IabResult(6, "Activity is null");
                    notifyResult(result1, null);
                    result = false;
                }
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            IabResult result1 = new IabResult(-1004, "Failed to send intent.");
            notifyResult(result1, null);
            result = false;
        } catch (RemoteException e) {
            e.printStackTrace();
            IabResult result1 = new IabResult(-1001, "Remote exception while starting purchase flow");
            notifyResult(result1, null);
            result = false;
        }
        return result;
    }

    /**
     * Turns the activity result into one listener notification. Success needs RESULT_OK, response
     * code 0 (a missing code counts as 0) and both purchase strings; the purchase is then parsed
     * and its signature checked. For example, RESULT_OK with response 7 reports 7 with "Problem
     * purchashing item.", and a result code that is neither OK nor CANCELED reports -1006.
     */
    void continuePurchaseFlow(int resultCode, Intent data) {
        String purchaseData;
        String dataSignature;
        int newResponse;

        if (data == null || data.getExtras() == null) {
            IabResult result2 = new IabResult(-1002, "Null data in IAB result");
            notifyResult(result2, null);
            return;
        }

        int responseCode = getResponseCodeFromIntent(data);
        purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            if (purchaseData != null && dataSignature != null) {
                Purchase purchase;
                try {
                    purchase = new Purchase(mItemType, purchaseData, dataSignature);
                    String sku = purchase.getSku();

                    // A failed verification still hands the parsed purchase to the listener, with
                    // code -1003.
                    if (!Security.verifyPurchase(mBase64PublicKey, purchaseData, dataSignature)) {
                        IabResult result3 = new IabResult(-1003, "Signature verification failed for sku " + sku);
                        notifyResult(result3, purchase);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    IabResult result3 = new IabResult(-1002, "Failed to parse purchase data.");
                    notifyResult(result3, null);
                    return;
                }
                IabResult result2 = new IabResult(0, "Success");
                notifyResult(result2, purchase);
            } else {
                IabResult result1 = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
                notifyResult(result1, null);
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                IabResult result1 = new IabResult(responseCode, "Problem purchashing item.");
                notifyResult(result1, null);
            } else {
                // A cancel reports the reply's own response code, such as 1 from the service,
                // under "User cancelled.".
                if (resultCode == Activity.RESULT_CANCELED) {
                    newResponse = responseCode;
                    if (responseCode == -1005) {
                        newResponse = -1005;
                    }
                    IabResult result1 = new IabResult(newResponse, "User cancelled.");
                    notifyResult(result1, null);
                } else {
                    IabResult result1 = new IabResult(-1006, "Unknown purchase response.");
                    notifyResult(result1, null);
                }
            }
        }
    }

    /**
     * Called on the thread that receives activity results. The new Handler binds to that thread,
     * which needs a Looper, so the outcome is posted there. For any other request code it returns
     * false and leaves the task waiting.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data,
                                        OnIabPurchaseFinishedListener listener) {
        boolean result = false;
        if (requestCode == mRequestCode) {
            result = true;
            setPurchaseFlow(new Handler(), listener);
            mResultCode = resultCode;
            mData = data;
            synchronized (mPurchaseMonitor) {
                mIsReady = true;
                mPurchaseMonitor.notifyAll();
            }
        }

        return result;
    }

    private void setPurchaseFlow(Handler handler, OnIabPurchaseFinishedListener listener) {
        mHandler = handler;
        mIabPurchaseFinishedListener = new WeakReference<>(listener);
    }

    /**
     * Posts the callback to the handler's thread; nothing is sent once the listener has been
     * collected.
     */
    private void notifyResult(final IabResult result, final Purchase info) {
        final OnIabPurchaseFinishedListener listener = mIabPurchaseFinishedListener.get();
        final Handler handler = mHandler;
        if (listener != null && handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    listener.onIabPurchaseFinished(result, info);
                }
            });
        }
    }

    /**
     * Called only after continuePurchaseFlow has checked that getExtras() is non-null.
     */
    private int getResponseCodeFromIntent(Intent i) {
        return GooglePlayManager.getResponseCodeFromBundle(i.getExtras());
    }
}
