/*
 * Wraps the parsed featuresList and answers lookups by feature name, matched case-insensitively.
 * Each getter scans the list in order and returns from the first matching entry. It falls back to
 * false, 0 or null when the list is null or empty or nothing matches.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeaturesListResponse implements IJSONResponse {
    @SerializedName("featuresList") public ArrayList<FeatureResponse> featuresList;

    /**
     * Returns the active flag of the first sm4linking entry, true or false; later entries with
     * that name are never consulted.
     */
    public boolean isSm4Available() {
        if (featuresList != null && featuresList.size() > 0) {
            for (FeatureResponse resp : featuresList) {
                // Entries with a null name never match, since equalsIgnoreCase(null) is false.
                if ("sm4linking".equalsIgnoreCase(resp.getName())) {
                    return resp.isActive();
                }
            }
        }
        return false;
    }

    /**
     * Unlike isSm4Available, an inactive freePreview entry is skipped, so a later active one can
     * still supply the duration.
     */
    public long getFreePreviewDuration() {
        if (featuresList != null && featuresList.size() > 0) {
            for (FeatureResponse resp : featuresList) {
                if ("freePreview".equalsIgnoreCase(resp.getName()) && resp.isActive()) {
                    return resp.getDuration();
                }
            }
        }
        return 0;
    }

    /**
     * Reads the providerID key of the first active hba entry.
     */
    public String getNetworkProviderId() {
        if (featuresList != null && featuresList.size() > 0) {
            for (FeatureResponse resp : featuresList) {
                if ("hba".equalsIgnoreCase(resp.getName()) && resp.isActive()) {
                    return resp.getNetworkProviderId();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same match as getReceiptValidationHost, the first active direct2consumer entry, so
     * both values come from one entry.
     */
    public String getSubscriptionID() {
        if (featuresList != null && featuresList.size() > 0) {
            for (FeatureResponse resp : featuresList) {
                if ("direct2consumer".equalsIgnoreCase(resp.getName()) && resp.isActive()) {
                    return resp.getSubscriptionID();
                }
            }
        }
        return null;
    }

    public String getReceiptValidationHost() {
        if (featuresList != null && featuresList.size() > 0) {
            for (FeatureResponse resp : featuresList) {
                if ("direct2consumer".equalsIgnoreCase(resp.getName()) && resp.isActive()) {
                    return resp.getReceiptValidationHost();
                }
            }
        }
        return null;
    }
}
