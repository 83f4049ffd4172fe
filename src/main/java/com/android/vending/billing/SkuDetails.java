/*
 * Parses one SKU-details JSON object in the constructor into final fields and keeps the raw text
 * for toString; malformed JSON makes the constructor throw JSONException.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listing details of one SKU, read from the JSON the billing service returns.
 */
public class SkuDetails {

    private final String mItemType;
    private final String mJson;
    private final String mSku;
    private final String mPrice;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        // A missing productId or price key gives an empty string rather than null or an exception.
        mSku = o.optString("productId");
        mPrice = o.optString("price");
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }

    @Override
    public String toString() {
        return "SkuDetails(type:" + mItemType + "):" + mJson;
    }
}
