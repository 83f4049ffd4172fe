// Stand-in for Google Play's in-app billing service (in the Play Store app, package com.android.vending), which can't
// be had: the service that apps bind to with the action com.android.vending.billing.InAppBillingService.BIND. Its
// binder speaks the IInAppBillingService protocol (version 3) for the calls the billing library makes, and answers as
// the store does for a user who has paid for nothing: billing supported, the store's price for each SKU asked, nothing
// owned, and every purchase cancelled by the user.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Map;

public class InAppBillingService extends Service {

    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4;
    /** The store's prices by item type: a subscription's period, an in-app product. */
    private static final Map<String, String> PRICES = Map.of("subs", "$4.99", "inapp", "$0.99");

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int call = code - FIRST_CALL_TRANSACTION;
            if (call < 0 || call > 3) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            reply.writeNoException();
            if (call == 0) {   // isBillingSupported(apiVersion, packageName, type)
                reply.writeInt(apiVersion >= 3 && PRICES.containsKey(data.readString()) ? OK : BILLING_UNAVAILABLE);
                return true;
            }
            Bundle result;
            if (call == 1) {   // getSkuDetails(apiVersion, packageName, type, {ITEM_ID_LIST})
                String type = data.readString();
                Bundle query = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                result = skuDetails(type, query.getStringArrayList("ITEM_ID_LIST"));
            } else if (call == 2) {   // getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
                result = new Bundle();
                result.putInt("RESPONSE_CODE", USER_CANCELED);
            } else {   // getPurchases(apiVersion, packageName, type, continuationToken)
                result = purchases(packageName, data.readString());
            }
            reply.writeInt(1);
            result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static Bundle skuDetails(String type, ArrayList<String> skus) {
        Bundle result = new Bundle();
        if (!PRICES.containsKey(type) || skus == null) {
            result.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
            return result;
        }
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + PRICES.get(type)
                    + "\",\"title\":\"" + sku + "\",\"description\":\"" + sku + "\"}");
        }
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    /** What the user owns of this app's items of one type, with the data's signatures: nothing. */
    protected Bundle purchases(String packageName, String type) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return result;
    }
}
