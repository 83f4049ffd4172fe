/*
 * Gson fills the three fields from the whitelist answer. getProvidersList returns the list exactly
 * as Gson built it, or null when the answer has no providers key.
 */
package com.quadafen.android.tveauthcomponent.model.gson.international;

import com.google.gson.annotations.SerializedName;
import com.quadafen.android.tveauthcomponent.model.gson.IJSONResponse;

import java.util.List;

/**
 * Filled by Gson: the international provider whitelist with its status and error text.
 */
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class IntProvidersListResponse implements IJSONResponse {
    @SerializedName("status") private String status;
    @SerializedName("error") private String error;
    // The element type tells Gson to build each entry as an IntProviderResponse.
    @SerializedName("providers") private List<IntProviderResponse> providers;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<IntProviderResponse> getProvidersList() {
        return providers;
    }
}
