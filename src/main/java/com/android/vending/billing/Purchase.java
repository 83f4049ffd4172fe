/*
 * Parses one purchase JSON object once, in the constructor, into final fields, and keeps the raw
 * JSON and the signature alongside them; text that is not a JSON object makes the constructor
 * throw JSONException.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: the signed purchase JSON, kept verbatim, with
 * the fields read from it. Purchase state 0 means purchased.
 */
public class Purchase {

    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final int mPurchaseState;
    private final String mToken;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        JSONObject o = new JSONObject(mOriginalJson);
        // optString and optInt never throw on a missing key: a missing productId gives an empty
        // string, and a missing purchaseState gives 0.
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        // Prefers "token"; when that key is absent the value of "purchaseToken" is used, and when
        // both are absent the token is an empty string.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
