/*
 * One named feature entry, parsed by Gson. FeaturesListResponse finds entries by name and reads
 * only the fields that matter for that feature.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

public class FeatureResponse implements IJSONResponse {
    @SerializedName("name") public String name;
    @SerializedName("isActive") public boolean isActive;
    @SerializedName("duration") public long duration;
    /**
     * The JSON keys differ from the field names here: providerID, subscriptionID and host feed
     * these three fields.
     */
    @SerializedName("providerID") private String networkProviderId;
    @SerializedName("subscriptionID") private String subscriptionID;
    @SerializedName("host") private String receiptValidationHost;

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public long getDuration() {
        return duration;
    }

    public String getNetworkProviderId() {
        return networkProviderId;
    }

    public String getSubscriptionID() {
        return subscriptionID;
    }

    public String getReceiptValidationHost() {
        return receiptValidationHost;
    }
}
